/*
 * First step of setting a gesture password: it collects one drawing of at least four characters.
 * It passes phone, smsCode and destination unchanged to SetPwd2Activity together with that
 * drawing, then finishes. No network call happens here; the server request is made only after the
 * second step confirms the drawing.
 */
package com.galnodor.bem.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.solvedor.base.BaseActivity;
import com.galnodor.bem.R;
import com.galnodor.bem.databinding.ActivityLoginStep2Binding;
import com.galnodor.bem.view.widget.gesture.GestureContentView;
import com.galnodor.bem.view.widget.gesture.GestureDrawline;

/**
 * 手势密码设置，输入第一次
 */
public class SetPwdActivity extends BaseActivity {

    private String destination;

    private String phone;

    private String smsCode;

    /**
     * Holds the accepted first drawing until nextCheckPwd forwards it as firstPassword.
     */
    private String confirmPassword;

    private GestureContentView mGestureContentView;

    public ActivityLoginStep2Binding bd;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public static void start(Context context,String phone,String smsCode,String destination){
        Intent starter = new Intent(context,SetPwdActivity.class);
        starter.putExtra("phone",phone);
        starter.putExtra("destination",destination);
        starter.putExtra("smsCode",smsCode);
        context.startActivity(starter);
    }

    @Override
    protected void init() {
        bd = DataBindingUtil.setContentView(this, R.layout.activity_login_step2);
        phone = getIntent().getStringExtra("phone");
        destination = getIntent().getStringExtra("destination");
        smsCode = getIntent().getStringExtra("smsCode");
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
                // For example, a 3-character code shows the error and clears the pattern at once,
                // while a 4-character code moves to the confirmation step.
                if (isInputPassValidate(inputCode)) {
                    confirmPassword = inputCode;
                    nextCheckPwd();
                } else {
                    setAlertMsg(Html.fromHtml("<font color='#c70c1e'>最少连接4个点, 请重新输入</font>"));
                    mGestureContentView.clearDrawlineState(0L);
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
            // Unlike the other gesture screens, the message is set directly with no HitAnimation.
            bd.tvAlert.setText(msg);
        }
    }

    private void nextCheckPwd() {
        // Finishing here means that pressing back on the confirmation screen skips this one and
        // returns to the screen before it.
        SetPwd2Activity.start(this,phone,smsCode,destination,confirmPassword);
        finish();
    }
}
