/*
 * Asks for a password-reset SMS code. The next button reads the phone number, refuses an empty one
 * and sends an SMS request of type 2. resultOk acts only on successful responses with key 0 and
 * turns the server's result code into a message. On success it opens SendCodeActivity with the
 * number and closes this screen. The back button returns to login.
 */
package cn.torderix.mobile.xinnengyuan.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.model.response.GetSmsResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;

/**
 * 忘记密码页
 * 
 */
@InjectLayer(R.layout.activity_forgetpwd)
public class ForgetPwdActivity extends BaseActivity {

        @InjectAll
        Views v;
        protected MyApplication myApp;
        /**
         * Set on each next press and read later in resultOk, so the number passed on is the one
         * last submitted.
         */
        private String mobile;

        /**
         * 发送短信的类型
         */
        private static final String CODE_TYPE_PWD = "2";

        /**
         * Result code for a sent SMS; it is the only result that leaves this screen.
         */
        private static final int RESULT_SUCCESS = 1;
        /**
         * 手机号未注册
         */
        private static final int RESULT_UNREGISTER = 2;

        /**
         * 用户名和手机号不匹配
         */
        private static final int RESULT_NOTSUIT = 3;

        /**
         * 手机号已注册
         */
        private static final int RESULT_REGISTED = 4;

        /**
         * 手机号未绑定用户
         */
        private static final int RESULT_UNBIND = 5;

        @InjectInit
        private void init() {
                myApp = MyApplication.getInstance();

                v.bt_next.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                                // 输入手机号获取验证码
                                mobile = ForgetPwdActivity.this.v.ed_shouji.getText().toString();
                                // Only an exact empty string is refused here. Spaces or a
                                // malformed number still go to the server, which answers with one
                                // of the result codes.
                                if ("".equals(mobile)) {
                                        ToastUtil.showToast(ForgetPwdActivity.this, "手机号不能为空，请输入");
                                        return;
                                } else {
                                        // The request goes out with a null config, and resultOk
                                        // handles only responses whose key is 0.
                                        requestEntryIF.getSmsRequest("", mobile, CODE_TYPE_PWD,
                                                        null, ForgetPwdActivity.this);
                                }
                        }
                });

                v.bt_back.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                                // Back starts a new login screen before closing this one, rather
                                // than only finishing.
                                Intent intent = new Intent(ForgetPwdActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                        }
                });
        }

        class Views {
                Button bt_next;
                Button bt_back;
                EditText ed_shouji;
        }

        @InjectHttpOk
        private void resultOk(ResponseEntity re) {
                if (re != null) {
                        // A non-zero status or any other key is ignored without a toast.
                        if ((re.getStatus() == 0) && (re.getKey() == 0)) {
                                GetSmsResponseModel result = (GetSmsResponseModel) JsonUtils.parseResponseDataJson(
                                                re.getContentAsString(),
                                                GetSmsResponseModel.class.getName());
                                // A response that cannot be parsed shows the same failure text as
                                // an unknown result code.
                                if (result == null) {
                                        ToastUtil.showToast(ForgetPwdActivity.this, "发送失败");
                                } else if (result.getResult() == RESULT_SUCCESS) {
                                        Intent intent = new Intent(ForgetPwdActivity.this,
                                                        SendCodeActivity.class);
                                        // The number is handed on to SendCodeActivity under the
                                        // mobile extra.
                                        intent.putExtra("mobile", mobile);
                                        startActivity(intent);
                                        finish();
                                        ToastUtil.showToast(ForgetPwdActivity.this, "获取验证码成功");
                                } else if (result.getResult() == RESULT_UNREGISTER) {
                                        ToastUtil.showToast(ForgetPwdActivity.this, "手机号未注册");
                                } else if (result.getResult() == RESULT_NOTSUIT) {
                                        ToastUtil.showToast(ForgetPwdActivity.this, "用户名和手机号不匹配");
                                } else if (result.getResult() == RESULT_REGISTED) {
                                        ToastUtil.showToast(ForgetPwdActivity.this, "手机号已注册");
                                } else if (result.getResult() == RESULT_UNBIND) {
                                        ToastUtil.showToast(ForgetPwdActivity.this, "手机号未绑定");
                                } else {
                                        ToastUtil.showToast(ForgetPwdActivity.this, "发送失败");
                                }
                        }
                }
        }

        @InjectHttpErr
        private void resultErr(ResponseEntity re) {
                // Shown for any failed request on this screen.
                ToastUtil.showToast(this, "网络不稳定，请检查网络连接");
        }
}
