package com.galnodor.bem.view.index;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvedor.base.ActivityControl;
import com.solvedor.base.BaseFragment;
import com.solvedor.config.UserSpf;
import com.galnodor.bem.R;
import com.galnodor.bem.entity.VerifyDriverEntity;
import com.galnodor.bem.rxevent.UserEvent;
import com.galnodor.bem.view.activity.LoginPhoneActivity;
import com.galnodor.bem.view.activity.UpdateAppActivity;
import com.umeng.analytics.MobclickAgent;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

/**
 * 我的
 */
public class PersonalCenterFragment extends BaseFragment {
    @BindView(R.id.lBar)
    LinearLayout lBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.llLogOut)
    LinearLayout llLogOut;
    @BindView(R.id.tvIsVer)
    public TextView tvIsVer;
    @BindView(R.id.flStatus)
    FrameLayout flStatus;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.llUpdate)
    LinearLayout llUpdate;

    private VerifyDriverEntity.DatasetBean verifyDriveBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    protected void init() {
        initWindow(lBar);
        // Registered here and unregistered in onDestroy, so logout events stop reaching a
        // destroyed fragment.
        RxBus.get().register(this);
        toolbarTitle.setText("个人中心");
        // Fixed text, not read from the installed package.
        tvVersion.setText("V1.0.3");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unRegister(this);
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @OnClick({R.id.llUpdate, R.id.llLogOut})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.llLogOut://退出登录
                new MaterialDialog.Builder(mActivity).content("是否确定退出当前账号？").negativeText("取消").positiveText("确定").onPositive((dialog, which) -> {
                    // logout runs only when a member is stored. The dialog is dismissed either
                    // way.
                    if (UserSpf.getMbrBean() != null) {
                        logout(null);
                    }
                    dialog.dismiss();
                }).show();
                break;
            case R.id.llUpdate:
                startActivity(new Intent(mActivity, UpdateAppActivity.class));
                break;
        }
    }

    /**
     * 退出登录
     */
    @Subscribe(code = UserEvent.LOGOUT_CODE, threadMode = ThreadMode.MAIN)
    public void logout(UserEvent event) {
        // Runs both as the bus handler for LOGOUT_CODE on the main thread and as a direct call with
        // null. event is never read, so null is accepted. Open activities are removed and the
        // login screen started before the stored user data is cleared, and this activity finishes
        // last.
        MobclickAgent.onProfileSignOff();
        ActivityControl.removeAllActivity(mActivity);
        startActivity(new Intent(mActivity, LoginPhoneActivity.class));
        UserSpf.clearAll();
        mActivity.finish();
    }
}
