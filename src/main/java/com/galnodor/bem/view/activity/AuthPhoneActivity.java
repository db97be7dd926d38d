/*
 * Screen where the user types an SMS code sent to a phone number. start() puts the phone,
 * countdown and destination into the intent. init reads them and starts a countdown during which
 * the resend label is disabled. Finishing the code entry logs in with the code, stores the token
 * and fetches user info. If a driver phone is stored, it then fetches a second token, and either
 * way it opens MainActivity. Every request and timer is bound with AutoDispose and disposed on
 * ON_DESTROY.
 */
package com.galnodor.bem.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.solvedor.base.ActivityControl;
import com.solvedor.base.BaseActivity;
import com.solvedor.config.UserInfoEntity;
import com.solvedor.config.UserSpf;
import com.solvedor.util.DeviceInfoUtil;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.solvedor.widget.LoadingLayoutHelper;
import com.galnodor.bem.R;
import com.galnodor.bem.common.HitAnimation;
import com.galnodor.bem.databinding.ActivityLoginStep1Binding;
import com.galnodor.bem.model.TuoBossModel;
import com.galnodor.bem.view.widget.PassWordLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * describe:手机验证码验证页
 */
public class AuthPhoneActivity extends BaseActivity {

    /*---- 验证码用途，用于区分 验证码验证后的跳转 --- */
    public static final String AUTH_DESTINATION_REGISTER = "auth2register";
    /**
     * destination is passed through unchanged to SetPwdActivity by validatePsw and
     * registerViaCode.
     */
    public static final String AUTH_DESTINATION_SETPWD = "auth2setpwd";

    /**
     * Holds the most recent countdown subscription and is reassigned each time a code is
     * requested.
     */
    private Disposable disposable;
    public ActivityLoginStep1Binding bd;
    private String phone;
    private String destination;
    /**
     * Length of the resend countdown, in seconds.
     */
    private int countdown;

    public static void start(Context context, String phone, int countdown, String destination) {
        Intent starter = new Intent(context, AuthPhoneActivity.class);
        starter.putExtra("phone", phone);
        starter.putExtra("destination", destination);
        starter.putExtra("countdown", countdown);
        context.startActivity(starter);
    }

    @Override
    protected void init() {
        // The content view is set here through DataBindingUtil, and bd gives typed access to the
        // layout's views.
        bd = DataBindingUtil.setContentView(this, R.layout.activity_login_step1);
        phone = getIntent().getStringExtra("phone");
        destination = getIntent().getStringExtra("destination");
        // Falls back to 120 seconds when the starter did not supply a countdown.
        countdown = getIntent().getIntExtra("countdown", 120);
        initView();

        countDownTimer();
    }

