/*
 * Loads shelf orders for the signed-in member on every resume and rebuilds the grouped list from
 * each response. The groups field is kept as the same list the adapter holds, so a child tap's
 * group and child positions map straight back to a bill list for the detail screen. The
 * notification is fetched once, from init, and shown only while no earlier notification dialog is
 * on screen. Both requests are bound to the activity lifecycle through AutoDispose, and their
 * errors are only printed.
 */
package com.galnodor.dugui.view.activity.export;

import static com.uber.autodispose.AutoDispose.autoDisposable;
import static com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvedor.base.BaseActivity;
import com.solvedor.config.UserSpf;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.galnodor.dugui.R;
import com.galnodor.dugui.adapter.rcv.ExportCargoFrgmGroupAdapter;
import com.galnodor.dugui.entity.ExNotificationEntity;
import com.galnodor.dugui.entity.ShelfOrdersEntity;
import com.galnodor.dugui.entity.ShelfOrdersGroupEntity;
import com.galnodor.dugui.model.DriverModel;
import com.galnodor.dugui.view.dialog.ExportCargoOrderDialog;

import java.util.ArrayList;

/**
 * 出口货单：首页入口打开。货单(queryShelfOrders)按 指派 / 组内 / 市场 分组显示，
 * 点一张货单进入货单详情(ExportBusinessDetailListActivity，带入该组的列表和点中的下标)。
 * 打开时查一次出口后台的通知(getExNotification)，有通知时弹出 ExportCargoOrderDialog。
 * 每次回到本页重新查询货单，接单后的列表随之更新。
 */
public class ExportCargoActivity extends BaseActivity {

