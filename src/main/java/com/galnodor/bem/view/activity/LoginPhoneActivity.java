/*
 * Runs the first step of phone sign-in: checking the terms, the app version and the number's
 * status before an SMS code is sent. init() binds the layout, keeps the next button dimmed until
 * 11 characters are typed, and either shows the terms dialog or goes straight to the version
 * check. Tapping next validates the number, requires the agreement checkbox, then asks the server
 * about the number: a registered number gets an SMS code at once, while an unregistered one must
 * first pass the image captcha, whose callback sends the same request with the captcha. A "200"
 * reply opens AuthPhoneActivity with the countdown returned by the server.
 */
package com.galnodor.bem.view.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvedor.adapter.listener.TextChanged;
import com.solvedor.base.BaseActivity;
import com.solvedor.common.UpdateManager;
import com.solvedor.config.UserSpf;
import com.solvedor.util.ApplicationUtil;
import com.solvedor.util.DeviceInfoUtil;
import com.solvedor.util.Toasts;
import com.solvedor.widget.LoadingLayoutHelper;
import com.galnodor.bem.R;
import com.galnodor.bem.common.HitAnimation;
import com.galnodor.bem.common.ValiDateUtil;
import com.galnodor.bem.databinding.ActivityLoginPhoneBinding;
import com.galnodor.bem.model.CommonModel;
import com.galnodor.bem.model.TuoBossModel;
import com.galnodor.bem.view.dialog.ApplyPermissionDialog;
import com.galnodor.bem.view.dialog.ImageVerifyDialog;
import com.galnodor.bem.view.dialog.TermsDialog;
import com.galnodor.dugui.entity.TermsEntity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class LoginPhoneActivity extends BaseActivity {

    public ActivityLoginPhoneBinding bd;

    private UpdateManager mUpdateManager;
    /**
     * Built once in initView and then reused: checkMobileStatus shows it, and reqRegister
     * refreshes or dismisses it.
     */
    private ImageVerifyDialog captchDialog;//验证码对话框


    @Override
    protected int getLayoutId() {
        // Returns 0 since init() sets the content through DataBindingUtil.
        return 0;
    }


    @Override
    protected void init() {
        bd = DataBindingUtil.setContentView(this, R.layout.activity_login_phone);
        initView();
        initListener();
        treaty();

    }

    private void initView() {
        initWindow2(findViewById(R.id.lBar));
        // tvBack is hidden here and its text is cleared in initListener, so this screen offers no
        // back control of its own.
        findViewById(R.id.tvBack).setVisibility(View.INVISIBLE);
        onTextChanged();
        // 图形验证码
        captchDialog = new ImageVerifyDialog(this, (phone, captcha) -> reqRegister(phone, captcha));
    }


    /**
     * 协议
     */
    private void treaty() {
        // A stored flag of 0 means the terms are not yet accepted, so the built-in terms are shown
        // and the version check waits for onAgree; otherwise the check runs at once.
        if (UserSpf.getTreaty() == 0) {
            TermsDialog.show(this, TermsEntity.createTuoBossTerms(), new TermsDialog.TermsDialogCallback() {
                @Override
                public void onAgree() {
                    checkAppVersion();
                }
            });
        } else{
            checkAppVersion();
        }
    }

    /**
     * 申请权限重要说明
     */
    private void showApplyPermisstionDialog() {
        ApplyPermissionDialog.show(this, new ApplyPermissionDialog.OnDialogActionCallback() {
            @Override
            public void cancel() {
                new MaterialDialog.Builder(LoginPhoneActivity.this)
                        .content("获取授权不完整会导致应用异常，建议到设置打开完整授权！")
                        .negativeText("知道了")
                        .show();
            }

            @Override
            public void agree() {
                // Stores 1, the value that makes treaty() skip the terms dialog and go straight to
                // the version check.
                UserSpf.setTreaty(1);
            }
        });
    }


    /**
     * 检查版本更新
     */
    private void checkAppVersion() {
        String versionName = ApplicationUtil.getVersionName(this);
        // A reply with code "0" carries the server's version name.
        CommonModel.getInstance().checkAppVersion("")
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(entity -> {
                    if ("0".equals(entity.getCode())) {
                        //检测版本更新
                        int serverVer = ApplicationUtil.calcVersionNameNumber(entity.getVersion(), false);//服务器版本
                        int localVer = ApplicationUtil.calcVersionNameNumber(versionName, true);//当前版本

                        // Both names are turned into numbers by calcVersionNameNumber (the
                        // server's with false, the local one with true), and only a strictly
                        // higher server number opens the update prompt; an equal or lower number
                        // does nothing.
                        if (serverVer > localVer) {
                            //显示版本更新信息
                            mUpdateManager = UpdateManager.getInstance();
                            mUpdateManager.checkUpdateInfo(this, entity);
                        }
                    }
                });
    }

    /**
     * Only the length is checked here; the number's format is checked on click by
     * ValiDateUtil.isPhoneNum.
     */
    private void onTextChanged() {
        String phonenumber = bd.etPhone.getText().toString();//手机号
        //获取下一步按钮状态
        if (phonenumber.length() ==11 ) {
            bd.btnNext.setAlpha(1.0f);
            bd.btnNext.setClickable(true);

        } else {
            bd.btnNext.setAlpha(0.5f);
            bd.btnNext.setClickable(false);
        }

    }

    private void initListener() {
        //手机号码输入框监听
        bd.etPhone.addTextChangedListener((TextChanged) (s, start, before, count) -> {
            onTextChanged();
        });


        ((TextView) findViewById(R.id.tvBack)).setText("");

        bd.btnNext.setOnClickListener(view -> {
            bd.tvAlert.setText("");
            String mobile = bd.etPhone.getText().toString();
            if (!ValiDateUtil.isPhoneNum(mobile)) {
                HitAnimation.hintAim(bd.tvAlert, Html.fromHtml("请输入正确的手机号码"));
            } else {
                // An unchecked box shows a warning and stops here, before any network call.
                if(!checkCheckBoxAgree()) {
                    return;
                }
                checkMobileStatus(); // 手机状态检查
            }
        });

        bd.tvTermsUser.setOnClickListener(view -> {
            Intent intent=new Intent(this,TermsActivity.class);
            intent.putExtra("title","用户协议");
            startActivity(intent);
        });

        bd.tvPrivacy.setOnClickListener(view -> {
            Intent intent=new Intent(this,TermsActivity.class);
            intent.putExtra("title","隐私条款");
            startActivity(intent);
        });


        bd.cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (UserSpf.getTreaty() == 0) {
                }
            }

        });
    }



    /**
     * 检查CheckBox的状态
     */
    private boolean checkCheckBoxAgree(){
        if(!bd.cbAgree.isChecked()){
            Toasts.showWarningShort(this,"请先阅读并勾选同意《用户协议》和《隐私协议》");
        }
        // Reads the checkbox again after the warning, so the result is its current checked state.
        return bd.cbAgree.isChecked();
    }

    /**
     * 手机状态检查接口
     */
    private void checkMobileStatus() {
        final String mobileNo = bd.etPhone.getText().toString();
        LoadingLayoutHelper.showDialogForLoading(this);
        TuoBossModel.mobileStatus(mobileNo)
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(entity -> {

                    // This endpoint signals success with "200", not the "0" used by the version
                    // check; any other code cancels loading and shows the server message.
                    if ("200".equals(entity.getCode())) {
                        LoadingLayoutHelper.cancelDialogForLoading();
                        // Registered numbers skip the captcha and request a code with a null
                        // captcha.
                        if(entity.getData().isRegistered()){
                            reqRegister(mobileNo,null);
                        }else {
                            //请求图形验证器
                            captchDialog.refreshCaptchaShow(mobileNo);  //图片验证码
                        }
                    } else {
                        LoadingLayoutHelper.cancelDialogForLoading();
                        HitAnimation.hintAim(bd.tvAlert, Html.fromHtml(entity.getMessage()));
                    }
                });
    }


    /**
     * 发送注册验证码
     *
     * @param code
     */
    private void reqRegister(String mobile, String code) {

        LoadingLayoutHelper.showDialogForLoading(this);
        // Sends the number, the device UUID, type "11" and the captcha, which is null when the
        // number was already registered.
        TuoBossModel.sendSmsCode(mobile, DeviceInfoUtil.getDeviceUUID(this), "11", code)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(entity -> {
                    LoadingLayoutHelper.cancelDialogForLoading(); //取消loading
                    // On "200" the alert and the captcha dialog are cleared, and the countdown
                    // from the reply is passed on to the code entry screen.
                    if ("200".equals(entity.getCode())) {
                        bd.tvAlert.setText("");
                        if (captchDialog != null) {
                            captchDialog.dismissDialog();
                        }
                        AuthPhoneActivity.start(LoginPhoneActivity.this, mobile, entity.getDataset().getCountdown(), "auth2register");
                    } else {
                        // Error code 6103 keeps the captcha dialog open with a new image so the
                        // user can try again, while every other failure closes it; in both cases
                        // the server message is shown as a hint.
                        if ("6103".equals(entity.getErrorCode())) {
                            Toasts.showErrorLong(this, entity.getMessage());
                            //重新获取新的图形验证码
                            captchDialog.refreshCaptchaShow(mobile);  //图片验证码
                        } else {
                            if (captchDialog != null) {
                                captchDialog.dismissDialog();
                            }
                        }
                        HitAnimation.hintAim(bd.tvAlert, Html.fromHtml(entity.getMessage()));
                    }
                });
    }

    /**
     * 设置密码
     */
    private void reqSetPwd(String mobileNo) {
        // Works like reqRegister but with type "13" and no captcha, and it passes "auth2setpwd" to
        // AuthPhoneActivity.
        TuoBossModel.sendSmsCode(mobileNo, DeviceInfoUtil.getDeviceUUID(this), "13")
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(smsAuthCodeEntity -> {
                    LoadingLayoutHelper.cancelDialogForLoading(); //取消loading

                    if ("200".equals(smsAuthCodeEntity.getCode())) {
                        //跳转到设置密码页面
                        AuthPhoneActivity.start(LoginPhoneActivity.this, mobileNo, smsAuthCodeEntity.getDataset().getCountdown(), "auth2setpwd");
                    } else {
                        HitAnimation.hintAim(bd.tvAlert, Html.fromHtml(smsAuthCodeEntity.getMessage()));
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for GET_UNKNOWN_APP_SOURCES runs the version check again.
        if (requestCode == UpdateManager.GET_UNKNOWN_APP_SOURCES) {
            checkAppVersion();
        }
    }


    private void initUMSdk() {}
}
