/*
 * Pages through all of the driver's container transactions and keeps only the ferry-container ones
 * for the list; tapping a row opens BusinessDetailsActivity. Paging counts the raw records from
 * the server, not the rows shown, by comparing loadedCount with the inherited totalCount and
 * pageNo. When every record on a page is filtered out, the next page is requested at once, so the
 * list keeps filling without a scroll.
 */
package com.galnodor.dugui.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvedor.base.BaseActivity;
import com.solvedor.config.UserSpf;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.TranzOperationListEntity;
import com.galnodor.dugui.model.DriverModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 渡柜配载订单：首页“渡柜配载订单”入口进入。
 * <p>
 * 分页列出司机的全部交易(getContainerTranzOperationList，operationStatus 0)，只显示渡柜的
 * (出口的货单类型 "2" / "10" 在出口配载订单里看)；点一行打开运单详情(BusinessDetailsActivity，
 * 带 "DatasetBean"，与 web app 的 jumpToDuguiOrderDetail 相同)。
 */
public class LoadingRecordActivity extends BaseActivity {

    private static final int OPERATION_STATUS_ALL = 0;

    @BindView(R.id.flStatus)
    FrameLayout flStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lBar)
    LinearLayout lBar;
    @BindView(R.id.rcvRecord)
    RecyclerView rcvRecord;
    @BindView(R.id.tvRecordEmpty)
    TextView tvRecordEmpty;

    private LoadingRecordAdapter adapter;
    /**
     * True while a page request is outstanding; it stops scroll loads and chained loads from
     * asking twice.
     */
    private boolean loading;
    /**
     * Number of records received from the server, exports included; it differs from
     * adapter.getItemCount() whenever exports were filtered out.
     */
    private int loadedCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading_record;
    }

    @Override
    protected void init() {
        initToolbar4(lBar);
        adapter = new LoadingRecordAdapter();
        rcvRecord.setLayoutManager(new LinearLayoutManager(this));
        rcvRecord.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> openDetail(position));
        rcvRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll that reaches the bottom edge loads more.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        refresh();
    }

    public void refresh() {
        getContainerTranzOperationList(1);
    }

    public void loadMore() {
        // Compared with loadedCount, not with the rows shown, so filtered-out exports do not make
        // it keep asking for pages the server has already sent.
        if (!loading && loadedCount < totalCount) {
            getContainerTranzOperationList(pageNo + 1);
        }
    }

    private void getContainerTranzOperationList(final int page) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        loading = true;
        DriverModel.getInstance()
                .getContainerTranzOperationList(UserSpf.getMbrId(), OPERATION_STATUS_ALL, page, pageSize)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(entity -> {
                    loading = false;
                    getContainerTranzOperationList2View(page, entity);
                });
    }

    public void getContainerTranzOperationList2View(int page, TranzOperationListEntity entity) {
        if ("0".equals(entity.getCode())) {
            List<TranzOperationListEntity.DatasetBean> dataset = entity.getDataset();
            // received counts the raw records before filtering; null entries and exports are
            // dropped only from what is shown.
            int received = dataset == null ? 0 : dataset.size();
            List<TranzOperationListEntity.DatasetBean> dugui = new ArrayList<>();
            if (dataset != null) {
                for (TranzOperationListEntity.DatasetBean bean : dataset) {
                    if (bean != null && !isExport(bean)) {
                        dugui.add(bean);
                    }
                }
            }
            pageNo = page;
            if (page == 1) {
                loadedCount = received;
                adapter.setItems(dugui);
            } else {
                // Example with pageSize 10 and a server total of 25: page 1 brings 10 records, 3
                // of them exports, so 7 rows show and loadedCount is 10. Page 3 brings 5, and
                // loadedCount reaches 25, which ends paging.
                loadedCount += received;
                adapter.addAll(dugui);
            }
            totalCount = Math.max(entity.getTotalCount(), loadedCount);
            // An empty page ends paging by pulling totalCount down to what has been received.
            if (received == 0) {
                totalCount = loadedCount;
            }
            // A page of only exports adds no rows and may leave nothing to scroll, so the next
            // page is fetched right away. loading is already false here, so loadMore() is not
            // blocked.
            if (received > 0 && dugui.isEmpty()) {
                loadMore();
            }
        } else {
            String msg = entity.getMessage();
            Toasts.showErrorShort(this, StringUtil.isEmpty(msg) ? getString(R.string.duguif_load_fail) : msg);
        }
        tvRecordEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private static boolean isExport(TranzOperationListEntity.DatasetBean bean) {
        // shelfType "2" or "10" counts as export; a null type matches neither and is kept.
        return "2".equals(bean.getShelfType()) || "10".equals(bean.getShelfType());
    }

    public void openDetail(int position) {
        TranzOperationListEntity.DatasetBean bean = adapter.getItem(position);
        // No detail screen opens for a position without an item.
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(this, BusinessDetailsActivity.class);
        intent.putExtra("DatasetBean", bean);
        startActivity(intent);
    }
}