    @BindView(R.id.flStatus)
    FrameLayout flStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lBar)
    LinearLayout lBar;
    @BindView(R.id.tvExCargoSummary)
    TextView tvExCargoSummary;
    @BindView(R.id.rcvExCargo)
    RecyclerView rcvExCargo;
    @BindView(R.id.tvExCargoEmpty)
    TextView tvExCargoEmpty;

    /**
     * Created once in init; after that, showGroups hands it each new list.
     */
    private ExportCargoFrgmGroupAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the first response. After each load it is the
     * same list the adapter holds, and openDetail indexes it with adapter positions.
     */
    private ArrayList<ShelfOrdersGroupEntity> groups = new ArrayList<>();
    /**
     * The last notification dialog shown; it is checked so a second notification does not open
     * over a visible one.
     */
    private Dialog notifyDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_export_cargo;
    }

    @Override
    protected void init() {
        initToolbar(lBar);
        setActionBarTitle(getString(R.string.export_cargo_title));

        rcvExCargo.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExportCargoFrgmGroupAdapter(this, groups);
        // The group and child positions reported here index groups and its lists directly.
        adapter.setOnChildClickListener((groupedAdapter, holder, groupPosition, childPosition) ->
                openDetail(groupPosition, childPosition));
        rcvExCargo.setAdapter(adapter);

        // Requested once per activity instance, unlike the orders, which reload on each resume.
        getExNotification();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return to this screen, so the list is fetched again
        // each time.
        queryShelfOrders();
    }

    private void queryShelfOrders() {
        // Because it is subscribed in onResume, AutoDispose disposes it at onPause, and a response
        // arriving after that is dropped.
        DriverModel.getInstance().queryShelfOrders(UserSpf.getMbrId(), UserSpf.getMbrPhone())
                .as(autoDisposable(from(this)))
                .subscribe(this::shelfOrders2View, Throwable::printStackTrace);
    }

    void shelfOrders2View(ShelfOrdersEntity entity) {
        // Any code other than "0", including null, is a failure. The server message, or a default
        // string when it is empty, goes to both the toast and the empty view, and the list is
        // cleared.
        if (!"0".equals(entity.getCode())) {
            String message = StringUtil.isEmpty(entity.getMessage()) ? getString(R.string.export_cargo_load_fail) : entity.getMessage();
            Toasts.showErrorShort(this, message);
            showGroups(new ArrayList<>(), message);
            return;
        }
        // Fills the summary template with four counts in order: total, today, tomorrow, day after
        // tomorrow.
        tvExCargoSummary.setText(getString(R.string.export_cargo_summary, entity.getTotalCount(),
                entity.getTodayCount(), entity.getTomorrowCount(), entity.getAfterTomorrowCount()));

        // Sections are added in a fixed order (assigned, group, market), and empty ones are
        // skipped, so positions shift. For example, with no assigned bills and three group bills,
        // position 0 is the group section.
        ArrayList<ShelfOrdersGroupEntity> newGroups = new ArrayList<>();
        addGroup(newGroups, getString(R.string.export_group_assign), entity.getAssignBills());
        addGroup(newGroups, getString(R.string.export_group_group), entity.getGroupBills());
        addGroup(newGroups, getString(R.string.export_group_market), entity.getMarketBills());
        // dataSetMessage is shown only when all three sections were skipped, as the empty-view
        // text.
        showGroups(newGroups, entity.getDataSetMessage());
    }

    private static void addGroup(ArrayList<ShelfOrdersGroupEntity> target, String header,
                                 ArrayList<ShelfOrdersEntity.DatasetBean> bills) {
        // A null or empty list adds no section, so no header appears without bills.
        if (bills != null && !bills.isEmpty()) {
            target.add(new ShelfOrdersGroupEntity(header, bills));
        }
    }

    private void showGroups(ArrayList<ShelfOrdersGroupEntity> newGroups, String emptyMessage) {
        // Replaces the reference instead of mutating the old list, then gives the same list to the
        // adapter so openDetail and the adapter stay aligned.
        groups = newGroups;
        adapter.setmGroups(groups);
        if (groups.isEmpty()) {
            tvExCargoEmpty.setVisibility(View.VISIBLE);
            // An empty message falls back to the default empty-list string.
            tvExCargoEmpty.setText(StringUtil.isEmpty(emptyMessage) ? getString(R.string.export_cargo_empty) : emptyMessage);
        } else {
            tvExCargoEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<ShelfOrdersGroupEntity> getGroups() {
        return groups;
    }

    void openDetail(int groupPosition, int childPosition) {
        // A group or child position outside the current lists is ignored instead of throwing.
        if (groupPosition < 0 || groupPosition >= groups.size()) {
            return;
        }
        ArrayList<ShelfOrdersEntity.DatasetBean> list = groups.get(groupPosition).getList();
        if (list == null || childPosition < 0 || childPosition >= list.size()) {
            return;
        }
        Intent intent = new Intent(this, ExportBusinessDetailListActivity.class);
        // The detail screen gets the whole tapped section under "list" and the tapped index under
        // "position".
        intent.putExtra("list", list);
        intent.putExtra("position", childPosition);
        startActivity(intent);
    }

    private void getExNotification() {
        // Subscribed from init, so AutoDispose ties it to onDestroy.
        DriverModel.getInstance().getExNotification(UserSpf.getMbrId())
                .as(autoDisposable(from(this)))
                .subscribe(this::exNotification2View, Throwable::printStackTrace);
    }

    void exNotification2View(ExNotificationEntity entity) {
        // A failed response or an empty notify message shows nothing.
        if (!"0".equals(entity.getCode()) || StringUtil.isEmpty(entity.getNotifyMsg())) {
            return;
        }
        // A dialog already on screen wins, and the new notification is dropped.
        if (notifyDialog != null && notifyDialog.isShowing()) {
            return;
        }
        // A missing detail becomes an empty bean, and missing names become empty strings. The
        // entity is changed in place before the dialog receives it.
        ExNotificationEntity.NotifyDetailBean detail = entity.getNotifyDetail();
        if (detail == null) {
            detail = new ExNotificationEntity.NotifyDetailBean();
            entity.setNotifyDetail(detail);
        }
        if (detail.getFinalPickupName() == null) detail.setFinalPickupName("");
        if (detail.getLoadingName() == null) detail.setLoadingName("");
        if (detail.getFinalReturnName() == null) detail.setFinalReturnName("");
        // Keeps the dialog returned by show for the next visibility check.
        notifyDialog = new ExportCargoOrderDialog().show(this, entity);
    }
}
