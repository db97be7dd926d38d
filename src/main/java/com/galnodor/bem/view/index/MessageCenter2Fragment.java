/*
 * Shows the signed-in member's messages as a paged list with pull-to-refresh and load-more, and
 * lets the user mark messages read and delete a selection. getUserMsg requests page pageNo from
 * CmnMsgModel, and getUserMsg2View consumes the MsgEntity reply: it updates the unread count, the
 * badge, the paging state and the list. treeSet holds the selected message ids and is shared with
 * the adapter. The checkbox, a long press and the menu item edit that set, and delect sends it as
 * one comma-joined string. deleteUserMsg2View then reloads from page 1.
 */
package com.galnodor.bem.view.index;

import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvedor.base.BaseBean;
import com.solvedor.base.BaseFragment;
import com.solvedor.base.MyApp;
import com.solvedor.config.UserSpf;
import com.solvedor.util.ThreadPoolManager;
import com.solvedor.util.Toasts;
import com.solvedor.widget.MyProgressLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galnodor.bem.R;
import com.galnodor.bem.adapter.rcv.MessageCenter2AtAdapter;
import com.galnodor.bem.entity.MsgEntity;
import com.galnodor.bem.model.CmnMsgModel;
import com.galnodor.bem.notification.BadgeNumberManager;
import com.galnodor.bem.view.activity.IndexActivity;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 消息
 */
public class MessageCenter2Fragment extends BaseFragment {

