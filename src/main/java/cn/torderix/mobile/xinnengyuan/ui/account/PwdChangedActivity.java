/*
 * Lets the user change their password. Three text fields are checked by the annotation-driven
 * Validator, and the change request is sent only when that check passes and the two new entries
 * match. The reply's result code chooses the toast that is shown. On success the new password
 * replaces the session's copy, and also the copy stored on the device when one exists. The entered
 * strings are kept in fields so that resultOk can still read the new password after the request
 * returns.
 */
package cn.torderix.mobile.xinnengyuan.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.Constants;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.SessionManager;
import cn.torderix.mobile.xinnengyuan.model.response.ResultResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.verification.Rule;
import com.android.pc.ioc.verification.Validator;
import com.android.pc.ioc.verification.annotation.TextRule;
import com.android.pc.ioc.view.listener.OnClick;

/**
 * @描述:密码修改
 */
public class PwdChangedActivity extends BaseActivity implements Validator.ValidationListener {
    /**
     * Result codes the change reply may carry, compared as strings with the parsed result; any
     * other value shows no message.
     */
    public static final String RESULT_SUCCESS = "1";
    public static final String RESULT_FAIL = "0";
    public static final String RESULT_ERROR = "2";

    @InjectAll
    Views v;

    @InjectBefore
    public void createView() {
        // Sets the layout in the InjectBefore step so that the ids in Views can be found in it.
        setContentView(R.layout.pwd_changed);
    }

    /**
     * Filled in onValidationSucceeded and read in resultOk, where new_pwds is the value saved on
     * success.
     */
    String old_pwds = null;
    String new_pwds = null;
    String new_pwds_ms = null;

    @InjectInit
    private void init() {
        v.title_name.setText("密码修改");
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_save: // 保存按钮
                // Checks the TextRule fields of Views in the order given by their order values. A
                // failure reaches onValidationFailed with the failing view and rule, and a pass
                // reaches onValidationSucceeded.
                Validator mValidator = new Validator(v);
                mValidator.setValidationListener(this);
                mValidator.validate();
                break;
            case R.id.base_title_back: // 返回按钮
                finish();
                break;
            case R.id.bt_cancel: // 取消按钮
                finish();
                break;
            default:
                break;
        }
    }

    @InjectHttpOk
    private void resultOk(ResponseEntity re) {
        // The request is sent without a config, and a reply is handled only when both its key and
        // its status are 0; any other reply shows nothing.
        if (re != null && re.getStatus() == 0 && re.getKey() == 0) {
            ResultResponseModel info_result = (ResultResponseModel) JsonUtils.parseResponseDataJson(
                    re.getContentAsString(), ResultResponseModel.class.getName());
            if (info_result != null) {
                if (RESULT_SUCCESS.equals(info_result.getResult())) {
                    ToastUtil.showToast(getApplicationContext(), "密码修改成功");
                    // the copy on the device exists only for a remembered login; the session's is always kept
                    if (dp.getUserPassword() != null) {
                        dp.setUserPassword(new_pwds);
                    }
                    SessionManager.getInstance().setData(Constants.SESSION_PASSWORD, new_pwds);
                } else if (RESULT_FAIL.equals(info_result.getResult())) {
                    ToastUtil.showToast(getApplicationContext(), "密码修改失败");
                } else if (RESULT_ERROR.equals(info_result.getResult())) {
                    ToastUtil.showToast(getApplicationContext(), "原密码错误");
                }
            } else {
                // A body that cannot be parsed is reported to the user as a failed change.
                ToastUtil.showToast(getApplicationContext(), "密码修改失败");
            }
        }
    }

    @InjectHttpErr
    private void resultErr(ResponseEntity re) {
        ToastUtil.showToast(this, "网络不稳定，请检查网络连接");
    }

    @Override
    public void onValidationSucceeded() {
        // 原密码
        old_pwds = v.old_pwd.getText().toString().trim();
        // 新密码
        new_pwds = v.new_pwd.getText().toString().trim();
        // 新密码确认
        new_pwds_ms = v.new_pwd_ms.getText().toString().trim();

        if (new_pwds.equals(new_pwds_ms)) {
            // 调用密码修改接口
            requestEntryIF.getPwdUpdateRequest(dp.getUserName(), old_pwds,
                    new_pwds, "", "1", "", null, PwdChangedActivity.this);
        } else {
            ToastUtil.showToast(this, "两次输入的密码不一致");
        }
    }

    class Views {
        // 头部图片
        @InjectView
        ImageView account_information_header;

        // 标题
        @InjectView
        TextView title_name;

        // 原密码
        @TextRule(maxLength = 30, minLength = 1, trim = true, message = "请输入正确的原密码", order = 1)
        @InjectView
        EditText old_pwd;

        // 新密码
        @InjectView
        @TextRule(maxLength = 30, minLength = 1, trim = true, message = "密码长度1到30位", order = 2)
        EditText new_pwd;

        // 新密码确认
        @InjectView
        @TextRule(maxLength = 30, minLength = 1, trim = true, message = "密码长度1到30位", order = 3)
        EditText new_pwd_ms;

        // 返回按钮
        @InjectBinder(listeners = OnClick.class, method = "click")
        ImageButton base_title_back;

        // 取消按钮
        @InjectBinder(listeners = OnClick.class, method = "click")
        Button bt_cancel;

        // 保存按钮
        @InjectBinder(listeners = OnClick.class, method = "click")
        Button bt_save;
    }

    /**
     * An EditText gets focus and an inline error message; any other view gets the same message as
     * a toast.
     */
    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {
        String message = failedRule.getFailureMessage();
        if (failedView instanceof EditText) {
            failedView.requestFocus();
            ((EditText) failedView).setError(message);
        } else {
            ToastUtil.showToast(this, message);
        }
    }
}
