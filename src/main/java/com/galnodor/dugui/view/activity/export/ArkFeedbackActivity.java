/*
 * Shows one trade's container details passed in the intent, with that trade's node feedback rows
 * fetched from DriverModel below them. The static methods form a reusable chain. loadFeedback
 * clears the row container and shows a status hint, then hands the response to feedback2View.
 * feedback2View inflates one row per record, and for each record imageUrls turns the
 * comma-separated image field into full URLs for the picture viewer. The request is tied to the
 * given activity's lifecycle through AutoDispose.
 */
package com.galnodor.dugui.view.activity.export;

import static com.uber.autodispose.AutoDispose.autoDisposable;
import static com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solvedor.base.BaseActivity;
import com.solvedor.config.ServerConfig;
import com.solvedor.util.StringUtil;
import com.solvedor.util.TextUtil;
import com.solvedor.view.ManagerShowPictureActivity;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.ContainerTranzFeedbackList;
import com.galnodor.dugui.entity.TranzOperationListEntity;
import com.galnodor.dugui.model.DriverModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 装柜反馈：带入交易 "item"(TranzOperationListEntity.DatasetBean)，显示交易信息和它的节点反馈列表
 * (getContainerTranzFeedbackList)；反馈带图片时可以打开图片查看。
 */
public class ArkFeedbackActivity extends BaseActivity {

    @BindView(R.id.flStatus)
    FrameLayout flStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lBar)
    LinearLayout lBar;
    @BindView(R.id.tvArkContaNo)
    TextView tvArkContaNo;
    @BindView(R.id.tvArkCertificateNo)
    TextView tvArkCertificateNo;
    @BindView(R.id.tvArkLoading)
    TextView tvArkLoading;
    @BindView(R.id.tvArkPickup)
    TextView tvArkPickup;
    @BindView(R.id.tvArkReturn)
    TextView tvArkReturn;
    @BindView(R.id.tvArkHint)
    TextView tvArkHint;
    @BindView(R.id.llArkRecords)
    LinearLayout llArkRecords;

    /**
     * Stays null when the extra is missing or of another type. Every header field is then set to
     * null and no request is made.
     */
    private TranzOperationListEntity.DatasetBean item;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ark_feedback;
    }

    @Override
    protected void init() {
        initToolbar(lBar);
        setActionBarTitle(getString(R.string.export_ark_title));
        Serializable serializable = getIntent().getSerializableExtra("item");
        // instanceof is also false for null, so a missing extra needs no separate check.
        if (serializable instanceof TranzOperationListEntity.DatasetBean) {
            item = (TranzOperationListEntity.DatasetBean) serializable;
        }
        initView();
        loadFeedback();
    }

    public TranzOperationListEntity.DatasetBean getItem() {
        return item;
    }

    private void initView() {
        boolean has = item != null;
        TextUtil.setText(tvArkContaNo, has ? item.getContaNo() : null);
        TextUtil.setText(tvArkCertificateNo, has ? item.getCertificateNo() : null);
        TextUtil.setText(tvArkLoading, has ? item.getLoadingName() : null);
        TextUtil.setText(tvArkPickup, has ? item.getPickupAddress() : null);
        TextUtil.setText(tvArkReturn, has ? item.getReturnAddress() : null);
    }

    private void loadFeedback() {
        // A null item passes a null trade id, so the static loader shows the empty hint and skips
        // the request.
        loadFeedback(this, item == null ? null : item.getTradeId(), llArkRecords, tvArkHint);
    }

    /**
     * 查询交易的节点反馈列表放进 records；hint 显示查询中、无记录、失败或服务端的提示。
     * BusinessFeedback0Activity 的反馈记录也用它显示。
     */
    public static void loadFeedback(BaseActivity activity, String tradeId, LinearLayout records, TextView hint) {
        // Old rows are removed first so that a reload does not append to them. The hint stays
        // visible until feedback2View has rows to show.
        records.removeAllViews();
        hint.setVisibility(View.VISIBLE);
        if (StringUtil.isEmpty(tradeId)) {
            hint.setText(R.string.export_ark_empty);
            return;
        }
        hint.setText(R.string.export_ark_loading);
        // The subscription is disposed at the lifecycle event that matches the one where it was
        // made, so the callbacks do not run on a torn-down screen.
        DriverModel.getInstance().getContainerTranzFeedbackList(tradeId)
                .as(autoDisposable(from(activity)))
                .subscribe(list -> feedback2View(activity, list, records, hint), throwable -> {
                    // On error the rows stay cleared and only the hint changes.
                    throwable.printStackTrace();
                    hint.setText(R.string.export_ark_fail);
                });
    }

    /**
     * A code of "0" is the only success. Any other code shows the server message, or the fail text
     * when the message is empty. A null or empty dataset shows the empty hint. The hint is hidden
     * only when rows are actually added.
     */
    static void feedback2View(BaseActivity activity, ContainerTranzFeedbackList feedbackList, LinearLayout records, TextView hint) {
        records.removeAllViews();
        if (!"0".equals(feedbackList.getCode())) {
            String message = feedbackList.getMessage();
            hint.setText(StringUtil.isEmpty(message) ? activity.getString(R.string.export_ark_fail) : message);
            return;
        }
        if (feedbackList.getDataset() == null || feedbackList.getDataset().isEmpty()) {
            hint.setText(R.string.export_ark_empty);
            return;
        }
        hint.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (ContainerTranzFeedbackList.DatasetBean record : feedbackList.getDataset()) {
            View row = inflater.inflate(R.layout.item_ark_feedback, records, false);
            TextUtil.setText(row.findViewById(R.id.tvArkNode), record.getNodeName());
            TextUtil.setText(row.findViewById(R.id.tvArkStatus), record.getFeedbackStatus());
            TextUtil.setText(row.findViewById(R.id.tvArkTime), record.getFeedbackTime());
            TextUtil.setText(row.findViewById(R.id.tvArkRemark), record.getRemark());
            TextView tvImages = row.findViewById(R.id.tvArkImages);
            ArrayList<String> images = imageUrls(record.getImages());
            // With no usable image path the label is hidden, so rows without pictures take no
            // space for it.
            if (images.isEmpty()) {
                tvImages.setVisibility(View.GONE);
            } else {
                tvImages.setVisibility(View.VISIBLE);
                tvImages.setText(activity.getString(R.string.export_ark_images, images.size()));
                // Each listener captures its own row's list, so every row opens only its own
                // pictures.
                tvImages.setOnClickListener(v -> ManagerShowPictureActivity.show(activity, "", 0, images));
            }
            records.addView(row);
        }
    }

    static ArrayList<String> imageUrls(String images) {
        ArrayList<String> urls = new ArrayList<>();
        if (StringUtil.isEmpty(images)) {
            return urls;
        }
        for (String image : images.split(",")) {
            String path = image.trim();
            if (path.isEmpty()) continue;
            if (path.startsWith("http://") || path.startsWith("https://")) {
                urls.add(path);
            } else {
                urls.add(ServerConfig.COMMON_EIR_PICTRUE + path);
            }
        }
        return urls;
    }
}
