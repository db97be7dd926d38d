/*
 * Shows the details of one export transport order and opens related screens from it. init reads a
 * DatasetBean and a tradeId from the launching Intent, and initView copies the bean's fields into
 * the bound views. Click handlers then open the fee list with the tradeId, feedback with the bean,
 * the dispatch and entrust documents after caching them locally, the EIR document images, and a
 * map chooser for navigating to the loading address. Every handler except the fee list reads the
 * bean field, which init sets only when the extra has the expected type.
 */
package com.galnodor.dugui.view.activity.export;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvedor.base.BaseActivity;
import com.solvedor.config.PathConfig;
import com.solvedor.config.ServerConfig;
import com.solvedor.util.DownloadUtil;
import com.solvedor.util.GlideUtil;
import com.solvedor.util.MapUtil;
import com.solvedor.util.Md5;
import com.solvedor.util.StringUtil;
import com.solvedor.util.TextUtil;
import com.solvedor.util.Toasts;
import com.solvedor.view.ManagerShowPictureActivity;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.TranzOperationListEntity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExportOrderDetailActivity extends BaseActivity {

    @BindView(R.id.flStatus)
    FrameLayout flStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvCompanyNameCn)
    TextView tvCompanyNameCn;
    @BindView(R.id.tvCompanyNameEn)
    TextView tvCompanyNameEn;
    @BindView(R.id.tvCertificateNo)
    TextView tvCertificateNo;
    @BindView(R.id.tvCarCompName)
    TextView tvCarCompName;
    @BindView(R.id.tvBusinessType)
    TextView tvBusinessType;
    @BindView(R.id.ll_feelist_status)
    View llFeelistStatus;
    @BindView(R.id.tv_usename)
    TextView tvApUsername;
    @BindView(R.id.tv_billUpDatetime)
    TextView tvBillUpDatetime;
    @BindView(R.id.tv_tradeConfirmDatetime)
    TextView tvTradeConfirmDatetime;
    @BindView(R.id.tv_payDatetime)
    TextView tvPayDatetime;
    @BindView(R.id.tv_actual_freight_fee)
    TextView tvActualFreightFee;
    @BindView(R.id.tv_tradeStatus)
    TextView tvTradeStatus;
    @BindView(R.id.tv_feelistStatus)
    TextView tvFeelistStatus;
    @BindView(R.id.l_bar)
    LinearLayout lBar;
    @BindView(R.id.tv_pickValidTime)
    TextView tvPickValidTime;
    @BindView(R.id.tv_contaNo)
    TextView tvContaNo;
    @BindView(R.id.tv_waighType)
    TextView tvWeightType;
    @BindView(R.id.tv_twincont_allow)
    TextView tvTwincontAllow;
    @BindView(R.id.tv_requiredArriveTime)
    TextView tvRequiredArriveTime;
    @BindView(R.id.ll_return_valid_time)
    LinearLayout llReturnValidTime;
    @BindView(R.id.tv_return_valid_time)
    TextView tvReturnValidTime;
    @BindView(R.id.tv_contaTypesizeOwner)
    TextView tvContaTypesizeOwner;
    @BindView(R.id.tv_pickup_addr)
    TextView tvPickupAddr;
    @BindView(R.id.tv_pickupPhone)
    TextView tvPickupPhone;
    @BindView(R.id.tv_returnAddr)
    TextView tvReturnAddr;
    @BindView(R.id.tv_returnPhone)
    TextView tvReturnPhone;
    @BindView(R.id.tv_business_status)
    TextView tvBusinessStatus;
    @BindView(R.id.tv_dispatcher_phone)
    TextView tvDispatcherPhone;
    @BindView(R.id.loading_addr)
    TextView tvLoadingAddr;
    @BindView(R.id.tv_loading_addr_phone)
    TextView tvLoadingAddrPhone;
    @BindView(R.id.tv_emark)
    TextView tvDispatchRemark;

    /**
     * Order row passed in under the "DatasetBean" extra; it is the single source for initView and
     * for every click handler that reads order data.
     */
    private TranzOperationListEntity.DatasetBean bean;

    @BindView(R.id.tv_pickup_remark)
    TextView tvPickupRemark;
    @BindView(R.id.tv_return_remark)
    TextView tvReturnRemark;
    @BindView(R.id.tv_title_return_name)
    TextView tvFinalReturnNameTitle;
    @BindView(R.id.tv_customs_mode)
    TextView tvCustomsMode;
    @BindView(R.id.tv_bill_mode)
    TextView tvBillMode;
    //审核状态
    @BindView(R.id.tv_return_examine_status)
    TextView tvReturnExamineStatus;
    @BindView(R.id.final_pickup_up_name)
    TextView tvFinalPickupName;
    @BindView(R.id.final_return_name)
    TextView tvFinalReturnName;
    @BindView(R.id.tv_entrust_bill)
    TextView tvEntrustBill;

    /**
     * Taken separately from the "tradeId" extra and forwarded unchanged to the fee list screen.
     */
    private String tradeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_export_order_detail;
    }

    @Override
    protected void init() {
        // Set up the toolbar before reading extras, so the bar is ready even when no bean arrives.
        initToolbar4(lBar);
        Serializable serializableExtra = getIntent().getSerializableExtra("DatasetBean");
        tradeId = getIntent().getStringExtra("tradeId");
        // The instanceof check also rejects a missing extra, because null fails instanceof; the
        // views are then left as the layout defines them.
        if (serializableExtra instanceof TranzOperationListEntity.DatasetBean) {
            this.bean = (TranzOperationListEntity.DatasetBean) serializableExtra;//详情页面
            initView();
        }
    }

    /**
     * 流水清单
     */
    @OnClick(R.id.ll_feelist_status)
    public void llFeelistStatus(View view) {
        // Only the tradeId is passed here, so this screen works even if the bean was not
        // delivered.
        Intent intent = new Intent(this, ExpensesListActivity.class);
        intent.putExtra("tradeId", tradeId);
        startActivity(intent);
    }

    /**
     * 反馈详情；
     */
    @OnClick(R.id.ll_feedback)
    public void llFeedback(View view) {
        Intent intent = new Intent(this, ArkFeedbackActivity.class);
        // The whole bean is passed through as a Serializable extra.
        intent.putExtra("item", bean);
        startActivity(intent);
    }

    /**
     * 交单凭证
     */
    @OnClick(R.id.ll_dispatchBillUrl)
    public void llDispatchBillUrl(View view) {
        // The document is fetched into the image cache first, so its size can be checked before
        // the viewer opens.
        String imagePath = bean.getDispatchBillUrl();
        String imagePath2 = ServerConfig.COMMON_EIR_PICTRUE + imagePath;
        // The cache file name is the MD5 of the full URL, so the same URL always maps to the same
        // file and the success handler can rebuild the name to find it.
        DownloadUtil.get().download(imagePath2, PathConfig.CachePath.IMAGE.getPath(),
                Md5.getMD5(imagePath2), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                // Show the toast or start the viewer via runOnUiThread, so that work happens on
                // the main thread.
                runOnUiThread(new Runnable() {
                    final File file = new File(PathConfig.CachePath.IMAGE.getPath(), Md5.getMD5(imagePath2));

                    public void run() {
                        // A cached file under 50 bytes is taken as having no real image, and only
                        // a warning is shown. A missing file, or one of 50 bytes or more, opens
                        // the viewer.
                        if (file.exists() && file.length() < 50L) {
                            Toasts.showWarningShort(ExportOrderDetailActivity.this, "没有图片");
                        } else {
                            Intent intent = new Intent(
                                    ExportOrderDetailActivity.this, ManagerShowPictureActivity.class);
                            List<String> images = new ArrayList<>();
                            // Builds the same URL as imagePath2 from the bean. The viewer loads it
                            // by URL, not from the cached file.
                            images.add(ServerConfig.COMMON_EIR_PICTRUE + bean.getDispatchBillUrl());
                            intent.putExtra("images", (Serializable) images);
                            intent.putExtra("isShowShadre", true);
                            // The list holds one URL here, so the count title is only added when
                            // more than one image is present.
                            if (images.size() > 1) {
                                String title = String.format("单证有%d张", images.size());
                                intent.putExtra("title", title);
                            }
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                //下载失败
                Toasts.showWarningShort(ExportOrderDetailActivity.this, "没有图片");
            }
        });
    }

    /**
     * 委托单证
     */
    @OnClick(R.id.tv_entrust_bill)
    public void tvEntrustBill(View view) {
        // Follows the same download, size check and viewer flow as the dispatch document. The
        // viewer gets imagePath2 directly and the "isShowShadre" flag set to false.
        String imagePath = bean.getEntrustBillUrl();
        String imagePath2 = ServerConfig.COMMON_EIR_PICTRUE + imagePath;
        DownloadUtil.get().download(imagePath2, PathConfig.CachePath.IMAGE.getPath(),
                Md5.getMD5(imagePath2), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                runOnUiThread(new Runnable() {
                    final File file = new File(PathConfig.CachePath.IMAGE.getPath(), Md5.getMD5(imagePath2));

                    public void run() {
                        // Same 50-byte threshold as the dispatch document: a tiny cached file
                        // counts as no picture.
                        if (file.exists() && file.length() < 50L) {
                            Toasts.showWarningShort(ExportOrderDetailActivity.this, "没有图片");
                        } else {
                            Intent intent = new Intent(
                                    ExportOrderDetailActivity.this, ManagerShowPictureActivity.class);
                            List<String> images = new ArrayList<>();
                            images.add(imagePath2);
                            intent.putExtra("images", (Serializable) images);
                            intent.putExtra("isShowShadre", false);
                            if (images.size() > 1) {
                                String title = String.format("单证有%d张", images.size());
                                intent.putExtra("title", title);
                            }
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                //下载失败
                Toasts.showWarningShort(ExportOrderDetailActivity.this, "没有图片");
            }
        });
    }

    /**
     * 订单单证
     */
    @OnClick(R.id.tv_eir_pic)
    public void tvEirPic(View view) {
        // urlBoth is a comma-separated list of image paths. It is empty when there are no document
        // images, and then only a warning is shown.
        String urlBoth = bean.getUrlBoth();
        if (StringUtil.isEmpty(urlBoth)) {
            Toasts.showWarningShort(this, "没有单证图片");
            return;
        }
        List<String> images = new ArrayList<>();
        // A value without a comma is kept as one entry, so a single path is not passed through the
        // splitter.
        if (urlBoth.contains(",")) {
            images = StringUtil.splitToList(",", urlBoth);
        } else {
            images.add(urlBoth);
        }
        ArrayList<String> imageUrls = new ArrayList<>();
        for (String image : images) {
            // Entries containing ':' only get the common picture prefix. Other entries get a
            // bill-specific base made by formatting DUGUI_IMAGE_URL with the bill id, with the
            // entry appended. For example, "a.jpg,x:b.jpg" yields the bill-based URL for a.jpg and
            // the common-prefix URL for x:b.jpg.
            if (image.contains(":")) {
                imageUrls.add(ServerConfig.COMMON_EIR_PICTRUE + image);
            } else {
                imageUrls.add(String.format(ServerConfig.DUGUI_IMAGE_URL, bean.getBillId()) + image);
            }
        }
        // Opens the viewer over the full list at index 0.
        ManagerShowPictureActivity.show(this, "", 0, true,
                imageUrls);
    }

    @OnClick(R.id.tv_title_navig)
    public void tvNavigation() {
        double loadingLongitude = bean.getLoadingLongitude();
        double loadingLatitude = bean.getLoadingLatitude();
        // Navigation targets the loading cargo address and its stored longitude and latitude.
        String address = bean.getLoadingCargoDetailAddress();
        if (StringUtil.isNotEmpty(address)) {
            // Drops the address label prefix in both its half-width and full-width colon forms, so
            // only the address itself reaches the map app.
            address = address.replace("地址:", "");
            address = address.replace("地址：", "");
        }
        // 供导航回调使用的最终地址
        final String destination = address;
        String mapType = bean.getMapType();
        //是否安装百度地图
        boolean baiduMapInstalled = MapUtil.isBaiduMapInstalled();
        //是否安装高德地图
        boolean gdMapInstalled = MapUtil.isGdMapInstalled();
        // Each title is marked installed or not installed, so the list shows the state of both
        // apps before the user picks one.
        String baiduTitle = "百度地图";
        if (baiduMapInstalled) {
            baiduTitle += "(已安装)";
        } else {
            baiduTitle += "(未安装)";
        }
        String gdTitle = "高德地图";
        if (gdMapInstalled) {
            gdTitle += "(已安装)";
        } else {
            gdTitle += "(未安装)";
        }
        // The same package name goes to whichever map the user picks: a mapType of "1" selects the
        // Gaode package, and any other value, null included, selects the Baidu package.
        String packageName = "1".equals(mapType) ? MapUtil.PN_GAODE_MAP : MapUtil.PN_BAIDU_MAP;
        new MaterialDialog.Builder(this)
                .items(gdTitle, baiduTitle)
                .itemsCallback((dialog, view, which, text) -> {
                    if (which == 0) {
                        //高德
                        if (!gdMapInstalled) {
                            Toasts.showInfoLong(this, "您还未安装高德地图，请安装后重试");
                            return;
                        }
                        // The zeros and null leave the start point unset; only the destination
                        // coordinates and name are filled in.
                        MapUtil.openGaoDeNavi(this, 0, 0, null, loadingLatitude, loadingLongitude, destination, packageName);
                    } else if (which == 1) {
                        if (!baiduMapInstalled) {
                            Toasts.showInfoLong(this, "您还未安装百度地图，请安装后重试");
                            return;
                        }
                        MapUtil.openBaiDuNavi(this, 0, 0, null, loadingLatitude, loadingLongitude, destination, packageName);
                    }
                }).negativeText("取消")
                .show();
    }

    private void initView() {
        // Shows the name alone when there is no mobile number, otherwise as "name/mobile".
        if (TextUtils.isEmpty(bean.getApMobile())) {
            TextUtil.setText(tvApUsername, bean.getApUsername());
        } else {
            TextUtil.setText(tvApUsername, bean.getApUsername() + "/" + bean.getApMobile());
        }
        TextUtil.setText(tvBillUpDatetime, bean.getBillUpDatetime());
        TextUtil.setText(tvTradeConfirmDatetime, bean.getTradeConfirmDatetime());
        TextUtil.setText(tvPayDatetime, bean.getPayDatetime());
        // When the fee string is null the view is left untouched and keeps its layout text.
        if (bean.getFreightFeeStr() != null) {
            TextUtil.setText(tvActualFreightFee, bean.getFreightFeeStr());
        }
        TextUtil.setText(tvFeelistStatus, bean.getFeelistStatus());
        TextUtil.setText(tvTradeStatus, bean.getTradeStatus());
        GlideUtil.loadImage(this, ivLogo, ServerConfig.COMMON_EIR_PICTRUE + bean.getCompanyLogo());
        tvCompanyNameCn.setText(bean.getCompCshortname());

        TextUtil.setText(tvCompanyNameEn, bean.getCompEshortname());

        TextUtil.setText(tvCertificateNo, bean.getCertificateNo());

        TextUtil.setText(tvCarCompName, bean.getCarCompName());

        // The title colour is read before any branch changes it, so branches other than "9" can
        // set it back to this value.
        int currentTextColor = tvFinalReturnNameTitle.getCurrentTextColor();
        // A shelfType of "9" is labelled in orange and its return name and title in warning red.
        // "10", "2" and "5" get their own labels in the normal colour, and any other value shows
        // "--".
        if ("9".equals(bean.getShelfType())) {
            TextUtil.setText(tvBusinessType, "渡柜(补料柜)");
            tvBusinessType.setTextColor(getResources().getColor(R.color.colorOrange));
            tvFinalReturnNameTitle.setTextColor(getResources().getColor(R.color.colorWarningRed));
            tvFinalReturnName.setTextColor(getResources().getColor(R.color.colorWarningRed));
        } else if ("10".equals(bean.getShelfType())) {
            TextUtil.setText(tvBusinessType, "出口(还柜)");
            tvBusinessType.setTextColor(getResources().getColor(R.color.colorTextFF));
            tvFinalReturnNameTitle.setTextColor(currentTextColor);
            tvFinalReturnName.setTextColor(getResources().getColor(R.color.colorTextFF));
        } else if ("2".equals(bean.getShelfType())) {
            TextUtil.setText(tvBusinessType, "出口");
            tvBusinessType.setTextColor(getResources().getColor(R.color.colorTextFF));
            tvFinalReturnNameTitle.setTextColor(currentTextColor);
            tvFinalReturnName.setTextColor(getResources().getColor(R.color.colorTextFF));
        } else if ("5".equals(bean.getShelfType())) {
            TextUtil.setText(tvBusinessType, "渡柜");
            tvBusinessType.setTextColor(getResources().getColor(R.color.colorTextFF));
            tvFinalReturnNameTitle.setTextColor(currentTextColor);
            tvFinalReturnName.setTextColor(getResources().getColor(R.color.colorTextFF));
        } else {
            TextUtil.setText(tvBusinessType, "--");
            tvBusinessType.setTextColor(getResources().getColor(R.color.colorTextFF));
            tvFinalReturnNameTitle.setTextColor(currentTextColor);
            tvFinalReturnName.setTextColor(getResources().getColor(R.color.colorTextFF));
        }

        TextUtil.setText(tvReturnExamineStatus, bean.getReturnExamineStatus());
        TextUtil.setText(tvWeightType, bean.getWeightType());
        // Shows the twin container setting and its mode together, joined by a comma.
        TextUtil.setText(tvTwincontAllow, bean.getTwincontAllow() + "," + bean.getTwincontMode());
        TextUtil.setText(tvPickValidTime, bean.getPickValidTime());
        TextUtil.setText(tvReturnValidTime, bean.getReturnValidTime());
        TextUtil.setText(tvRequiredArriveTime, bean.getRequiredArriveTime());
        TextUtil.setText(tvContaNo, bean.getContaNo());
        TextUtil.setText(tvContaTypesizeOwner, bean.getContaTypesizeOwner());

        // The pickup and return sections each show the short address name, then the detail
        // address, phone and attention note.
        TextUtil.setText(tvFinalPickupName, bean.getPickupAddress());

        TextUtil.setText(tvPickupAddr, bean.getPickupDetailAddress());
        TextUtil.setText(tvPickupPhone, bean.getPickupTelephone());
        TextUtil.setText(tvPickupRemark, bean.getPickupAttention());

        TextUtil.setText(tvFinalReturnName, bean.getReturnAddress());

        TextUtil.setText(tvReturnAddr, bean.getReturnDetailAddress());
        TextUtil.setText(tvReturnPhone, bean.getReturnTelephone());
        TextUtil.setText(tvReturnRemark, bean.getReturnAttention());

        TextUtil.setText(tvBusinessStatus, bean.getBusinessStatus());
        TextUtil.setText(tvDispatcherPhone, bean.getDispatcherPhone());
        TextUtil.setText(tvLoadingAddr, bean.getLoadingCargoDetailAddress());
        TextUtil.setText(tvDispatcherPhone, bean.getDispatcherPhone());
        TextUtil.setText(tvLoadingAddrPhone, bean.getLoadingAddrPhone());
        //海关申报方式
        TextUtil.setText(tvCustomsMode, bean.getCustomsMode());
        // Only a billMode of exactly "0" shows the message that this is not supported and the EIR
        // document must be printed. Any other value, null included, shows that it is supported.
        TextUtil.setText(tvBillMode, "0".equals(bean.getBillMode()) ? "不支持，请打印EIR单证作业" : "支持");
        TextUtil.setText(tvDispatchRemark, bean.getExDispatchRemark());
    }


}
