/*
 * Hosts two order-list pages in a ViewPager and colors the tab labels to follow the selected page.
 * It keeps a reference to each page's fragment as the pager creates or restores it, so the
 * activity can ask every loaded page to refresh. Refresh is triggered from onActivityResult for
 * REQUEST_DETAIL and from onRestart. A flag set by the former makes one later onRestart skip its
 * own refresh.
 */
package com.galnodor.dugui.view.activity.export;

import static com.uber.autodispose.AutoDispose.autoDisposable;
import static com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvedor.base.BaseActivity;
import com.galnodor.dugui.R;
import com.galnodor.dugui.model.DriverModel;
import com.galnodor.dugui.view.fragment.export.ExportRecordFragment;

/**
 * 出口配载订单：两页 ExportRecordFragment，“进行中”(operationStatus 1) 和 “历史记录”(operationStatus 2)。
 * 打开时查一次在线客服开关(DriverModel.mCustomerServiceStatus，列表的“联系客服”用)。
 * 订单详情(请求码 1)返回、或从其他页面(费用、反馈、评价)回到本页时，两页列表都重新查询。
 */
public class ExportRecordActivity extends BaseActivity {

    /**
     * The request code compared in onActivityResult; results for any other request code do not
     * trigger a refresh.
     */
    public static final int REQUEST_DETAIL = 1;

    @BindView(R.id.flStatus)
    FrameLayout flStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lBar)
    LinearLayout lBar;
    @BindView(R.id.tvExTabRunning)
    TextView tvExTabRunning;
    @BindView(R.id.tvExTabHistory)
    TextView tvExTabHistory;
    @BindView(R.id.vpExRecord)
    ViewPager vpExRecord;

    /**
     * Maps page index to the status passed to each fragment: page 0 gets 1, page 1 gets 2. Its
     * length also sets the page count and the number of fragment slots.
     */
    private static final int[] STATUSES = {1, 2};
    /**
     * Filled by instantiateItem; a slot stays null until its page has been created or restored.
     */
    private final ExportRecordFragment[] fragments = new ExportRecordFragment[STATUSES.length];
    /**
     * Set by onActivityResult, then read and cleared by onRestart.
     */
    private boolean refreshedByResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_export_record;
    }

    @Override
    protected void init() {
        initToolbar(lBar);
        setActionBarTitle(getString(R.string.export_record_title));

        vpExRecord.setAdapter(new RecordPagerAdapter());
        vpExRecord.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                showTab(pos);
            }
        });
        // The first tab is colored directly, because adding the listener does not deliver
        // onPageSelected for the page already shown.
        showTab(0);

        // Subscribing starts the request. The emitted value is not used here, and errors are only
        // printed.
        DriverModel.getInstance().getCustomerServiceStatus()
                .as(autoDisposable(from(this)))
                .subscribe(status -> {
                }, Throwable::printStackTrace);
    }

    @OnClick({R.id.tvExTabRunning, R.id.tvExTabHistory})
    public void click(View view) {
        // Tabs map to pages 0 and 1. When the page changes, the page listener recolors the tabs.
        if (view.getId() == R.id.tvExTabRunning) {
            vpExRecord.setCurrentItem(0);
        } else if (view.getId() == R.id.tvExTabHistory) {
            vpExRecord.setCurrentItem(1);
        }
    }

    private void showTab(int pos) {
        // Only the tab matching pos gets the primary color, so any pos other than 0 or 1 leaves
        // both tabs in the normal color.
        int selected = getResources().getColor(R.color.colorPrimary);
        int normal = getResources().getColor(R.color.colorText66);
        tvExTabRunning.setTextColor(pos == 0 ? selected : normal);
        tvExTabHistory.setTextColor(pos == 1 ? selected : normal);
    }

    public ExportRecordFragment getFragment(int index) {
        // Returns null both for an index out of range and for a page the pager has not created
        // yet.
        if (index < 0 || index >= fragments.length) {
            return null;
        }
        return fragments[index];
    }

    public void refreshRecords() {
        for (ExportRecordFragment fragment : fragments) {
            // Pages that are missing, not added or without a view are skipped, so refresh runs
            // only where a view exists.
            if (fragment != null && fragment.isAdded() && fragment.getView() != null) {
                fragment.refresh();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, refreshes when the request code matches.
        if (requestCode == REQUEST_DETAIL) {
            refreshRecords();
            refreshedByResult = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the flag is set, this restart does not refresh. The flag is cleared either way, so
        // it suppresses at most one restart.
        if (!refreshedByResult) {
            refreshRecords();
        }
        refreshedByResult = false;
    }

    private class RecordPagerAdapter extends FragmentPagerAdapter {

        RecordPagerAdapter() {
            // With this behavior, only the visible page reaches RESUMED; the other page's
            // lifecycle stops at STARTED.
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int pos) {
            // Called only when the fragment manager holds no fragment for this position yet.
            return ExportRecordFragment.newInstance(STATUSES[pos]);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull android.view.ViewGroup container, int pos) {
            // super returns either a new fragment from getItem or one the fragment manager already
            // holds after recreation. Capturing it here instead of in getItem keeps the slot
            // correct in both cases.
            ExportRecordFragment fragment = (ExportRecordFragment) super.instantiateItem(container, pos);
            fragments[pos] = fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count comes from STATUSES, so adding a status adds a page and a fragment
            // slot together.
            return STATUSES.length;
        }
    }
}