    private void initView() {
        initWindow2(findViewById(R.id.lBar));

        TextView tvBack = findViewById(R.id.tvBack);
        tvBack.setOnClickListener(view -> finish());

        bd.tvTips2.setText(phone);
        // The label only becomes clickable again when the countdown completes, because
        // setCountDownTextView enables it only then.
        bd.tvCountDown.setOnClickListener(view -> {
            reqAuthCode();
        });

        // PassWordLayout reports edits, clearing and completion of the code entry through these
        // callbacks.
        bd.passLayout.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public boolean onBegin() {
                // 有错误提示时清空已输入的验证码
                if (StringUtil.isNotEmpty(bd.tvAlert.getText().toString())) {
                    bd.passLayout.removeAllPwd();
                }

                return true;
            }

            // Any edit clears the alert text, so the next onBegin keeps what has been typed.
            @Override
            public void onChange(String changePwd) {
                Log.i("密码改变", changePwd);
                bd.tvAlert.setText("");
            }

            @Override
            public void onNull() {
                Log.i("密码清空", "null");
                bd.tvAlert.setText("");
            }

            // Once the code is complete it always goes to loginViaCode, whatever the destination.
            @Override
            public void onFinished(String smsCode) {
                Log.i("密码完成", "结束" + smsCode);
                loginViaCode(smsCode);
            }
        });
    }

    private void countDownTimer() {
        // intervalRange(0, countdown, 0, 1 s) emits 0 to countdown-1, the first at once and then
        // one per second, on the io scheduler; the label updates on the main thread. With
        // countdown = 120 the label shows 120, 119, … down to 1, then on completion is re-enabled
        // with the request text.
        disposable = Flowable.intervalRange(0, countdown, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> setCountDownTextView(bd.tvCountDown, countdown - aLong + "", false))
                .doOnComplete(() -> setCountDownTextView(bd.tvCountDown, "获取验证码", true))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe();
    }

    /**
     * 获取验证码，更新状态
     */
    private void reqAuthCode() {
        // The label is disabled before anything else, so a second tap cannot send another code
        // while this one is in flight.
        bd.tvCountDown.setEnabled(false);
        bd.passLayout.removeAllPwd();

        //发送短信验证码
        TuoBossModel.sendSmsCode(phone, DeviceInfoUtil.getDeviceUUID(this), "13")
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(ret -> {
                    LoadingLayoutHelper.cancelDialogForLoading();
                    // Only a non-"200" code gives feedback, with the server's message shown in
                    // tvAlert as HTML; a success is silent.
                    if (!"200".equals(ret.getCode())) {
                        HitAnimation.hintAim(bd.tvAlert, Html.fromHtml(ret.getMessage()));
                    }
                });

        // The new countdown starts immediately, without waiting for the SMS response.
        countDownTimer();
    }


    /**
     * Checks the code on the server. On "200" it moves to SetPwdActivity with the phone, the code
     * and the destination; otherwise it shows the server message.
     */
    private void validatePsw(final String smsCode) {
        LoadingLayoutHelper.showDialogForLoading(this);
        TuoBossModel.validPwdSms(phone, smsCode)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(baseBean -> {
                    LoadingLayoutHelper.cancelDialogForLoading();
                    if ("200".equals(baseBean.getCode())) {
                        SetPwdActivity.start(this, phone, smsCode, destination);
                    } else {
                        HitAnimation.hintAim(bd.tvAlert, Html.fromHtml(baseBean.getMessage()));
                    }
                });
    }

    /**
     * Registers with the phone and code. On "200" it goes to SetPwdActivity like validatePsw;
     * otherwise the error is shown in tvAlert.
     */
    private void registerViaCode(final String smsCode) {
        LoadingLayoutHelper.showDialogForLoading(this);
        TuoBossModel.registerViaCode(phone, smsCode)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(baseBean -> {
                    LoadingLayoutHelper.cancelDialogForLoading();
                    if ("200".equals(baseBean.getCode())) {
                        SetPwdActivity.start(this, phone, smsCode, destination);
                    } else {
                        HitAnimation.hintAim(bd.tvAlert, Html.fromHtml(baseBean.getMessage()));
                    }
                });
    }

    private void loginViaCode(final String smsCode) {
        LoadingLayoutHelper.showDialogForLoading(this);
        TuoBossModel.loginWithSmsCode(phone, smsCode)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(ret -> {
                    // Login counts as successful only when the code is "200" and the access token
                    // is non-empty. On success the loading dialog stays up until updateUserInfo
                    // gets its response.
                    if ("200".equals(ret.getCode()) && StringUtil.isNotEmpty(ret.getData().getAccessToken())) {
                        UserSpf.setTokenEntity(ret);
                        updateUserInfo();
                    } else {
                        LoadingLayoutHelper.cancelDialogForLoading();
                        HitAnimation.hintAim(bd.tvAlert, Html.fromHtml(ret.getMessage()));
                    }
                });
    }

    /**
     * Needs the token just stored by loginViaCode and runs after it.
     */
    private void updateUserInfo() {
        TuoBossModel.userInfo()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(ret -> {
                    LoadingLayoutHelper.cancelDialogForLoading();
                    // Only a "200" response moves on to getToken2; any other code shows a long
                    // error toast and keeps the user on this screen.
                    if ("200".equals(ret.getCode())) {
                        getToken2();
                    } else {
                        Toasts.showErrorLong(AuthPhoneActivity.this, ret.getMessage());
                    }
                });
    }

    /**
     * 有司机手机号时先获取第二套 token，然后进入主页
     */
    private void getToken2() {
        // A missing member bean, a missing driver DTO or an empty driver phone each lead to the
        // else branch, which opens MainActivity without a second token.
        UserInfoEntity.DatasetBean mbrBean = UserSpf.getMbrBean();
        UserInfoEntity.DriverDto driverDto = null;
        if (mbrBean != null) {
            driverDto = UserSpf.getMbrBean().getDriverDto();
        }
        // This local phone is the driver's phone and shadows the field that holds the login
        // number.
        String phone = driverDto == null ? null : driverDto.getDriverPhone();
        if (StringUtil.isNotEmpty(phone)) {

            // The second token is requested with the driver's phone.
            TuoBossModel.getDuguiToken(phone)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(userInfo2Entity -> {
                        // The second token is stored only on "200"; any other code is just logged.
                        if ("200".equals(userInfo2Entity.getCode())) {
                            UserSpf.setToken2(userInfo2Entity.getData());
                        } else {
                            Log.e("getToken2 : code =", userInfo2Entity.getCode() + " msg = " + userInfo2Entity.getMessage());
                        }
                        // MainActivity opens whether or not the second token was obtained, so a
                        // failed token request never blocks entry.
                        startActivity(new Intent(this, MainActivity.class));
                        ActivityControl.removeAllActivity(ActivityControl.getActivity(MainActivity.class.getName()));
                    });
        } else {
            startActivity(new Intent(this, MainActivity.class));
            ActivityControl.removeAllActivity(ActivityControl.getActivity(MainActivity.class.getName()));
        }
    }


    /**
     * Switches the label between its two states. When enabled, it shows the text in green. When
     * disabled, it shows the text in grey, with the number in red followed by a retry suffix; for
     * example, "57" renders as a red 57 and then the suffix.
     */
    public void setCountDownTextView(TextView tv, String string, boolean enable) {
        tv.setEnabled(enable);
        if (enable) {
            tv.setTextColor(getResources().getColor(R.color.colorPrimaryGreenText));
            tv.setText(string);
        } else {
            tv.setTextColor(getResources().getColor(R.color.colorTextB4));
            tv.setText(Html.fromHtml("<font color='#ff0000'>" + string + "</font>秒后可重试"));
        }
    }

    @Override
    protected int getLayoutId() {
        // init sets the content view itself through DataBindingUtil, so no layout id is returned
        // here.
        return 0;
    }
}
