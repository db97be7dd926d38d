/*
 * Runs the driver's paged list of offered ferry-container bills. Scrolling to the bottom asks for
 * the next page, and tapping a row opens a dialog whose buttons either take the order or open
 * DuguiInfoActivity on the whole list. The inherited pageNo and totalCount, together with the
 * loading flag, decide whether another page may be requested. The takeOrder result chooses between
 * a toast with a refresh, a toast alone, nothing, or the failure screen.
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvedor.base.BaseActivity;
import com.solvedor.config.UserSpf;
import com.solvedor.util.NumberUtil;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.solvedor.widget.LoadingLayoutHelper;
import com.galnodor.dugui.R;
import com.galnodor.dugui.adapter.rcv.DuguiListFrgmAdapter;
import com.galnodor.dugui.entity.PrintBillsEntity;
import com.galnodor.dugui.entity.TakeOrderBean;
import com.galnodor.dugui.model.DriverModel;
import com.galnodor.dugui.rxevent.DriverPreSignAtEvent;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.math.BigDecimal;
import java.util.List;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

/**
 * 渡柜配载业务：首页“渡柜配载业务”入口进入。
 * <p>
 * 分页列出可接的渡柜运单(recommendBill)，点一张运单弹出接单确认(可先查看详情)，确认后接单(takeOrder)：
 * 成功时提示并刷新列表；被拒绝时打开接单失败页(CarriageFailActivity，带 "TakeOrderBean")。
 * 失败页 / 未绑定页返回时发出 RxBus 17(DriverPreSignAtEvent)，本页收到后刷新列表。
 */
public class DuGuiHomeActivity extends BaseActivity {

