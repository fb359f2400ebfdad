/*
 * Shows the signed-in user's cloud voice notes as a paged, pull-to-refresh list, and lets each row
 * download, play, stop or delete its recording. init, refresh and onLoadMore each build a fresh
 * InternetConfig for the sound request and send it with the current page; the reply arrives in
 * resultOk or resultErr. resultOk either replaces or extends items, depending on the config's
 * message flag, after parseData marks the rows already stored in the local database. One
 * MediaPlayer is shared by every row, and playSound keeps at most one row flagged as playing.
 */
package cn.torderix.mobile.xinnengyuan.ui.home;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.data.db.CloudSoundHelper;
import cn.torderix.mobile.xinnengyuan.model.response.CloudListResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.CloudResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseFunctionActivity;
import cn.torderix.mobile.xinnengyuan.ui.mycustom.SoundDownloadFile;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PageListView;
import com.android.pc.ioc.view.listener.OnClick;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@InjectLayer(R.layout.activity_cloud_sound)
@SuppressLint("NewApi")
public class CloudSoundActivity extends BaseFunctionActivity implements
		PageListView.OnListViewPullListener, SoundDownloadFile.UploadFinishInterface {
	@InjectAll
	Views v;
	/**
	 * Rebuilt before each request; its message flag comes back on the ResponseEntity and tells
	 * resultOk whether to replace the list or append to it.
	 */
	private InternetConfig config;
	/**
	 * Single player shared by all rows; created in init and released in onDestroy.
	 */
	private MediaPlayer player;
	private CloudSoundHelper dbHelper;
	/**
	 * Rows the adapter shows, in server order, extended page by page; the adapter and click
	 * handlers read it directly.
	 */
	private List<CloudResponseModel> items = new ArrayList<CloudResponseModel>();
	/**
	 * Snapshot of recordings saved in the local database; parseData matches it by id, and it is
	 * reloaded only in init and refresh.
	 */
	private List<CloudResponseModel> localItems = new ArrayList<CloudResponseModel>();
	/**
	 * One-based page number: onLoadMore raises it before asking, resultErr lowers it again on
	 * failure, refresh resets it to 1.
	 */
	private int page = 1;
	private int pageSize = 20;
	
	private ListAdapter listAdapter;
	/**
	 * Request key that resultOk switches on to recognise the sound-list reply.
	 */
	private static final int HTTP_SOUNDS = 1;
	
	@InjectInit
	private void init() {
		v.title_name.setText("云端语音记事");
		listAdapter = new ListAdapter();
		v.iv_title_right.setImageResource(R.drawable.ico_cloud_refresh);
		v.iv_title_right.setVisibility(View.VISIBLE);
		
		v.lv_sounds.setPullLoadEnable(true);
		v.lv_sounds.setOnListViewPullListener(this);
		v.lv_sounds.setAdapter(listAdapter);
		player = new MediaPlayer();
		dbHelper = CloudSoundHelper.getInstance(this);
		// Loaded before the first request so that parseData can mark the first page's local rows.
		localItems = dbHelper.queryAllSounds();
		config = new InternetConfig();
		config.setCharset("utf-8");
		config.setKey(HTTP_SOUNDS);
		config.setEncrypt(true);
		// False because the list is still empty, so the first reply simply appends.
		config.setMessage(false);
		config.setContent_type_web("application/json");
		// Page and size go as strings, here "1" and "20"; the spinner shown next is dismissed in
		// resultOk or resultErr.
		requestEntryIF.getCloudSoundRequest(dp.getUserName() , "" + page , "" + pageSize , config, this);
		loadingDialog.show();
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.base_title_back:// 返回逻辑
			this.finish();
			break;
		case R.id.iv_title_right:
			refresh();
			break;
		default:
			break;
		}
	}
	
	private void refresh(){
		// Reloaded so that downloads and deletions since the last load are reflected when the new
		// page 1 is merged.
		localItems = dbHelper.queryAllSounds();
		if (player.isPlaying()) {
			// The list is about to be replaced by fresh server rows that carry no playing flag, so
			// the sound is stopped rather than left without a row.
			player.reset();
		}
		loadingDialog.show();
		page = 1;
		config = new InternetConfig();
		config.setCharset("utf-8");
		config.setKey(HTTP_SOUNDS);
		config.setEncrypt(true);
		// message flag marks a refresh, so the list is cleared on response
		config.setMessage(true);
		config.setContent_type_web("application/json");
		requestEntryIF.getCloudSoundRequest(dp.getUserName() , "" + page , "" + pageSize , config, this);
	}

	@Override
	protected void onDestroy() {
		if (player != null) {
			player.release();
		}
		super.onDestroy();
	}

	class Views {
		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageButton base_title_back;
		@InjectBinder(listeners = OnClick.class, method = "click")
		TextView tv_title_right;
		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageView iv_title_right;
		
		PageListView lv_sounds;
		TextView title_name;
	}

	/**
	 * Reads items directly, so every change to the list or to a row's flags must be followed by
	 * notifyDataSetChanged.
	 */
	private class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return (items != null) ? items.size() : 0;
		}

		@Override
		public CloudResponseModel getItem(int position) {
			return (items != null && position < items.size()) ? items
					.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (items != null && items.size() >= position) {
				final CloudResponseModel bean = items.get(position);
				ViewHolder holder = null;
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = getLayoutInflater().inflate(
							R.layout.cloud_sound_list_item, null);
					holder.textview = (TextView) convertView
							.findViewById(R.id.textview);
					holder.button = (Button) convertView
							.findViewById(R.id.button);
					holder.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
					holder.imageView = (ImageView) convertView
							.findViewById(R.id.iv_play);
					holder.ll_cloud_item = (LinearLayout) convertView.findViewById(R.id.ll_cloud_item);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				
				// Row state comes from two flags: e.g. downloaded and not playing gives the play
				// label, a visible delete button and no background; not downloaded gives the
				// download label and the undownloaded background.
				holder.textview.setText(bean.getUpTime());
				if (bean.isPlaying()) {
					holder.imageView.setVisibility(View.VISIBLE);
				} else {
					holder.imageView.setVisibility(View.GONE);
					holder.btn_delete.setVisibility(View.GONE);
				}
				if (bean.isDownLoad()) {
					if (bean.isPlaying()) {
						holder.button.setText("正在播放");
					} else {
						holder.button.setText("点击播放");
					}
					holder.btn_delete.setVisibility(View.VISIBLE);
					holder.ll_cloud_item.setBackground(null);
				} else {
					holder.button.setText("点击下载");
					holder.ll_cloud_item.setBackgroundResource(R.drawable.bg_cloud_undownload);
				}
				
				// Listeners are set again on every bind because views are recycled, and they look
				// the row up at click time by position.
				holder.button.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (items.get(position).isDownLoad()) {
							if (items.get(position).isPlaying()) {
								stopSound(items.get(position));
							} else {
								playSound(items.get(position));
							}
						} else {
							downloadSound(items.get(position));
						}
					}
				});
				
				holder.btn_delete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						deleteSound(items.get(position));
					}
				});
				
			} else {
				convertView = null;
			}

			return convertView;
		}

	}
	
	private class ViewHolder {
		TextView textview;
		Button button;
		Button btn_delete;
		ImageView imageView;
		LinearLayout ll_cloud_item;
	}

	
	/**
	 * Clears every row's playing flag first so only bean shows as playing, then plays bean's local
	 * file through the shared player.
	 */
	private void playSound(final CloudResponseModel bean) {
		for (CloudResponseModel item : items) {
			item.setPlaying(false);
		}
		bean.setPlaying(true);
		listAdapter.notifyDataSetChanged();
		if (player.isPlaying()) {
			player.reset();
		}
		// Replaced on each play, so completion clears only the most recently started row.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				bean.setPlaying(false);
				listAdapter.notifyDataSetChanged();
			}
		});
		try {
			// Reset returns the player to idle; setDataSource is only accepted in that state,
			// including after a previous track.
			player.reset();
			player.setDataSource(bean.getFileUrl());
			// Synchronous prepare, which suits a local file path.
			player.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// The stored file is missing or unreadable: nothing plays.
			bean.setPlaying(false);
			listAdapter.notifyDataSetChanged();
			ToastUtil.showToast(this, "语音文件无法播放");
			return;
		}
		player.start();
	}
	
	/**
	 * Stop followed by reset leaves the player idle, ready for the next setDataSource.
	 */
	private void stopSound(CloudResponseModel bean) {
		bean.setPlaying(false);
		player.stop();
		player.reset();
		listAdapter.notifyDataSetChanged();
	}
	
	private void downloadSound(CloudResponseModel bean) {
		SoundDownloadFile sdf = new SoundDownloadFile(bean, this);
		// When the download finishes, onUploadFinished redraws the list.
		sdf.setUploadFinishInterface(this);
		sdf.showDownloadDialog("下载语音");
	}
	
	/**
	 * This row's playback stops before the file is removed; another row's sound plays on. Clearing
	 * the downloaded flag turns the row back into a download button.
	 */
	private void deleteSound(CloudResponseModel bean) {
		if (bean.isPlaying()) {
			stopSound(bean);
		}
		// fileUrl is the local path that parseData copied from the database record.
		File file = new File(bean.getFileUrl());
		if (file != null && file.isFile()) {
			file.delete();
		}
		// localItems keeps this record until the next refresh reloads it.
		dbHelper.deleteSound(bean);
		bean.setDownLoad(false);
		listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		refresh();
		
	}

	@Override
	public void onLoadMore() {
		page ++;
		config = new InternetConfig();
		config.setCharset("utf-8");
		config.setKey(HTTP_SOUNDS);
		config.setEncrypt(true);
		config.setMessage(false);
		config.setContent_type_web("application/json");
		requestEntryIF.getCloudSoundRequest(dp.getUserName() , "" + page , "" + pageSize , config, this);
		
	}
	
	@InjectHttpOk
	public void resultOk(ResponseEntity re) {
		switch (re.getKey()) {
		case HTTP_SOUNDS:
			loadingDialog.dismiss();
			CloudListResponseModel cloudList = (CloudListResponseModel) JsonUtils.parseResponseDataJson(re.getContentAsString(), re.getConfig(),
					CloudListResponseModel.class.getName());
			// Only a refresh sets the flag true; a null or false flag means the page is appended
			// to what is shown.
			if (re.getConfig().getMessage()!=null&&(Boolean)re.getConfig().getMessage()) {
				items.clear();
			}
			// Runs on the new page only; rows already in items keep the flags they have.
			parseData(cloudList.getRows());
			items.addAll(cloudList.getRows());
			v.lv_sounds.stopRefresh();
			v.lv_sounds.stopLoadMore();
			listAdapter.notifyDataSetChanged();
			break;
		}
	}
	@InjectHttpErr
	public void resultErr(ResponseEntity r) {
		loadingDialog.dismiss();
		v.lv_sounds.stopRefresh();
		v.lv_sounds.stopLoadMore();
		// A failed load-more gives its page back, so the next one asks for it again.
		if (page > 1) {
			page--;
		}
		ToastUtil.showToast(this, "网络不稳定，请检查网络连接");
	}

	@Override
	public void onUploadFinished() {
		listAdapter.notifyDataSetChanged();
	}
	
	// marks rows already stored locally as downloaded and points them to the local file
	private void parseData(List<CloudResponseModel> list) {
		// Each local record marks at most one server row, the first whose id equals it; cost is
		// local records times page size.
		for (CloudResponseModel bean : localItems) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getId().equals(bean.getId())) {
					list.get(i).setDownLoad(true);
					list.get(i).setFileUrl(bean.getFileUrl());
					break;
				}
			}
		}
	}
	
	@Override
	@InjectBefore
	protected void initUpdateLog() {
		setTitleName("云端语音");
	}
}
