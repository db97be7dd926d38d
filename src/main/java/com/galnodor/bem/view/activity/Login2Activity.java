/*
 * Drives a login screen that uses a phone number and an SMS code. init() sets the data-binding
 * layout, wires text listeners that keep the code and login buttons' alpha and clickability in
 * step with the input, and fetches the terms so they can be shown if not yet accepted. Tapping the
 * code button validates the number, starts a 120-second countdown on the button and requests the
 * SMS; a failed request resets the button and stops the countdown through the shared disposable.
 * The login button validates both fields and, on a "0" response code, opens MainActivity and
 * closes this screen.
 */
package com.galnodor.bem.view.activity;

import android.content.Intent;
import android.text.Html;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.solvedor.adapter.listener.TextChanged;
import com.solvedor.base.BaseActivity;
import com.solvedor.config.UserSpf;
import com.solvedor.widget.LoadingLayoutHelper;
import com.galnodor.bem.R;
import com.galnodor.bem.common.HitAnimation;
import com.galnodor.bem.common.ValiDateUtil;
import com.galnodor.bem.databinding.ActivityLogin2Binding;
import com.galnodor.bem.model.CommonModel;
import com.galnodor.bem.model.TuoBossModel;
import com.galnodor.bem.view.dialog.TermsDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class Login2Activity extends BaseActivity {
    public ActivityLogin2Binding bd;

    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        // Returns 0 because init() inflates the layout itself through DataBindingUtil, which also
        // fills bd.
        return 0;
    }

    @Override
    protected void init() {
        // bd must be set before the other init steps, since each of them reads views through it.
        bd = DataBindingUtil.setContentView(this, R.layout.activity_login2);
        initView();
        initListener();
        treaty();
    }

    private void initView() {
        initWindow2(findViewById(R.id.lBar));
        setBtnType(bd.btnAuthCode, "获取验证码", true);
        onTextChanged();

    }


    // 倒计时
    private void countDownTimer() {
        // intervalRange(0, 120, 0, 1, SECONDS) emits 0 through 119, the first at once and then one
        // per second, so 120 - count gives labels from "120秒" down to "1秒". Completion after the
        // 120th tick restores the enabled button. The subscription is kept in disposable so a
        // failed SMS request can stop it, and it is also disposed on ON_DESTROY.
        disposable = Flowable.intervalRange(0, 120, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long count) throws Exception {
                        setBtnType(bd.btnAuthCode, (120 - count) + "秒", false);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        setBtnType(bd.btnAuthCode, "获取验证码", true);
                    }

                })
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe();
    }


    /**
     * 协议
     */
    private void treaty() {
        CommonModel.getInstance().treaty()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(entity -> {
                    // The terms dialog appears only when the stored terms flag is still 0 and the
                    // request returned code "0"; the null argument means no callback runs on
                    // agreement.
                    if (UserSpf.getTreaty() == 0 && "0".equals(entity.getCode()) ) {
                        TermsDialog.show(this, entity, null);
                    }
                });
    }

    /**
     * Recomputes both button states from the current text; it runs once at start and again after
     * every edit of either field.
     */
    private void onTextChanged() {
        String vCode = bd.etAuthCode.getText().toString();//验证码
        String phonenumber = bd.etPhone.getText().toString();//手机号
        //获取验证码按钮状态
        if (phonenumber.length() ==11) {
            // An 11-character number that fails validation shows the hint but leaves the code
            // button's alpha and clickability as they were.
            if(!ValiDateUtil.isPhoneNum(phonenumber)){
                HitAnimation.hintAim(bd.tvTip, Html.fromHtml("请输入正确的手机号码"));
            }else {
                bd.tvTip.setText("");
                bd.btnAuthCode.setAlpha(1.0f);
                bd.btnAuthCode.setClickable(true);
            }
        } else {
            // Any length other than 11, including an empty field, dims the code button to half
            // opacity and stops clicks.
            bd.btnAuthCode.setAlpha(0.5f);
            bd.btnAuthCode.setClickable(false);
        }
        //登录按钮状态
        if (phonenumber.length() == 11 && vCode.length() == 6) {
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
        //验证码输入框监听
        bd.etAuthCode.addTextChangedListener((TextChanged) (s, start, before, count) -> {
            onTextChanged();
        });


        //返回键
        findViewById(R.id.tvBack).setOnClickListener(view -> finish());

        //点击获取验证码
        bd.btnAuthCode.setOnClickListener(view -> {
            bd.tvTip.setText("");
            reqAuthCode();//获取验证码
        });
        //登录按钮
        bd.btnNext.setOnClickListener(view -> {
            bd.tvTip.setText("");
            String mobile = bd.etPhone.getText().toString();
            String vCode = bd.etAuthCode.getText().toString();
            // The click validates again, because the button state only checks lengths and not the
            // number's format.
            if (!ValiDateUtil.isPhoneNum(mobile)) {
                HitAnimation.hintAim(bd.tvTip, Html.fromHtml("请输入正确的手机号码"));
            } else if (vCode.length() < 6) {
                HitAnimation.hintAim(bd.tvTip, Html.fromHtml("请输入正确的验证码"));
            } else {
                tuoBossAPPLogin();//登录接口
            }
        });
    }

    /**
     * 登录接口
     */
    private void tuoBossAPPLogin() {
        String phone = bd.etPhone.getText().toString();
        String smsCode = bd.etAuthCode.getText().toString();
        LoadingLayoutHelper.showDialogForLoading(this, "正在登录");
        TuoBossModel.tuoBossAPPLogin(phone, "TBOSS_APP", smsCode)
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(entity -> {
                    LoadingLayoutHelper.cancelDialogForLoading();
                    if ("0".equals(entity.getCode())) {
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    } else {
                        HitAnimation.hintAim(bd.tvTip, Html.fromHtml(entity.getMessage()));
                    }
                });
    }

    /**
     * Sets label, enabled state and background together: the enabled state uses the blue selector,
     * the disabled state the unselectable shape. This toggles setEnabled, while onTextChanged
     * changes only alpha and clickability.
     */
    public void setBtnType(Button btn, String title, boolean enabled) {
        btn.setText(title);
        btn.setEnabled(enabled);
        if (enabled) {
            btn.setBackgroundResource(R.drawable.selector_round_rect_blue);
        } else {
            btn.setBackgroundResource(R.drawable.shap_round_rect_blue_un);
        }
    }

    /**
     * 获取验证码
     */
    private void reqAuthCode() {
        String mobile = bd.etPhone.getText().toString();
        if (ValiDateUtil.isPhoneNum(mobile)) {
            // The countdown starts before the request is sent, so the button is disabled at once;
            // getSmsLoginCode() relies on disposable having been set by this call.
            countDownTimer();//倒计时
            getSmsLoginCode();//获取验证码接口
        } else {
            HitAnimation.hintAim(bd.tvTip, Html.fromHtml("请输入正确的手机号码"));
        }
    }

    /**
     * 获取验证码接口
     */
    private void getSmsLoginCode() {
        final String mobileNo = bd.etPhone.getText().toString();
        TuoBossModel.getSmsLoginCode(mobileNo, "TBOSS_APP", mobileNo)
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(entity -> {
                    if (!"0".equals(entity.getCode())) {
                        HitAnimation.hintAim(bd.tvTip, Html.fromHtml(entity.getMessage()));
                        setBtnType(bd.btnAuthCode, "获取验证码", true);
                        // A non-"0" code ends the countdown early and re-enables the button so the
                        // user can try again.
                        disposable.dispose();
                    }
                });
    }


}
