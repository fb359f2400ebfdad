/*
 * Checks whether a newer app version exists. init reads the installed versionName and sends it in
 * a version request, and resultOk compares that with the server's version. Any difference between
 * the two strings opens an update dialog. Otherwise the screen reports the current version as up
 * to date. In the dialog, "yes" starts DownloadApk. For a forced update the dialog cannot be
 * cancelled, and "no" also closes the activity.
 */
package cn.torderix.mobile.xinnengyuan.ui.account;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.response.VersionResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;
import cn.torderix.mobile.xinnengyuan.ui.mycustom.DownloadApk;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;

@InjectLayer(R.layout.version_detection)
public class VersionDetectionActivity extends BaseActivity {
	
	@InjectAll
	Views v;
	/**
	 * Filled by getAppVersion in init and compared as plain text with the server's version.
	 */
	String currentVersionCode;
	
	/* 新版本数据信息 */
	VersionResponseModel versionBean;
	/* 是否中断下载 */
	boolean isInterceptDownload = false;
	
	/* 进度条 */
	ProgressBar progressBar;
	/* 进度数值 */
	int progress = 0;
	
	@InjectInit
	private void init(){
		v.title_name.setText("新版本检测");
		v.base_title_back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		currentVersionCode = getAppVersion();
		// The request is sent with a null config, and resultOk acts only on replies with key 0.
		requestEntryIF.getVersionRequest(dp.getUserName(),currentVersionCode, null, this);
	}
	
	@InjectHttpOk
	private void resultOk(ResponseEntity re) {
		if (re != null && re.getStatus() == 0) {
			if (re.getKey() == 0) {
				VersionResponseModel result = (VersionResponseModel) JsonUtils.parseResponseDataJson(
						re.getContentAsString(), VersionResponseModel.class.getName());
				if(result != null) {
					// This is a string inequality, not an ordering: "1.2" against "1.10" differ,
					// so the dialog opens regardless of which is newer.
					if(result.getVersion() != null && !result.getVersion().equals("") &&
							!currentVersionCode.equals(result.getVersion())) {
						v.checked.setText("当前版本为" + currentVersionCode);
						initVersionDialog(result);
					} else {
						// Also reached when the server returns an empty version, in which case the
						// text shows that empty value.
						v.checked.setText("当前版本为" + result.getVersion());
						v.check_new.setText("当前版本" + result.getVersion() + "已是最新版本");
					}
				}
			}
		}
	}

	@InjectHttpErr
	private void resultErr(ResponseEntity r) {
		ToastUtil.showToast(this, "网络不稳定，请检查网络连接");
	}
	
	/**
	 * Returns an empty string if the package lookup fails, so the comparison is then against "".
	 */
	public String getAppVersion() {
		PackageManager pm = getPackageManager();
		String versionName = "";
		try {
			PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	private void showDownloadDialog() {
		DownloadApk download = new DownloadApk(
				versionBean.getVersionUrl(),versionBean.getVersion(),this);
		download.showDownloadDialog();
	}
	
	private void initVersionDialog(final VersionResponseModel versionBean) {
		final Dialog updatedialog = new Dialog(this, R.style.version_dialog);
		View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.version_land, null);
		TextView describe = (TextView)contentView.findViewById(R.id.tv_version_describe);
		describe.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		// Line breaks arrive as "____" markers in the description and are turned into newlines
		// before display.
		String newDes = versionBean.getDescribe().replace("____", "\n");
		describe.setText(newDes);
		Button yes = (Button)contentView.findViewById(R.id.yes);
		updatedialog.setContentView(contentView);
		yes.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				DownloadApk download = new DownloadApk(
						versionBean.getVersionUrl(),
						versionBean.getVersion(),
						VersionDetectionActivity.this);
				download.showDownloadDialog();
			}
		});
		// A forced update makes the dialog non-cancelable, and "no" ends the activity, so the
		// screen cannot stay open without updating.
		if(VersionResponseModel.FORCE.equals(versionBean.getConstraintUpdate())){
			updatedialog.setCancelable(false);
			Button no = (Button)contentView.findViewById(R.id.no);
			no.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					updatedialog.dismiss();
					finish();
				}
			});
		} else {
			updatedialog.setCancelable(true);
			Button no = (Button)contentView.findViewById(R.id.no);
			no.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					updatedialog.dismiss();
				}
			});
		}
		// The dialog uses the version passed in, not the versionBean field.
		updatedialog.show();
	}
	
	class Views{
		TextView title_name;
		ImageButton base_title_back;
		
		TextView check_new;
		TextView checked;
		TextView checking;
		ImageView account_information_header;
	}
}
