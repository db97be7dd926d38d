/*
 * Handles gesture-password login for the phone number passed in the "phone" extra, and offers a
 * forgot-password request by SMS. A finished gesture arrives as a string in onGestureCodeInput.
 * Gestures shorter than four characters are rejected on the spot. A valid one goes to login. On
 * success, login stores the token entity and then chains into updateUserInfo, which opens
 * MainActivity. A single loading dialog spans both requests. Every request is bound to ON_DESTROY,
 * so a response that arrives after the screen is destroyed is dropped.
 */
package com.galnodor.bem.view.activity;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.solvedor.base.ActivityControl;
import com.solvedor.base.BaseActivity;
import com.solvedor.config.UserSpf;
import com.solvedor.util.DeviceInfoUtil;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.galnodor.bem.common.HitAnimation;
import com.solvedor.widget.LoadingLayoutHelper;
import com.galnodor.bem.R;
import com.galnodor.bem.databinding.ActivityLoginPwdBinding;
import com.galnodor.bem.model.TuoBossModel;
import com.galnodor.bem.view.widget.gesture.GestureContentView;
import com.galnodor.bem.view.widget.gesture.GestureDrawline;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * 登录页面
 */
public class LoginPwdActivity extends BaseActivity {

    /**
     * Read once in init from the "phone" extra. It is shown in tvPhone and used as the account for
     * both login and the forgot-password SMS request.
     */
    private String phone;

    private GestureContentView mGestureContentView;

    private String mInputPwd;

    public ActivityLoginPwdBinding bd;

    @Override
    protected int getLayoutId() {
        // Returns 0 because init sets the layout itself through DataBindingUtil.setContentView.
        return 0;
    }

    @Override
    protected void init() {
        // Must run before initView, because initView reads bd.tvPhone, bd.tvForget and
        // bd.flGesture.
        bd = DataBindingUtil.setContentView(this, R.layout.activity_login_pwd);
        this.phone = getIntent().getStringExtra("phone");
        initView();
    }

    private void initView() {
        initWindow2(findViewById(R.id.lBar));
        findViewById(R.id.tvBack).setOnClickListener(view -> finish());
        bd.tvPhone.setText(phone);
        bd.tvForget.setOnClickListener(view -> {
            reqForgetPwd(phone);
        });
        // The callback is the only link between the drawing widget and this screen; attaching it
        // to bd.flGesture below makes it visible.
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {
            @Override
            public void checkedSuccess() {
            }

            @Override
            public void checkedFail() {
            }

            @Override
            public void onBeginGesture() {
                // Clears any earlier error as soon as a new stroke starts, so a stale message
                // never sits beside a fresh attempt.
                setAlertMsg(null);
            }

            @Override
            public void onGestureCodeInput(String inputCode) {
                Log.d("onGestureCodeInput", "gesture input received");
                // A code of length 3 fails and the pattern is cleared with no delay. A code of
                // length 4 or more is cleared and sent to login.
                if (isInputPassValidate(inputCode)) {
                    mGestureContentView.clearDrawlineState(0L);
                    mInputPwd = inputCode;
                    login(inputCode);
                } else {
                    setAlertMsg(Html.fromHtml("<font color='#c70c1e'>最少连接4个点, 请重新输入</font>"));
                    mGestureContentView.clearDrawlineState(0L);
                }
            }
        });
        mGestureContentView.setParentView(bd.flGesture);
    }

    private void reqForgetPwd(String mobileNo) {
        LoadingLayoutHelper.showDialogForLoading(LoginPwdActivity.this);
        // Passes "13", the same value SetPwd2Activity sends for the "auth2setpwd" destination. On
        // code "200", the countdown from the response and that destination tag are handed to
        // AuthPhoneActivity.
        TuoBossModel.sendSmsCode(mobileNo, DeviceInfoUtil.getDeviceUUID(LoginPwdActivity.this), "13")
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(LoginPwdActivity.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(entity -> {
                    LoadingLayoutHelper.cancelDialogForLoading();
                    if ("200".equals(entity.getCode())) {
                        AuthPhoneActivity.start(LoginPwdActivity.this, mobileNo, entity.getDataset().getCountdown(), "auth2setpwd");
                    } else {
                        setAlertMsg(Html.fromHtml(entity.getMessage()));
                    }
                });
    }

    private void login(String pwd) {
        // The dialog opened here is closed either on login failure below or in updateUserInfo, so
        // it stays up across both requests.
        LoadingLayoutHelper.showDialogForLoading(LoginPwdActivity.this);
        TuoBossModel.login(phone, pwd)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(LoginPwdActivity.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(entity -> {
                    // Both a "200" code and a non-empty access token are required. The token
                    // entity is saved before the user-info request is sent.
                    if ("200".equals(entity.getCode()) && StringUtil.isNotEmpty(entity.getData().getAccessToken())) {
                        UserSpf.setTokenEntity(entity);
                        updateUserInfo();
                    } else {
                        LoadingLayoutHelper.cancelDialogForLoading();
                        setAlertMsg(Html.fromHtml(entity.getMessage()));
                    }
                });
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        TuoBossModel.userInfo()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(LoginPwdActivity.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(entity -> {
                    LoadingLayoutHelper.cancelDialogForLoading();
                    if ("200".equals(entity.getCode())) {
                        Intent intent = new Intent(LoginPwdActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Runs only after MainActivity has been started, passing the MainActivity
                        // instance looked up by its class name.
                        ActivityControl.removeAllActivity(ActivityControl.getActivity(MainActivity.class.getName()));
                    } else {
                        Toasts.showErrorLong(LoginPwdActivity.this, entity.getMessage());
                    }
                });
    }

    private boolean isInputPassValidate(String inputPassword) {
        // Null or empty input, or fewer than 4 characters, is invalid.
        if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
            return false;
        }
        return true;
    }

    private void setAlertMsg(Spanned msg) {
        // A null message clears the text directly; any other message is shown through
        // HitAnimation.hintAim.
        if (msg == null) {
            bd.tvAlert.setText("");
        } else {
            HitAnimation.hintAim(bd.tvAlert, msg);
        }
    }
}