    @BindView(R.id.lBar)
    View lBar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.flStatus)
    FrameLayout flStatus;
    @BindView(R.id.progressLayout)
    MyProgressLayout progressLayout;
    @BindView(R.id.tvtip)
    TextView tvtip;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private MessageCenter2AtAdapter mMessageCenterAtAdapter;
    private MenuItem item;
    private IndexActivity activity;

    /**
     * Static, so every instance shares it. It is set from the server reply and lowered by one when
     * an unread item is opened, and each change is pushed to the app badge and the IndexActivity
     * controller.
     */
    public static int unReadCount = 0;
    @BindView(R.id.cb)
    AppCompatCheckBox cb;
    @BindView(R.id.tvDelect)
    TextView tvDelect;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * The adapter gets this same instance, so its check marks and this set stay in step. Being a
     * set, it ignores duplicate ids and keeps them sorted.
     */
    TreeSet<String> treeSet = new TreeSet<>();
    /**
     * Starting at "取消" makes the first onOptionsItemSelected call from onCreateOptionsMenu take
     * the else branch. That flips the title to "编辑", hides ll and empties the selection, so the
     * list opens out of edit mode.
     */
    String title ="取消";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_center;
    }

    @Override
    protected void init() {
        setHasOptionsMenu(true);
        initWindow(lBar);
        toolbarTitle.setText("消息中心");
        activity = (IndexActivity) getActivity();
        initRcv();
        RxBus.get().register(this);
        getUserMsg();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible, the list is reloaded from the first page.
        pageNo = 1;
        getUserMsg();
    }

    /**
     * 获取消息
     */
    public void getUserMsg() {
        String mbrId = UserSpf.getMbrId();
        // getUserMsg2View is the handler that consumes the MsgEntity for this page.
        CmnMsgModel.getInstance().getUserMsg(MessageCenter2Fragment.this, mbrId, pageNo, pageSize);
    }

    public void getUserMsg2View(MsgEntity msgEntity) {
        progressLayout.hide();
        // Page 1 came from a pull-down or a fresh load, so the refresh spinner is closed. Any
        // later page closes the load-more spinner instead.
        if (pageNo == 1) {
            refresh.finishRefreshing();
        } else {
            refresh.finishLoadmore();
            // A failed load-more asks for the same page next time.
            if (!"0".equals(msgEntity.getCode())) pageNo--;
        }
        if ("0".equals(msgEntity.getCode())) {
            unReadCount = msgEntity.getUnReadCount();
            totalCount = msgEntity.getTotalCount();
            BadgeNumberManager.from(MyApp.getAppContext()).setBadgeNumber(unReadCount);
            tvNum.setText(Html.fromHtml("共 <font color='#0c182c'>" + totalCount + "</font> 条记录"));
            if (totalCount > 0) {
                // Ceiling division, for example totalCount 23 and pageSize 10 gives 2 + 1 = 3
                // pages, while 20 gives exactly 2. When totalCount is 0, pageTotal keeps its
                // earlier value.
                pageTotal = (totalCount / pageSize + ((totalCount % pageSize == 0) ? 0 : 1));
            }
            if (pageNo >= pageTotal) {
                refresh.setEnableLoadmore(false);
                refresh.setAutoLoadMore(false);
                // The end-of-list tip appears 100 ms later. The null check covers views unbound in
                // the meantime.
                new Handler().postDelayed(() -> {
                    if (tvtip != null) tvtip.setVisibility(View.VISIBLE);
                }, 100);
            } else {
                refresh.setEnableLoadmore(true);
                refresh.setAutoLoadMore(true);
                tvtip.setVisibility(View.GONE);
            }
            List<MsgEntity.DatasetBean> dataset = msgEntity.getDataset();
            // The first page replaces the list instead of appending to it. An empty first page
            // shows a hint whose click reloads, and the early return skips the badge update below.
            if (pageNo == 1) {
                mMessageCenterAtAdapter.clear();
                if (dataset == null || dataset.size() == 0) {
                    progressLayout.showHint("暂时没有消息", view -> {
                        getUserMsg();
                        progressLayout.showLoading();
                    });
                    return;
                }
            }
            mMessageCenterAtAdapter.addAll(dataset);
            // The home-screen dot is updated only when the host is an IndexActivity whose
            // controller is already set; slot 1 receives the unread count.
            if (getActivity() instanceof IndexActivity) {
                if (((IndexActivity) getActivity()).controller != null) {
                    //更新首页小红点
                    BadgeNumberManager.from(MyApp.getAppContext()).setBadgeNumber(unReadCount);
                    ((IndexActivity) getActivity()).controller.setMessageNumber(1, unReadCount);
                }
            }
        } else if (progressLayout.getVisibility() == View.VISIBLE) {
            mMessageCenterAtAdapter.notifyDataSetChanged();
            progressLayout.showHint(msgEntity.getMessage(), view -> {
                getUserMsg();
                progressLayout.showLoading();
            });
        }
    }


    @OnClick({R.id.cb, R.id.tvDelect})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.cb://全选
                select();
                break;
            case R.id.tvDelect:
                delect();
                break;
        }
    }

    private void delect() {
        // The background task iterates a copy, so later UI changes to treeSet cannot alter the ids
        // being sent.
        TreeSet<String> ids = new TreeSet<>(treeSet);
        ThreadPoolManager.getInstance().addTask(() -> {
            StringBuilder builder = new StringBuilder();
            for (String s : ids) {
                builder.append(s).append(",");
            }
            // Drops the trailing comma, so {"a","b"} becomes "a,b" and a single "a," becomes "a".
            // With no ids the builder stays empty and the task returns without a request.
            if (builder.lastIndexOf(",") > 0)
                builder.deleteCharAt(builder.lastIndexOf(","));
            String s = builder.toString();
            if (TextUtils.isEmpty(s)) {
                return;
            }
            CmnMsgModel.getInstance().deleteUserMsg(MessageCenter2Fragment.this, s);
            // On the UI thread, the menu handler sees the "取消" title and leaves edit mode, which
            // unchecks cb and clears the selection.
            mActivity.runOnUiThread(() -> onOptionsItemSelected(item));
        });
    }

    //全选
    private void select() {
        // The checkbox state decides, for every id in the loaded list, whether it is added or
        // removed. Ids from pages not yet loaded are never touched.
        ArrayList<MsgEntity.DatasetBean> list = mMessageCenterAtAdapter.getList();
        if (list != null)
            for (MsgEntity.DatasetBean bean : list) {
                if (cb.isChecked()) {
                    treeSet.add(bean.getMsgId());
                } else {
                    treeSet.remove(bean.getMsgId());
                }
            }
        updateTvDelect();
        mMessageCenterAtAdapter.notifyDataSetChanged();
    }


    /**
     * Reflects the selection size on the button, for example three ids gives "删除(3)" on the red
     * selector, and none gives plain "删除".
     */
    private void updateTvDelect() {
        if (treeSet.size() == 0) {
            tvDelect.setText("删除");
            tvDelect.setBackgroundResource(R.color.colorText66);
        } else {
            tvDelect.setBackgroundResource(R.drawable.selector_rect_red);
            tvDelect.setText("删除(" + treeSet.size() + ")");
        }
    }

    /**
     * 初始化列表
     */
    private void initRcv() {
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageNo = 1;
                getUserMsg();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page number is raised before the request; getUserMsg2View lowers it again if
                // that load-more fails.
                pageNo++;
                getUserMsg();
            }
        });
        mMessageCenterAtAdapter = new MessageCenter2AtAdapter(mActivity, ll, treeSet);
        rcv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv.setLayoutManager(layoutManager);
        rcv.setAdapter(mMessageCenterAtAdapter);
        mMessageCenterAtAdapter.setOnItemClickListener((view, position) -> {
            MsgEntity.DatasetBean item = mMessageCenterAtAdapter.getItem(position);
            // Only items flagged "N" trigger the read-status call. The item is set to "Y" locally
            // at once, and the counter and badges drop by one. Every click then opens the detail
            // screen with the item as "EirMsgEntity".
            if ("N".equals(item.getIsReaded())) {
                CmnMsgModel.getInstance().updateMsgReadStatus(MessageCenter2Fragment.this, item.getMsgId());
                item.setIsReaded("Y");
                unReadCount--;
                BadgeNumberManager.from(MyApp.getAppContext()).setBadgeNumber(unReadCount);
                if (mActivity instanceof IndexActivity) {
                    ((IndexActivity) mActivity).controller.setMessageNumber(1, unReadCount);
                }
            }
            Intent intent = new Intent(mActivity, MsgDetailActivity.class);
            intent.putExtra("EirMsgEntity", item);
            startActivity(intent);
            // Redraws the list so the opened item shows as read.
            mMessageCenterAtAdapter.notifyDataSetChanged();
        });
        // Adds the pressed id, then toggles the menu. From "编辑" this enters edit mode with that id
        // selected, but if edit mode is already on, the same call leaves it and clears the whole
        // selection.
        mMessageCenterAtAdapter.setOnItemLongClickListener((view, position) -> {//长按删除
            MsgEntity.DatasetBean item = mMessageCenterAtAdapter.getItem(position);
            if (item != null && !TextUtils.isEmpty(item.getMsgId()))
                treeSet.add(item.getMsgId());
            onOptionsItemSelected(this.item);
            return true;
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The toolbar menu is cleared before inflating, so repeated calls do not stack duplicate
        // items.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_frgm_msg);
        item = toolbar.getMenu().findItem(R.id.action_clear);
        item.setTitle(title);
        onOptionsItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_clear) {
            // The current title acts as the edit-mode flag: "编辑" means the delete bar is hidden,
            // and "取消" means it is shown.
            if ("编辑".equals(item.getTitle())) {
                item.setTitle("取消");
                ll.setVisibility(View.VISIBLE);
            } else {
                cb.setChecked(false);
                treeSet.clear();
                item.setTitle("编辑");
                ll.setVisibility(View.GONE);
            }
            updateTvDelect();
            mMessageCenterAtAdapter.notifyDataSetChanged();
        }
        // Returns the superclass result even when this item was handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Nothing is done with the reply, because the item, counter and badges were already updated on
     * click.
     */
    public void updateMsgReadStatus2View(BaseBean bean) {
    }

    public void deleteUserMsg2View(BaseBean baseBean) {
        // Code "0" means the delete succeeded, so the list is reloaded from page 1. Any other code
        // shows the server message as a toast.
        if ("0".equals(baseBean.getCode())) {
            pageNo=1;
            getUserMsg();
        } else {
            Toasts.showErrorShort(mActivity, baseBean.getMessage());
        }
    }

}
