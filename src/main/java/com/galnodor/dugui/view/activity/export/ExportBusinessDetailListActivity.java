/*
 * Pages through the shelf orders passed in as a list, with one inflated detail page per order, and
 * lets the driver take the order on screen. The position field is the shared state: init clamps
 * it, the page-change listener updates it, and showCurrent, getCurrentOrder and takeShelfOrder all
 * read it. This keeps the button acting on the visible page. takeShelfOrder sends the order's
 * shelf id with the member's id, phone and name from UserSpf. take2View branches on the returned
 * code: codes 5000 and 503 only show a toast, and any other non-zero code hands a TakeOrderBean to
 * the failure screen.
 */
package com.galnodor.dugui.view.activity.export;

import static com.uber.autodispose.AutoDispose.autoDisposable;
import static com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvedor.base.BaseActivity;
import com.solvedor.base.BaseBean;
import com.solvedor.config.UserInfoEntity;
import com.solvedor.config.UserSpf;
import com.solvedor.rx.RxApiSubscriber;
import com.solvedor.util.StringUtil;
import com.solvedor.util.TextUtil;
import com.solvedor.util.Toasts;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.ShelfOrdersEntity;
import com.galnodor.dugui.entity.TakeOrderBean;
import com.galnodor.dugui.model.DriverModel;
import com.galnodor.dugui.view.activity.CarriageFail2Activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 出口货单详情：带入整张列表 "list" 和点中的下标 "position"，先显示点中的那张，左右滑动翻看其他货单。
 * 底部按钮接当前显示的货单(takeShelfOrder)：成功后关闭本页回到货单列表，
 * 被拒绝时把服务器的提示交给接单失败页(CarriageFail2Activity)。调度电话点击后打开拨号盘。
 */
public class ExportBusinessDetailListActivity extends BaseActivity {

