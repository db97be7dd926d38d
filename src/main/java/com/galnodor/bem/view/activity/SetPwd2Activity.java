/*
 * Second step of setting a gesture password: the new drawing must equal firstPassword passed from
 * SetPwdActivity. On a match, setNewPwd sends phone, smsCode, the password and a type derived from
 * destination. After the server accepts, RegSuccessDialog is shown, and confirming it runs
 * fetchAuthToken. That logs in with the same password, stores the token and chains into
 * updateUserInfo, which opens MainActivity. Requests are tied to ON_DESTROY, and one loading
 * dialog covers the login and user-info pair.
 */
package com.galnodor.bem.view.activity;

import android.content.Context;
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
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.galnodor.bem.common.HitAnimation;
import com.solvedor.widget.LoadingLayoutHelper;
import com.galnodor.bem.R;
import com.galnodor.bem.databinding.ActivityLoginStep3Binding;
import com.galnodor.bem.model.TuoBossModel;
import com.galnodor.bem.view.dialog.RegSuccessDialog;
import com.galnodor.bem.view.widget.gesture.GestureContentView;
import com.galnodor.bem.view.widget.gesture.GestureDrawline;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * 手势密码设置，输入二次
 */
public class SetPwd2Activity extends BaseActivity {

    /**
     * The first drawing, passed from SetPwdActivity. Only an exact string match with the second
     * drawing proceeds.
     */
    private String firstPassword;

    private String phone;
    private String destination;

    private String smsCode;

    private GestureContentView mGestureContentView;

    public ActivityLoginStep3Binding bd;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * All four values travel as string extras and are read back under the same keys in init.
     */
    public static void start(Context context,String phone,String smsCode,String destination,String firstPassword){
        Intent starter = new Intent(context,SetPwd2Activity.class);
        starter.putExtra("phone",phone);
        starter.putExtra("destination",destination);
        starter.putExtra("smsCode",smsCode);
        starter.putExtra("firstPassword",firstPassword);
        context.startActivity(starter);

    }

    @Override
    protected void init() {
        bd = DataBindingUtil.setContentView(this, R.layout.activity_login_step3);
        phone = getIntent().getStringExtra("phone");
        destination = getIntent().getStringExtra("destination");
        smsCode = getIntent().getStringExtra("smsCode");
        firstPassword = getIntent().getStringExtra("firstPassword");
        initView();
    }

    private void initView() {
        initWindow2(findViewById(R.id.lBar));
        findViewById(R.id.tvBack).setOnClickListener(view -> finish());
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {
            @Override
            public void checkedSuccess() {
            }

            @Override
            public void checkedFail() {
            }

            @Override
            public void onBeginGesture() {
                setAlertMsg(null);
            }

            @Override
            public void onGestureCodeInput(String inputCode) {
                Log.d("onGestureCodeInput", "gesture input received");
                // There is no length check here because SetPwdActivity already required at least 4
                // characters for the first drawing. On a mismatch, the wrong pattern stays visible
                // for 1300 ms before clearing.
                if (inputCode.equals(firstPassword)) {
                    setNewPwd(inputCode);
                } else {
                    setAlertMsg(Html.fromHtml("<font color='#c70c1e'>与首次绘制不一致，请重新绘制</font>"));
                    mGestureContentView.clearDrawlineState(1300L);
                }
            }
        });
        mGestureContentView.setParentView(bd.flGesture);
    }

    private boolean isInputPassValidate(String inputPassword) {
        if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
            return false;
        }
        return true;
    }

    private void setAlertMsg(Spanned msg) {
        if (msg == null) {
            bd.tvAlert.setText("");
        } else {
            HitAnimation.hintAim(bd.tvAlert, msg);
        }
    }

    private void setNewPwd(final String pwd) {
        LoadingLayoutHelper.showDialogForLoading(SetPwd2Activity.this);
        String privTyp = null;
        // "auth2register" maps to "11" and "auth2setpwd" to "13"; any other destination leaves
        // privTyp null. destination must be non-null here because equals is called on it.
        if(destination.equals("auth2register")){
            privTyp = "11";
        } else if(destination.equals("auth2setpwd")){
            privTyp = "13";
        }
        TuoBossModel.setPwd(phone, smsCode, pwd, privTyp)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SetPwd2Activity.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    LoadingLayoutHelper.cancelDialogForLoading();
                    if ("200".equals(bean.getCode())) {
                        mGestureContentView.clearDrawlineState(0L);
                        // "auth2register" gets the registration text; every other destination the set-password text.
                        RegSuccessDialog.show(SetPwd2Activity.this, "auth2register".equals(destination) ? RegSuccessDialog.REG_DIALOG_TYPE_REG : RegSuccessDialog.REG_DIALOG_TYPE_SET_PWD, new RegSuccessDialog.DialogClickListener() {
                            // The dialog is the only path to login after a password is set, so
                            // nothing happens until the user confirms.
                            @Override
                            public void confirmClick() {
                                // Logs in with the password just set, so the user does not have to
                                // draw it again.
                                fetchAuthToken(pwd);
                            }
                        });
                    } else {
                        setAlertMsg(Html.fromHtml(bean.getMessage()));
                        mGestureContentView.clearDrawlineState(0L);
                    }
                });
    }

    /**
     * Same chain as the gesture login screen, except that a failure is shown as a long error toast
     * instead of in tvAlert.
     */
    private void fetchAuthToken(String pwd) {
        LoadingLayoutHelper.showDialogForLoading(SetPwd2Activity.this);
        TuoBossModel.login(phone, pwd)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SetPwd2Activity.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(entity -> {
                    // The token entity is stored before user info is requested. On any failure,
                    // the dialog opened above is closed here.
                    if ("200".equals(entity.getCode()) && StringUtil.isNotEmpty(entity.getData().getAccessToken())) {
                        UserSpf.setTokenEntity(entity);
                        updateUserInfo();
                    } else {
                        LoadingLayoutHelper.cancelDialogForLoading();
                        Toasts.showErrorLong(SetPwd2Activity.this, entity.getMessage());
                    }
                });
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        // Closes the dialog left open by fetchAuthToken. On "200" it opens MainActivity and then
        // calls ActivityControl with the MainActivity instance found by class name.
        TuoBossModel.userInfo()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SetPwd2Activity.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(entity -> {
                    LoadingLayoutHelper.cancelDialogForLoading();
                    if ("200".equals(entity.getCode())) {
                        Intent intent = new Intent(SetPwd2Activity.this, MainActivity.class);
                        startActivity(intent);
                        ActivityControl.removeAllActivity(ActivityControl.getActivity(MainActivity.class.getName()));
                    } else {
                        Toasts.showErrorLong(SetPwd2Activity.this, entity.getMessage());
                    }
                });
    }
}
