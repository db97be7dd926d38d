/*
 * Drives the home screen shown to a driver. init reads the member id and phone from UserSpf; with
 * no id it hides the content and shows a hint, otherwise it starts three independent request
 * chains: a red packet lookup that may upload driver info and open an envelope dialog, a protocol
 * check that leads either to the protocol dialog or to route record and common route lookups, and
 * a disclaimer fetch followed by an acceptance check. onVisible refreshes the header, group
 * membership and the two available-bills texts, drawing first on the static cache in
 * ArkCommonModel and then on a fresh request. Each subscription is bound to a lifecycle through
 * AutoDispose, so its callback is dropped once that scope ends.
 */
package com.galnodor.bem.view.index;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvedor.base.BaseFragment;
import com.solvedor.config.UserInfoEntity;
import com.solvedor.config.UserSpf;
import com.solvedor.util.StringUtil;
import com.solvedor.widget.MyProgressLayout;
import com.galnodor.bem.R;
import com.galnodor.bem.model.CommonModel;
import com.galnodor.bem.view.dialog.RedEnvelopeDialog;
import com.galnodor.dugui.entity.CommonRoutesEntity;
import com.galnodor.dugui.entity.DisclaimerContent;
import com.galnodor.dugui.entity.RedPacketEntity;
import com.galnodor.dugui.model.ArkCommonModel;
import com.galnodor.dugui.model.DriverModel;
import com.galnodor.dugui.model.GroupEvaluateModel;
import com.galnodor.dugui.model.SystemModel;
import com.galnodor.dugui.view.activity.DuGuiHomeActivity;
import com.galnodor.dugui.view.activity.LoadingRecordActivity;
import com.galnodor.dugui.view.activity.PZDriverInfoActivity;
import com.galnodor.dugui.view.activity.export.ExportCargoActivity;
import com.galnodor.dugui.view.activity.export.ExportRecordActivity;
import com.galnodor.dugui.view.activity.group.GroupActivity;
import com.galnodor.dugui.view.dialog.AboutTransactionDialog;
import com.galnodor.dugui.view.dialog.DriverRouteDialog;
import com.galnodor.dugui.view.dialog.UsersProtocolDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;