    @BindView(R.id.flStatus)
    FrameLayout flStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lBar)
    LinearLayout lBar;
    @BindView(R.id.tvExdPageIndex)
    TextView tvExdPageIndex;
    @BindView(R.id.vpExd)
    ViewPager vpExd;
    @BindView(R.id.btnExdTake)
    Button btnExdTake;

    /**
     * Filled once in init, before the adapter is set. The adapter reads its count and pages from
     * this list.
     */
    private final List<ShelfOrdersEntity.DatasetBean> list = new ArrayList<>();
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_export_business_detail_list;
    }

    @Override
    protected void init() {
        initToolbar(lBar);
        setActionBarTitle(getString(R.string.export_detail_title));
        Serializable serializable = getIntent().getSerializableExtra("list");
        if (serializable instanceof List) {
            // Elements of any other type are dropped. The "position" extra is applied to this
            // filtered list, so it matches the caller's index only when every element passes.
            for (Object o : (List<?>) serializable) {
                if (o instanceof ShelfOrdersEntity.DatasetBean) {
                    list.add((ShelfOrdersEntity.DatasetBean) o);
                }
            }
        }
        position = getIntent().getIntExtra("position", 0);
        // Clamped into range. Example: a list of 3 with position 5 gives 2, and an empty list
        // gives -1 and then 0.
        if (position >= list.size()) position = list.size() - 1;
        if (position < 0) position = 0;

        vpExd.setAdapter(new DetailPagerAdapter());
        vpExd.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                position = pos;
                showCurrent();
            }
        });
        // setCurrentItem does not report a page that is already current, such as position 0, so
        // showCurrent is called directly afterwards to set the index text and the button.
        if (!list.isEmpty()) {
            vpExd.setCurrentItem(position, false);
        }
        showCurrent();
    }

    public ShelfOrdersEntity.DatasetBean getCurrentOrder() {
        // Returns null only for an empty list, which callers read as nothing to show or take.
        return list.isEmpty() ? null : list.get(position);
    }

    private void showCurrent() {
        ShelfOrdersEntity.DatasetBean current = getCurrentOrder();
        if (current == null) {
            tvExdPageIndex.setText(R.string.export_detail_empty);
            btnExdTake.setEnabled(false);
            return;
        }
        // Shown 1-based: position 0 in a list of 3 passes 1 and 3 to export_detail_page_index.
        tvExdPageIndex.setText(getString(R.string.export_detail_page_index, position + 1, list.size()));
        btnExdTake.setEnabled(true);
        // A bill mode of "0" selects the paper text and the orange background. Any other value,
        // including null, selects paperless and blue. bindPage uses the same rule for the type
        // colour.
        if ("0".equals(current.getBillMode())) {
            btnExdTake.setText(R.string.export_take_paper);
            btnExdTake.setBackgroundResource(R.drawable.selector_half_round_rect_orange);
        } else {
            btnExdTake.setText(R.string.export_take_paperless);
            btnExdTake.setBackgroundResource(R.drawable.selector_half_round_rect_blue);
        }
    }

    @OnClick(R.id.btnExdTake)
    public void click(View view) {
        if (view.getId() == R.id.btnExdTake) {
            takeShelfOrder();
        }
    }

    private void takeShelfOrder() {
        ShelfOrdersEntity.DatasetBean current = getCurrentOrder();
        if (current == null) {
            return;
        }
        UserInfoEntity.DatasetBean mbr = UserSpf.getMbrBean();
        String mbrName = mbr == null ? null : mbr.getMbrName();
        // Disabled while the request runs so that repeated taps do not send it twice. take2View
        // enables it again when a response arrives.
        btnExdTake.setEnabled(false);
        // mbrName is null when no member is saved. The id and the phone come straight from
        // UserSpf.
        DriverModel.getInstance().takeShelfOrder(current.getShelfId(), UserSpf.getMbrId(), UserSpf.getMbrPhone(), mbrName)
                .as(autoDisposable(from(this)))
                .subscribe(new RxApiSubscriber<BaseBean>(this, BaseBean.class, getString(R.string.export_taking), true) {
                    @Override
                    public void _onNext(BaseBean baseBean) {
                        take2View(baseBean);
                    }
                });
    }

    void take2View(BaseBean baseBean) {
        btnExdTake.setEnabled(true);
        String code = baseBean.getCode();
        if ("0".equals(code)) {
            Toasts.showSuccessShort(this, getString(R.string.export_take_success));
            // The result is set before finish so that the calling list receives RESULT_OK and can
            // react to it.
            setResult(RESULT_OK);
            finish();
        } else if ("5000".equals(code) || "503".equals(code)) {
            Toasts.showErrorShort(this, StringUtil.isEmpty(baseBean.getMessage()) ? getString(R.string.export_take_fail) : baseBean.getMessage());
        } else {
            // For every other code the server's code, message (with the same fallback) and msg are
            // copied into a TakeOrderBean for the failure screen. This page stays open underneath
            // it.
            TakeOrderBean takeOrderBean = new TakeOrderBean();
            takeOrderBean.setCode(code);
            takeOrderBean.setMessage(StringUtil.isEmpty(baseBean.getMessage()) ? getString(R.string.export_take_fail) : baseBean.getMessage());
            takeOrderBean.setMsg(baseBean.getMsg());
            Intent intent = new Intent(this, CarriageFail2Activity.class);
            intent.putExtra("TakeOrderBean", takeOrderBean);
            startActivity(intent);
        }
    }

    private void dial(String phone) {
        if (StringUtil.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in and places no call by itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Fills one page from its order. An empty cargo weight is shown as null rather than formatted
     * with the ton unit. When twin-container is allowed ("是"), the text also includes the mode,
     * with null shown as "", and the fee.
     */
    private void bindPage(View page, ShelfOrdersEntity.DatasetBean bean) {
        View vType = page.findViewById(R.id.vExdType);
        vType.setBackgroundResource("0".equals(bean.getBillMode()) ? R.color.colorOrang : R.color.colorPrimary);
        TextUtil.setText(page.findViewById(R.id.tvExdPrice), bean.getFreightFeeStr());
        TextUtil.setText(page.findViewById(R.id.tvExdPickup), bean.getPickupAddress());
        TextUtil.setText(page.findViewById(R.id.tvExdPickupPhone), bean.getPickupTelephone());
        TextUtil.setText(page.findViewById(R.id.tvExdReturn), bean.getReturnAddress());
        TextUtil.setText(page.findViewById(R.id.tvExdReturnPhone), bean.getReturnTelephone());
        TextUtil.setText(page.findViewById(R.id.tvExdLoading), bean.getLoadingName());
        TextUtil.setText(page.findViewById(R.id.tvExdLoadingAddr), bean.getLoadingCargoDetailAddress());
        TextUtil.setText(page.findViewById(R.id.tvExdLoadingPhone), bean.getLoadingAddrPhone());
        TextUtil.setText(page.findViewById(R.id.tvExdTypesize), bean.getEirTypesize());
        TextUtil.setText(page.findViewById(R.id.tvExdWeight),
                StringUtil.isEmpty(bean.getCargoWeight()) ? null : getString(R.string.export_weight_ton, bean.getCargoWeight()));
        TextUtil.setText(page.findViewById(R.id.tvExdWeightType), bean.getWeightType());
        String twin = bean.getTwincontAllow();
        if ("是".equals(twin)) {
            twin = getString(R.string.export_twin_fee, twin,
                    bean.getTwincontMode() == null ? "" : bean.getTwincontMode(), bean.getTwincontFee());
        }
        TextUtil.setText(page.findViewById(R.id.tvExdTwin), twin);
        TextUtil.setText(page.findViewById(R.id.tvExdArriveTime), bean.getRequiredArriveTime());
        TextUtil.setText(page.findViewById(R.id.tvExdPickValid), bean.getPickValidTime());
        TextUtil.setText(page.findViewById(R.id.tvExdReturnValid), bean.getReturnValidTime());
        TextUtil.setText(page.findViewById(R.id.tvExdCustoms), bean.getCustomsMode());
        TextUtil.setText(page.findViewById(R.id.tvExdBillMode),
                getString("0".equals(bean.getBillMode()) ? R.string.export_bill_mode_paper : R.string.export_bill_mode_paperless));
        TextUtil.setText(page.findViewById(R.id.tvExdPayment), bean.getPaymentType());
        TextUtil.setText(page.findViewById(R.id.tvExdOpComp), bean.getOpCompName());
        TextUtil.setText(page.findViewById(R.id.tvExdRemark), bean.getDispatchRemark());
        TextView tvDispatcherPhone = page.findViewById(R.id.tvExdDispatcherPhone);
        TextUtil.setText(tvDispatcherPhone, bean.getDispatcherPhone());
        // The listener reads the phone when tapped, and dial ignores an empty number.
        tvDispatcherPhone.setOnClickListener(v -> dial(bean.getDispatcherPhone()));
    }

    /**
     * The page count follows the list. Each page is inflated and bound when the pager asks for it
     * and removed again when it is destroyed, so pages are never reused across orders.
     */
    private class DetailPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The key object returned by instantiateItem is the page view itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int pos) {
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_export_business_detail, container, false);
            bindPage(page, list.get(pos));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int pos, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