    @BindView(R.id.flStatus)
    FrameLayout flStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lBar)
    LinearLayout lBar;
    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;
    @BindView(R.id.rcvDugui)
    RecyclerView rcvDugui;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    private DuguiListFrgmAdapter adapter;
    /**
     * True from the moment a page request is sent until its result arrives; loadMore() will not
     * start a second request while it is set.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_du_gui_home;
    }

    @Override
    protected void init() {
        initToolbar4(lBar);
        // Paired with unRegister in onDestroy(); without it driverPreSignEvent never fires.
        RxBus.get().register(this);

        adapter = new DuguiListFrgmAdapter(this);
        rcvDugui.setLayoutManager(new LinearLayoutManager(this));
        rcvDugui.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> showTakeDialog(position));
        rcvDugui.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the list is at its bottom edge.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        refresh();
    }

    public void refresh() {
        recommendBill(1);
    }

    public void loadMore() {
        // Example: with 20 rows shown and totalCount 35, page pageNo + 1 is requested; once the
        // rows reach totalCount, scrolling stops loading.
        if (!loading && adapter.getItemCount() < totalCount) {
            recommendBill(pageNo + 1);
        }
    }

    private void recommendBill(final int page) {
        // No request is made for a closing or destroyed activity, so a refresh from an RxBus event
        // after finish() does nothing.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        loading = true;
        DriverModel.getInstance()
                .recommendBill(UserSpf.getMbrId(), page, pageSize)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(entity -> {
                    loading = false;
                    recommendBill2View(page, entity);
                });
    }

    public void recommendBill2View(int page, PrintBillsEntity entity) {
        if ("0".equals(entity.getCode())) {
            List<PrintBillsEntity.DatasetBean> dataset = entity.getDataset();
            // pageNo advances only on a successful response, so after an error code the same page
            // is asked for again on the next scroll.
            pageNo = page;
            // Page 1 replaces the rows, so refresh() starts over; any later page is appended.
            if (page == 1) {
                adapter.setItems(dataset);
            } else {
                adapter.addAll(dataset);
            }
            // Taking the larger value keeps totalCount from falling below the rows already shown.
            totalCount = Math.max(entity.getTotalCount(), adapter.getItemCount());
            // An empty later page means there are no more rows, whatever the count says. For
            // example, a claimed total of 30 with 20 rows loaded becomes 20, which stops
            // loadMore().
            if (page > 1 && (dataset == null || dataset.isEmpty())) {
                totalCount = adapter.getItemCount();
            }
        } else {
            String msg = entity.getMessage();
            Toasts.showErrorShort(this, StringUtil.isEmpty(msg) ? getString(R.string.duguif_load_fail) : msg);
        }
        // Runs on both branches, so the count and the empty hint match the adapter even after an
        // error.
        showCount();
    }

    private void showCount() {
        tvTotalCount.setText(getString(R.string.duguif_home_count, totalCount));
        tvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void showTakeDialog(final int position) {
        final PrintBillsEntity.DatasetBean bill = adapter.getItem(position);
        if (bill == null) {
            return;
        }
        boolean twin = StringUtil.isNotEmpty(bill.getTwinId());
        // A twin id means two containers move together. For example, size "40" with a twin id
        // gives "40'x 2", and without one "40'x 1".
        String contaSize = bill.getContaSize() + (twin ? "'x 2" : "'x 1");
        String content = getString(R.string.duguif_take_content,
                StringUtil.isEmpty(bill.getPickupAddress(), "--"),
                StringUtil.isEmpty(bill.getReturnAddress(), "--"),
                contaSize,
                netAmount(bill),
                StringUtil.isEmpty(bill.getPickValidTime(), "--"));
        new MaterialDialog.Builder(this)
                .title(R.string.duguif_take_title)
                .content(content)
                .positiveText(R.string.duguif_take_ok)
                .negativeText(R.string.duguif_cancel)
                .neutralText(R.string.duguif_take_detail)
                .onPositive((dialog, which) -> takeOrder(bill))
                .onNeutral((dialog, which) -> {
                    Intent intent = new Intent(this, DuguiInfoActivity.class);
                    intent.putExtra("list", adapter.getList());
                    intent.putExtra("position", position);
                    startActivity(intent);
                })
                .show();
    }

    /**
     * Net fee shown in the dialog is the business total minus the service fee once per container.
     * Example: total 500, service 20, twin bill gives 500 - 20 × 2 = 460, shown as "¥ " plus
     * numFormat45 of 460. No total gives "--", and no service fee leaves the total unchanged.
     */
    private static String netAmount(PrintBillsEntity.DatasetBean bill) {
        BigDecimal total = bill.getTotalBusineAmount();
        if (total == null) {
            return "--";
        }
        BigDecimal service = bill.getServiceAmount();
        if (service != null) {
            int count = StringUtil.isEmpty(bill.getTwinId()) ? 1 : 2;
            total = total.subtract(service.multiply(BigDecimal.valueOf(count)));
        }
        return "¥ " + NumberUtil.numFormat45(total);
    }

    public void takeOrder(PrintBillsEntity.DatasetBean bill) {
        // The loading dialog cannot be cancelled and is closed in the result callback before the
        // result is handled.
        LoadingLayoutHelper.showDialogForLoading(this, getString(R.string.duguif_take_loading), false);
        DriverModel.getInstance()
                .takeOrder(bill.getBillId(), UserSpf.getMbrId(), UserSpf.getMbrPhone())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(takeOrderBean -> {
                    LoadingLayoutHelper.cancelDialogForLoading();
                    takeOrder2View(takeOrderBean);
                });
    }

    public void takeOrder2View(TakeOrderBean takeOrderBean) {
        // Code outcomes: "0" shows success and reloads page 1; "5000" or "503" only shows the
        // server message; "4000" does nothing; every other code, null included, opens
        // CarriageFailActivity with the whole bean.
        String code = takeOrderBean.getCode();
        if ("0".equals(code)) {
            String msg = takeOrderBean.getMessage();
            Toasts.showSuccessLong(this, StringUtil.isEmpty(msg) ? getString(R.string.duguif_take_success) : msg);
            refresh();
        } else if ("5000".equals(code) || "503".equals(code)) {
            Toasts.showErrorLong(this, takeOrderBean.getMessage());
        } else if (!"4000".equals(code)) {
            Intent intent = new Intent(this, CarriageFailActivity.class);
            intent.putExtra("TakeOrderBean", takeOrderBean);
            startActivity(intent);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where refresh() may update the
     * adapter.
     */
    @Subscribe(code = 17, threadMode = ThreadMode.MAIN)
    public void driverPreSignEvent(DriverPreSignAtEvent event) {
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unRegister(this);
    }
}