public class DriverHomeFragment extends BaseFragment {
    @BindView(R.id.f1)
    FrameLayout f1;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvRole)
    TextView tvRole;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.ivHelp)
    ImageView ivHelp;
    @BindView(R.id.tvDgd)
    TextView tvDgd;
    @BindView(R.id.llDgpzyw)
    LinearLayout llDgpzyw;
    @BindView(R.id.tvJkd)
    TextView tvJkd;
    @BindView(R.id.llCkpzyw)
    LinearLayout llCkpzyw;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.llDgpzdd)
    LinearLayout llDgpzdd;
    @BindView(R.id.llCkpzdd)
    LinearLayout llCkpzdd;
    @BindView(R.id.llSjzlwh)
    LinearLayout llSjzlwh;
    @BindView(R.id.ll_mygroup)
    LinearLayout llMygroup;
    @BindView(R.id.llContent)
    View llContent;
    @BindView(R.id.progressLayout)
    MyProgressLayout progressLayout;
    /**
     * Member id read once in init; when it is empty the fragment counts as unverified and none of
     * the request chains in init run.
     */
    private String mbrId;
    private Dialog dialog;
    /**
     * Stays null until getDisclaimerContent succeeds, so a tap on the help icon before then passes
     * null to the dialog.
     */
    private DisclaimerContent disclaimer;
    private String loginAccount;

    @Override
    protected void init() {
        // Both values are cached here and reused by later requests; loginAccount is the phone
        // number passed to the red packet, upload and disclaimer calls.
        mbrId = UserSpf.getMbrId();
        loginAccount = UserSpf.getMbrPhone();
        if (StringUtil.isEmpty(mbrId)) {
            llContent.setVisibility(View.GONE);
            progressLayout.showHint("用户未认证，没有接单权限", null);
        } else {
            // 查询是否有红包
            getRedPacket();
            hasProtocol();
            getDisclaimerContent();
        }
    }

    private void getRedPacket() {
        // Disposal is tied to the host activity's ON_DESTROY rather than to this fragment's
        // lifecycle as in the other requests, so this callback can outlive the fragment's own
        // scope.
        CommonModel.getInstance()
                .getRedPacket(loginAccount)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(data -> {
                    if (data.isSuccess()) {
                        RedPacketEntity redPacket = data.getData();
                        if (redPacket != null) {
                            // The driver upload runs whenever the server reports no existing
                            // driver, independent of whether any envelopes are present.
                            if (!redPacket.isExistedDriver()) {
                                // 没有录入信息红包
                                uploadDriverInfo();
                            }
                            ArrayList<RedPacketEntity.ItemsBean> items = redPacket.getItems();
                            // The envelope dialog opens only for a non-null, non-empty item list.
                            if (items != null && items.size() > 0) {
                                // 有红包
                                new RedEnvelopeDialog().show(mActivity, redPacket);
                            }
                        }
                    }
                });
    }

    /**
     * Splits the default trailer text into a plate number and a colour label and uploads them with
     * the member name and phone; the response is ignored.
     */
    public void uploadDriverInfo() {
        UserInfoEntity.DatasetBean datasetBean = UserSpf.getMbrBean();
        String mbrName = datasetBean.getMbrName();
        String vehicleHead = datasetBean.getDefaultTrailer();
        // With no default trailer nothing is sent.
        if (vehicleHead != null) {
            // Dropping ")" then splitting on "(" turns "X1(蓝)" into ["X1", "蓝"], so plateNo is X1
            // and colorLabel is 蓝, which yields plateTypeLabel 1.
            String[] split = vehicleHead.replace(")", "").split("\\(");
            String plateNo = split[0];
            String colorLabel = split.length > 1 ? split[1] : null;
            // Text without "(" gives a single-element array, so the label becomes empty and falls
            // through to type 3.
            if (colorLabel == null) {
                colorLabel = "";
            }
            int plateTypeLabel;
            if (colorLabel.contains("蓝")) {
                plateTypeLabel = 1;
            } else if (colorLabel.contains("黄")) {
                plateTypeLabel = 2;
            } else {
                plateTypeLabel = 3;
            }

            CommonModel.getInstance()
                    .uploadDriverInfo(mbrName, loginAccount, plateNo, plateTypeLabel, 1)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(data -> {
                    });
        }
    }

    /**
     * The disclaimer is stored before hasDisclaimer runs, which ensures the dialog opened there
     * receives the fetched text and not null.
     */
    private void getDisclaimerContent() {
        SystemModel.getInstance()
                .getDisclaimerContent("APP")
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(disclaimer -> {
                    this.disclaimer = disclaimer;
                    // 判断是否已确认免责声明
                    hasDisclaimer();
                });
    }

    private void hasDisclaimer() {
        DriverModel.getInstance()
                .hasDisclaimer(loginAccount)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(result -> {
                    // Only the exact string "0" opens the dialog; any other value, including null,
                    // leaves the screen as it is.
                    if ("0".equals(result.getHasDisclaimer())) {
                        // 没有提示
                        AboutTransactionDialog.show(mActivity, null, this.disclaimer);
                    }
                });
    }

    /**
     * Cached bill descriptions are shown immediately so the labels are not blank while the fresh
     * request is in flight.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        initAuht();
        checkHasInGroup();
        if (ArkCommonModel.marketAvailableBillsDesc != null) {
            // Descriptions carry HTML markup, hence Html.fromHtml; an empty description leaves the
            // label's previous text in place.
            if (StringUtil.isNotEmpty(ArkCommonModel.marketAvailableBillsDesc.getTranzContaAvailableBillsDesc())) {
                tvDgd.setText(Html.fromHtml(ArkCommonModel.marketAvailableBillsDesc.getTranzContaAvailableBillsDesc()));
            }
            if (StringUtil.isNotEmpty(ArkCommonModel.marketAvailableBillsDesc.getExportContaAvailableBillsDesc())) {
                tvJkd.setText(Html.fromHtml(ArkCommonModel.marketAvailableBillsDesc.getExportContaAvailableBillsDesc()));
            }
        }
        getMarketAvailableBillsDesc();
    }

    private void getMarketAvailableBillsDesc() {
        ArkCommonModel.getInstance()
                .getMarketAvailableBillsDesc(mbrId)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(marketAvailableBillsDesc -> {
                    // Only a response with code "0" replaces the shared static cache; on any other
                    // code both the cache and the labels keep their old values.
                    if ("0".equals(marketAvailableBillsDesc.getCode())) {
                        ArkCommonModel.marketAvailableBillsDesc = marketAvailableBillsDesc;
                        if (ArkCommonModel.marketAvailableBillsDesc != null) {
                            if (StringUtil.isNotEmpty(ArkCommonModel.marketAvailableBillsDesc.getTranzContaAvailableBillsDesc())) {
                                tvDgd.setText(Html.fromHtml(ArkCommonModel.marketAvailableBillsDesc.getTranzContaAvailableBillsDesc()));
                            }
                            if (StringUtil.isNotEmpty(ArkCommonModel.marketAvailableBillsDesc.getExportContaAvailableBillsDesc())) {
                                tvJkd.setText(Html.fromHtml(ArkCommonModel.marketAvailableBillsDesc.getExportContaAvailableBillsDesc()));
                            }
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_driver_home;
    }

    /**
     * 查询运输中的路径记录
     */
    private void queryDriverRecords() {
        // A cached route record short-circuits the lookup, and then no common route dialog is
        // shown either.
        if (DriverModel.mDriverRouteRecordEntity != null) return;

        DriverModel.getInstance()
                .queryDriverRouteRecord(mbrId)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(routeRecord -> {
                    if ("0".equals(routeRecord.getCode())) {
                        // A record counts as in transit only when its dataset has a non-empty id;
                        // otherwise the common routes are offered instead.
                        if (routeRecord.getDataset() != null &&
                                StringUtil.isNotEmpty(routeRecord.getDataset().getId())) {
                            // 缓存运输中的路径记录
                            DriverModel.mDriverRouteRecordEntity = routeRecord;
                        } else {
                            // 查询常用线路
                            queryCommonRoutes();
                        }
                    }
                });
    }

    private void queryCommonRoutes() {
        // Previously cached routes are shown straight away without a network call.
        if (DriverModel.mCommonRoutesEntity != null) {
            showCommonRouteDialog(DriverModel.mCommonRoutesEntity.getDataset());
            return;
        }
        DriverModel.getInstance()
                .queryCommonRoutes()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(commonRoutes -> {
                    if ("0".equals(commonRoutes.getCode())) {
                        ArrayList<CommonRoutesEntity.DatasetBean> dataset = commonRoutes.getDataset();
                        // An empty list is neither cached nor shown, so the next call requests the
                        // routes again.
                        if (dataset.size() > 0) {
                            DriverModel.mCommonRoutesEntity = commonRoutes;
                            showCommonRouteDialog(dataset);
                        }
                    }
                });
    }

    /**
     * 显示常用线路对话框
     */
    private void showCommonRouteDialog(ArrayList<CommonRoutesEntity.DatasetBean> datasets) {
        new DriverRouteDialog().show(mActivity, datasets);
    }

    /**
     * 是否有用户协议
     */
    public void hasProtocol() {
        // Reads the phone from UserSpf again rather than using loginAccount, though both come from
        // getMbrPhone.
        String phoneNumber = UserSpf.getMbrPhone();
        DriverModel.getInstance()
                .hasProtocol(phoneNumber)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(hasProtocolEntity -> {
                    if ("0".equals(hasProtocolEntity.getCode())) {
                        // When code is "0", the value "1" leads to the route record lookup and any
                        // other value loads the protocol text; other codes do nothing.
                        if ("1".equals(hasProtocolEntity.getHasProtocol())) { // 已有用户协议
                            queryDriverRecords();
                        } else { // 没有用户协议
                            getProtocolContent();
                        }
                    }
                });
    }

    /**
     * 获取用户协议
     */
    public void getProtocolContent() {
        SystemModel.getInstance()
                .getProtocolContent("APP")
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(protocolContentEntity -> {
                    if ("0".equals(protocolContentEntity.getCode())) {
                        // The dialog returned by show is held in the dialog field.
                        dialog = new UsersProtocolDialog().show(mActivity, protocolContentEntity.getProtocol());
                    }
                });
    }

    /**
     * Maps each row id to an activity; both group rows open GroupActivity and differ only in the
     * applyStatus extra, 0 for ll_group and 1 for ll_mygroup.
     */
    @OnClick({R.id.llDgpzyw, R.id.llCkpzyw, R.id.llDgpzdd, R.id.llCkpzdd, R.id.llSjzlwh, R.id.ll_group, R.id.ll_mygroup})
    public void onclick(View view) {
        if (view.getId() == R.id.llDgpzyw) {
            startActivity(new Intent(mActivity, DuGuiHomeActivity.class));
        } else if (view.getId() == R.id.llCkpzyw) {
            startActivity(new Intent(mActivity, ExportCargoActivity.class));
        } else if (view.getId() == R.id.llDgpzdd) {
            startActivity(new Intent(mActivity, LoadingRecordActivity.class));
        } else if (view.getId() == R.id.llCkpzdd) {
            startActivity(new Intent(mActivity, ExportRecordActivity.class));
        } else if (view.getId() == R.id.llSjzlwh) {
            startActivity(new Intent(mActivity, PZDriverInfoActivity.class));
        } else if (view.getId() == R.id.ll_group) {
            Intent intent = new Intent(mActivity, GroupActivity.class);
            intent.putExtra("applyStatus", 0);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_mygroup) {
            Intent intent = new Intent(mActivity, GroupActivity.class);
            intent.putExtra("applyStatus", 1);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ivHelp)
    public void ivHelpClick(View view) {
        AboutTransactionDialog.show(mActivity, null, disclaimer);
    }

    /**
     * The "my group" row is shown only for code "0" with a non-null count above zero; in every
     * other case it is made INVISIBLE, so it still takes up layout space.
     */
    public void checkHasInGroup() {
        GroupEvaluateModel.getInstance()
                .checkHasInGroup(UserSpf.getMbrId())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(hasInGroupEntity -> {
                    if ("0".equals(hasInGroupEntity.getCode()) &&
                            hasInGroupEntity.getGroupCount() != null &&
                            hasInGroupEntity.getGroupCount() > 0) {
                        // 显示我的群
                        llMygroup.setVisibility(View.VISIBLE);
                    } else {
                        // 隐藏我的群
                        llMygroup.setVisibility(View.INVISIBLE);
                    }
                });
    }

    /**
     * Returns with the header untouched when no member bean is stored; otherwise the phone is
     * shown in parentheses, the name is set to fixed text, and the role label is shown only when a
     * member id exists.
     */
    public void initAuht() {
        UserInfoEntity.DatasetBean mbrBean = UserSpf.getMbrBean();
        if (mbrBean == null) {
            return;
        }
        String mbrId = UserSpf.getMbrId();
        tvPhoneNum.setText("(" + UserSpf.getMbrPhone() + ")");
        tvName.setText("驼老板");
        tvRole.setVisibility(StringUtil.isNotEmpty(mbrId) ? View.VISIBLE : View.GONE);
    }
}
