/*
 * Shows a paged list of the member's trade operations for one status and handles the row actions
 * passed back from the adapter. Paging runs from refresh or loadMore through load to list2View. A
 * loading flag guards against overlapping requests, and pageNo and pageTotal decide whether
 * another page exists. Each row action chains a request and a handler. Cancelling fetches the
 * reasons, shows a picker dialog, posts the chosen reason and then refreshes page 1 on success.
 * The fee action fetches the fee detail and opens the expenses screen with it.
 */
package com.galnodor.dugui.view.fragment.export;

import static com.uber.autodispose.AutoDispose.autoDisposable;
import static com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvedor.base.BaseBean;
import com.solvedor.base.BaseFragment;
import com.solvedor.config.UserSpf;
import com.solvedor.rx.RxApiSubscriber;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.galnodor.dugui.R;
import com.galnodor.dugui.adapter.rcv.ExportRecordFrgmAdapter;
import com.galnodor.dugui.entity.AdditionalFeeDetail;
import com.galnodor.dugui.entity.TradeCancelReasonEntity;
import com.galnodor.dugui.entity.TranzOperationListEntity;
import com.galnodor.dugui.model.ArkCommonModel;
import com.galnodor.dugui.model.DriverModel;
import com.galnodor.dugui.view.activity.export.ExpensesListActivity;
import com.galnodor.dugui.view.dialog.CancelAppointmentAtDialog;

import java.util.ArrayList;

/**
 * 出口交易记录列表(getContainerTranzOperationList，分页，滑到底部加载下一页)。
 * operationStatus 由参数 "operationStatus" 带入：1 进行中(可取消、反馈，显示节点进度)，其他为历史记录。
 * 列表行的“交易取消”调用 {@link #applyCancelExBill}，“录入费用”调用 {@link #getAdditionalFeeDetails}。
 */
public class ExportRecordFragment extends BaseFragment {

    @BindView(R.id.rcvExRecord)
    RecyclerView rcvExRecord;
    @BindView(R.id.tvExRecordEmpty)
    TextView tvExRecordEmpty;

    /**
     * Defaults to 1 when no arguments are supplied; the value is passed to the adapter and to
     * every list request.
     */
    private int operationStatus = 1;
    private ExportRecordFrgmAdapter adapter;
    private boolean loading;

