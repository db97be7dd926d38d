/*
 * Shows the bills from the intent's "list" extra as swipeable pages, inflating one item_dugui_info
 * page per bill. init() copies the extra into list, clamps "position" into range and moves the
 * ViewPager there. The page listener keeps position in step with swipes, so the page label and
 * getCurrentBill() follow the visible page.
 */
package com.galnodor.dugui.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solvedor.base.BaseActivity;
import com.solvedor.util.NumberUtil;
import com.solvedor.util.StringUtil;
import com.solvedor.util.TextUtil;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.PrintBillsEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 渡柜运单详情：web app 列表点开一张运单时进入（AndroidInterface.jumpToDuguiInfo）。
 * 带入整张列表 "list" 和点中的下标 "position"，先显示点中的那张，左右滑动翻看列表中的其他运单。
 */
public class DuguiInfoActivity extends BaseActivity {

    @BindView(R.id.flStatus)
    FrameLayout flStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lBar)
    LinearLayout lBar;
    @BindView(R.id.tvPageIndex)
    TextView tvPageIndex;
    @BindView(R.id.vpDuguiInfo)
    ViewPager vpDuguiInfo;

    /**
     * Filled once in init() and read by the pager adapter; stays empty if the extra is missing or
     * holds no bills.
     */
    private final List<PrintBillsEntity.DatasetBean> list = new ArrayList<>();
    /**
     * Index of the visible page: within 0..size-1 when list has bills, and 0 when it is empty.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dugui_info;
    }

    @Override
    protected void init() {
        initToolbar4(lBar);
        Serializable serializable = getIntent().getSerializableExtra("list");
        // Only DatasetBean elements are copied, so a missing extra or one of another type leaves
        // list empty instead of failing on a cast.
        if (serializable instanceof List) {
            for (Object o : (List<?>) serializable) {
                if (o instanceof PrintBillsEntity.DatasetBean) {
                    list.add((PrintBillsEntity.DatasetBean) o);
                }
            }
        }
        position = getIntent().getIntExtra("position", 0);
        // Clamps the index. Five with three bills becomes 2; with no bills it becomes -1, and the
        // next line turns that into 0.
        if (position >= list.size()) position = list.size() - 1;
        if (position < 0) position = 0;

        vpDuguiInfo.setAdapter(new DuguiInfoPagerAdapter());
        vpDuguiInfo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                position = pos;
                showPageIndex();
            }
        });
        // setCurrentItem is skipped for an empty pager; false moves there without the scroll
        // animation.
        if (!list.isEmpty()) {
            vpDuguiInfo.setCurrentItem(position, false);
        }
        showPageIndex();
    }

    private void showPageIndex() {
        if (list.isEmpty()) {
            tvPageIndex.setText(R.string.dugui_info_empty);
        } else {
            // Shown one-based: position 0 of 4 bills reads as 1 and 4 in dugui_info_page_index.
            tvPageIndex.setText(getString(R.string.dugui_info_page_index, position + 1, list.size()));
        }
    }

    public PrintBillsEntity.DatasetBean getCurrentBill() {
        // Returns null when there is nothing to show; otherwise returns the bill on the visible
        // page.
        return list.isEmpty() ? null : list.get(position);
    }

    /**
     * Fills one inflated page from a bill; the views are looked up per page because each page has
     * its own copy of the layout.
     */
    private void bindPage(View page, PrintBillsEntity.DatasetBean bean) {
        TextView tvShelfType = page.findViewById(R.id.tvDgShelfType);
        TextView tvPickupAddress = page.findViewById(R.id.tvDgPickupAddress);
        TextView tvPickupDetailAddress = page.findViewById(R.id.tvDgPickupDetailAddress);
        TextView tvReturnAddress = page.findViewById(R.id.tvDgReturnAddress);
        TextView tvReturnDetailAddress = page.findViewById(R.id.tvDgReturnDetailAddress);
        TextView tvContaSize = page.findViewById(R.id.tvDgContaSize);
        TextView tvTwin = page.findViewById(R.id.tvDgTwin);
        TextView tvOwnerCode = page.findViewById(R.id.tvDgOwnerCode);
        TextView tvContaStatusName = page.findViewById(R.id.tvDgContaStatusName);
        TextView tvOpCompName = page.findViewById(R.id.tvDgOpCompName);
        TextView tvTotalBusineAmount = page.findViewById(R.id.tvDgTotalBusineAmount);
        TextView tvServiceAmount = page.findViewById(R.id.tvDgServiceAmount);
        TextView tvPickValidTime = page.findViewById(R.id.tvDgPickValidTime);
        TextView tvReturnValidTime = page.findViewById(R.id.tvDgReturnValidTime);

        // shelfType "9" marks a supplement box: the label appears and the return address turns
        // red. Any other type hides the label and uses the normal text colour.
        if ("9".equals(bean.getShelfType())) {
            tvShelfType.setVisibility(View.VISIBLE);
            tvShelfType.setText(R.string.dugui_info_supplement);
            tvReturnAddress.setTextColor(getResources().getColor(R.color.colorWarningRed));
        } else {
            tvShelfType.setVisibility(View.GONE);
            tvReturnAddress.setTextColor(getResources().getColor(R.color.colorTextFF));
        }
        TextUtil.setText(tvPickupAddress, bean.getPickupAddress());
        TextUtil.setText(tvPickupDetailAddress, bean.getPickupDetailAddress());
        TextUtil.setText(tvReturnAddress, bean.getReturnAddress());
        TextUtil.setText(tvReturnDetailAddress, bean.getReturnDetailAddress());
        // An empty size is passed on as null, leaving empty handling to TextUtil.setText; for
        // example, size "20" shows as 20'.
        TextUtil.setText(tvContaSize, StringUtil.isEmpty(bean.getContaSize()) ? null : bean.getContaSize() + "'");
        // The twin text depends only on whether a twin id is present.
        tvTwin.setText(StringUtil.isEmpty(bean.getTwinId()) ? R.string.dugui_info_single : R.string.dugui_info_twin);
        TextUtil.setText(tvOwnerCode, bean.getOwnerCode());
        TextUtil.setText(tvContaStatusName, bean.getContaStatusName());
        TextUtil.setText(tvOpCompName, bean.getOpCompName());
        // Amounts are shown as "¥ " plus numFormat45; a missing amount goes through as null.
        TextUtil.setText(tvTotalBusineAmount, bean.getTotalBusineAmount() == null ? null : "¥ " + NumberUtil.numFormat45(bean.getTotalBusineAmount()));
        TextUtil.setText(tvServiceAmount, bean.getServiceAmount() == null ? null : "¥ " + NumberUtil.numFormat45(bean.getServiceAmount()));
        TextUtil.setText(tvPickValidTime, bean.getPickValidTime());
        TextUtil.setText(tvReturnValidTime, bean.getReturnValidTime());
    }

    /**
     * Pages are built from list on demand; getCount() follows list.size(), so an empty list gives
     * an empty pager.
     */
    private class DuguiInfoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so identity is the test.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int pos) {
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_dugui_info, container, false);
            bindPage(page, list.get(pos));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int pos, @NonNull Object object) {
            // Removing the view is the only cleanup needed, since no state is kept per page.
            container.removeView((View) object);
        }
    }
}
