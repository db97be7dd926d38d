/*
 * Shows the signed-in member's name, phone and default trailer, read from UserSpf when the screen
 * starts and again on every resume. The name falls back to the driver record's name when the
 * member's own name is empty. The trailer falls back to the driver's car number when the member's
 * default trailer is empty.
 */
package com.galnodor.dugui.view.activity;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solvedor.base.BaseActivity;
import com.solvedor.config.UserInfoEntity;
import com.solvedor.config.UserSpf;
import com.solvedor.util.StringUtil;
import com.solvedor.util.TextUtil;
import com.galnodor.dugui.R;

/**
 * 司机资料：首页“司机资料维护”入口进入，显示登录会员的姓名、手机号和默认车头(UserSpf 里保存的会员资料)。
 * 没有的项显示 "--"。
 */
public class PZDriverInfoActivity extends BaseActivity {

    @BindView(R.id.flStatus)
    FrameLayout flStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lBar)
    LinearLayout lBar;
    @BindView(R.id.tvDriverName)
    TextView tvDriverName;
    @BindView(R.id.tvDriverPhone)
    TextView tvDriverPhone;
    @BindView(R.id.tvDriverTrailer)
    TextView tvDriverTrailer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pz_driver_info;
    }

    @Override
    protected void init() {
        initToolbar4(lBar);
        showDriverInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading again here means values saved while another screen was on top appear when the
        // user comes back.
        showDriverInfo();
    }

    /**
     * The member value wins and the driver value is only a fallback. Example: an empty mbrName
     * with driverName set shows driverName. With no saved member, name and trailer stay null. The
     * phone is read on its own from UserSpf, so it is set even when mbr is null.
     */
    private void showDriverInfo() {
        UserInfoEntity.DatasetBean mbr = UserSpf.getMbrBean();
        String name = null;
        String trailer = null;
        if (mbr != null) {
            name = mbr.getMbrName();
            trailer = mbr.getDefaultTrailer();
            UserInfoEntity.DriverDto driver = mbr.getDriverDto();
            if (driver != null) {
                if (StringUtil.isEmpty(name)) {
                    name = driver.getDriverName();
                }
                // The car record may be absent, so it is checked before its number is read.
                if (StringUtil.isEmpty(trailer) && driver.getCarDto() != null) {
                    trailer = driver.getCarDto().getCarNum();
                }
            }
        }
        TextUtil.setText(tvDriverName, name);
        TextUtil.setText(tvDriverPhone, UserSpf.getMbrPhone());
        TextUtil.setText(tvDriverTrailer, trailer);
    }
}