    public static ExportRecordFragment newInstance(int operationStatus) {
        ExportRecordFragment fragment = new ExportRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("operationStatus", operationStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_export_record;
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            operationStatus = getArguments().getInt("operationStatus", 1);
        }
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        rcvExRecord.setLayoutManager(manager);
        adapter = new ExportRecordFrgmAdapter(mActivity, this, operationStatus);
        rcvExRecord.setAdapter(adapter);
        // Only downward scrolls count. Reaching the last item asks for the next page, and the
        // checks in loadMore keep repeated scroll events from firing extra requests.
        rcvExRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy <= 0) return;
                if (manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadMore();
                }
            }
        });
        refresh();
    }

    public int getOperationStatus() {
        return operationStatus;
    }

    public ExportRecordFrgmAdapter getAdapter() {
        return adapter;
    }

    public void refresh() {
        load(1);
    }

    public void loadMore() {
        // Skips while a request is in flight or once the last known page has been reached.
        if (!loading && pageNo < pageTotal) {
            load(pageNo + 1);
        }
    }

    private void load(int page) {
        // Set before subscribing and cleared on both success and error. If the error path left it
        // set, loadMore would never fire again.
        loading = true;
        DriverModel.getInstance().getContainerTranzOperationList(UserSpf.getMbrId(), operationStatus, page, pageSize)
                .as(autoDisposable(from(this)))
                .subscribe(entity -> list2View(entity, page), throwable -> {
                    loading = false;
                    throwable.printStackTrace();
                });
    }

    void list2View(TranzOperationListEntity entity, int page) {
        // Reset first, before any early return, so a failed or discarded response still allows
        // further loads.
        loading = false;
        if (tvExRecordEmpty == null) {
            return; // 视图已销毁
        }
        if (!"0".equals(entity.getCode())) {
            String message = StringUtil.isEmpty(entity.getMessage()) ? getString(R.string.export_record_load_fail) : entity.getMessage();
            Toasts.showErrorShort(mActivity, message);
            // A failure on page 1 empties the list and shows the message. On later pages the
            // loaded rows stay and only the toast appears.
            if (page == 1) {
                adapter.clear();
                showEmpty(message);
            }
            return;
        }
        ArrayList<TranzOperationListEntity.DatasetBean> dataset = entity.getDataset();
        totalCount = entity.getTotalCount();
        // Ceiling division with a floor of 1. If pageSize were 10, a total of 25 gives (25 + 9) /
        // 10 = 3 pages, and a total of 0 gives 1.
        pageTotal = Math.max(1, (totalCount + pageSize - 1) / pageSize);
        pageNo = page;
        if (page == 1) {
            adapter.setItems(dataset);
        } else {
            adapter.addAll(dataset);
        }
        // The page contents override the count. A short or null page marks this as the last page,
        // while a full page with no usable total allows exactly one more request; for example, a
        // full page 2 with totalCount 0 sets pageTotal to 3.
        if (dataset == null || dataset.size() < pageSize) {
            pageTotal = pageNo;
        } else if (totalCount <= 0) {
            pageTotal = pageNo + 1;
        }
        // Checked on the whole adapter, so an empty later page does not hide rows already shown.
        if (adapter.getItemCount() == 0) {
            showEmpty(null);
        } else {
            tvExRecordEmpty.setVisibility(View.GONE);
        }
    }

    private void showEmpty(String message) {
        tvExRecordEmpty.setVisibility(View.VISIBLE);
        // With no message the default empty text is used. list2View passes null for a truly empty
        // result and the server message for failures.
        tvExRecordEmpty.setText(StringUtil.isEmpty(message) ? getString(R.string.export_record_empty) : message);
    }

    public void applyCancelExBill(TranzOperationListEntity.DatasetBean item) {
        if (item == null) {
            return;
        }
        ArkCommonModel.getInstance().getTradeCancelReasons()
                .as(autoDisposable(from(this)))
                .subscribe(new RxApiSubscriber<TradeCancelReasonEntity>(this, TradeCancelReasonEntity.class, getString(R.string.export_loading), true) {
                    @Override
                    public void _onNext(TradeCancelReasonEntity entity) {
                        cancelReasons2View(item, entity);
                    }
                });
    }

    void cancelReasons2View(TranzOperationListEntity.DatasetBean item, TradeCancelReasonEntity entity) {
        if (!"0".equals(entity.getCode())) {
            Toasts.showErrorShort(mActivity, StringUtil.isEmpty(entity.getMessage()) ? getString(R.string.export_cancel_fail) : entity.getMessage());
            return;
        }
        if (entity.getDataset() == null || entity.getDataset().isEmpty()) {
            Toasts.showWarningShort(mActivity, getString(R.string.export_cancel_reason_empty));
            return;
        }
        // The fetched reasons replace any earlier value in the shared static field on
        // ArkCommonModel before the dialog is created.
        ArkCommonModel.tradeCancelReasonEntity = entity;
        CancelAppointmentAtDialog dialog = new CancelAppointmentAtDialog(mActivity, true);
        // A null reason shows a warning and sends nothing. Otherwise sendCancel posts the reason's
        // code for this row's trade.
        dialog.setCancelCallback(reason -> {
            if (reason == null) {
                Toasts.showWarningShort(mActivity, getString(R.string.export_cancel_no_reason));
                return;
            }
            sendCancel(item, reason);
        });
        dialog.show();
    }

    private void sendCancel(TranzOperationListEntity.DatasetBean item, TradeCancelReasonEntity.DatasetBean reason) {
        DriverModel.getInstance().applyCancelExBill(item.getTradeId(), UserSpf.getMbrId(), reason.getCode())
                .as(autoDisposable(from(this)))
                .subscribe(new RxApiSubscriber<BaseBean>(this, BaseBean.class, getString(R.string.export_loading), true) {
                    @Override
                    public void _onNext(BaseBean baseBean) {
                        cancel2View(baseBean);
                    }
                });
    }

    void cancel2View(BaseBean baseBean) {
        if ("0".equals(baseBean.getCode())) {
            Toasts.showSuccessShort(mActivity, StringUtil.isEmpty(baseBean.getMessage()) ? getString(R.string.export_cancel_success) : baseBean.getMessage());
            // A successful cancel reloads from page 1 so that the list shows the new state.
            refresh();
        } else {
            Toasts.showErrorShort(mActivity, StringUtil.isEmpty(baseBean.getMessage()) ? getString(R.string.export_cancel_fail) : baseBean.getMessage());
        }
    }

    public void getAdditionalFeeDetails(TranzOperationListEntity.DatasetBean item) {
        if (item == null) {
            return;
        }
        DriverModel.getInstance().getAdditionalFeeDetails(item.getTradeId())
                .as(autoDisposable(from(this)))
                .subscribe(new RxApiSubscriber<AdditionalFeeDetail>(this, AdditionalFeeDetail.class, getString(R.string.export_loading), true) {
                    @Override
                    public void _onNext(AdditionalFeeDetail detail) {
                        fees2View(item, detail);
                    }
                });
    }

    void fees2View(TranzOperationListEntity.DatasetBean item, AdditionalFeeDetail detail) {
        // The expenses screen opens only for a "0" result, carrying the trade id and the fetched
        // detail as extras.
        if (!"0".equals(detail.getCode())) {
            Toasts.showErrorShort(mActivity, StringUtil.isEmpty(detail.getMessage()) ? getString(R.string.export_fee_fail) : detail.getMessage());
            return;
        }
        Intent intent = new Intent(mActivity, ExpensesListActivity.class);
        intent.putExtra("tradeId", item.getTradeId());
        intent.putExtra(ExpensesListActivity.EXTRA_FEE_DETAIL, detail);
        startActivity(intent);
    }
}
