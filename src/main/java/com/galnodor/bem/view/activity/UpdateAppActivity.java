/*
 * Shows the installed version and lets the user check the server for a newer one, or open the ICP
 * record page, the privacy terms or the user agreement. checkAppVersion sends the local version
 * name and opens a loading dialog that the response closes. The update flow is handed to
 * UpdateManager only when the server version number is strictly greater than the local one.
 */
package com.galnodor.bem.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvedor.base.BaseActivity;
import com.solvedor.common.AppVersionEntity;
import com.solvedor.common.UpdateManager;
import com.solvedor.util.ApplicationUtil;
import com.solvedor.util.Toasts;
import com.solvedor.widget.LoadingLayoutHelper;
import com.galnodor.bem.R;
import com.galnodor.bem.model.CommonModel;
import com.galnodor.dugui.view.activity.ExWebActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.Consumer;

/**
 * 更新app
 */

public class UpdateAppActivity extends BaseActivity {

    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.flStatus)
    FrameLayout flStatus;
    @BindView(R.id.lBar)
    LinearLayout lBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvIcp)
    TextView tvIcp;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    /**
     * Taken from UpdateManager.getInstance in init and taken again just before checkUpdateInfo2 is
     * called.
     */
    private UpdateManager mUpdateManager;

    @Override
    protected int getLayoutId() {
        // Unlike the gesture screens, this screen supplies a real layout id and uses view fields
        // annotated with @BindView.
        return R.layout.activity_update_app;
    }

    @Override
    protected void init() {
        initToolbar4(lBar);
        // Reads the version name at display time so the label always matches the installed build.
        tvVersion.setText("您当前的版本（" + ApplicationUtil.getVersionName(this) + "）");
        mUpdateManager = UpdateManager.getInstance();
    }

    /**
     * One handler covers four ids. The two terms screens share TermsActivity and differ only by
     * the "title" extra.
     */
    @OnClick({R.id.btnUpdate, R.id.tvIcp, R.id.tvPrivacy, R.id.tvTermsUser})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btnUpdate:
                checkAppVersion();
                break;
            case R.id.tvIcp:// ICP备案
                Intent intent = new Intent(this, ExWebActivity.class);
                intent.putExtra("title", "ICP/IP地址/域名信息备案管理系统");
                intent.putExtra("httpUrl", "https://beian.miit.gov.cn/");
                startActivity(intent);
                break;
            case R.id.tvPrivacy: // 隐私条款
                Intent privacyIntent = new Intent(this, TermsActivity.class);
                privacyIntent.putExtra("title", "隐私条款");
                startActivity(privacyIntent);
                break;
            case R.id.tvTermsUser: // 用户协议
                Intent termsIntent = new Intent(this, TermsActivity.class);
                termsIntent.putExtra("title", "用户协议");
                startActivity(termsIntent);
                break;
        }
    }

    /**
     * 检查版本
     */
    public void checkAppVersion() {
        final String versionName = ApplicationUtil.getVersionName(this);
        // The dialog is closed first in the response callback, whatever code comes back.
        LoadingLayoutHelper.showDialogForLoading(this, "检查更新，请稍后");
        CommonModel.getInstance().checkAppVersion(versionName)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<AppVersionEntity>() {
                    @Override
                    public void accept(AppVersionEntity appVersionEntity) throws Exception {
                        LoadingLayoutHelper.cancelDialogForLoading();
                        // 提示升级
                        if ("0".equals(appVersionEntity.getCode())) {
                            // Only code "0" is handled. The remote version is converted with flag
                            // false and MainActivity.versionName with flag true. An equal or lower
                            // number shows the up-to-date toast. Any other code just closes the
                            // dialog with no message.
                            int version = ApplicationUtil.calcVersionNameNumber(appVersionEntity.getVersion(), false);
                            int localVersion = ApplicationUtil.calcVersionNameNumber(MainActivity.versionName, true);
                            if (version > localVersion) {
                                mUpdateManager = UpdateManager.getInstance();
                                mUpdateManager.checkUpdateInfo2(UpdateAppActivity.this, appVersionEntity);
                            } else {
                                Toasts.showSuccessShort(UpdateAppActivity.this, "当前已是最新版本！");
                            }
                        }
                    }
                });
    }
}
