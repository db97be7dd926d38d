/*
 * Lists driver groups from GroupEvaluateModel, which answers by calling this activity's public
 * *2View methods. A three-step join flow runs from the list: a tap records the chosen group, a
 * server check must pass before a reason dialog opens, and the reason is sent through an Rx
 * request that reloads the list when it succeeds. The chosen group is passed between the steps in
 * applyingGroup, so only one application is tracked at a time.
 */
package com.galnodor.dugui.view.activity.group;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvedor.base.BaseActivity;
import com.solvedor.base.BaseBean;
import com.solvedor.config.UserInfoEntity;
import com.solvedor.config.UserSpf;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.solvedor.widget.LoadingLayoutHelper;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.GroupEntity;
import com.galnodor.dugui.model.GroupEvaluateModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * 司机组。首页的两个入口用 "applyStatus" 区分：
 * <ul>
 * <li>0：全部司机组(getDriverGroupList)，可申请加入：先检查能否申请(checkApplyToGroup)，
 * 可以时输入申请理由，提交(submitApplyToGroup)后提示结果并刷新列表；</li>
 * <li>1：我的组(getMyGroupList)，只查看。</li>
 * </ul>
 * 列表和检查结果由 GroupEvaluateModel 回调 *2View 方法送到本页。
 */
public class GroupActivity extends BaseActivity {

    @BindView(R.id.flStatus)
    FrameLayout flStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lBar)
    LinearLayout lBar;
    @BindView(R.id.tvGroupTitle)
    TextView tvGroupTitle;
    @BindView(R.id.rcvGroup)
    RecyclerView rcvGroup;
    @BindView(R.id.tvGroupEmpty)
    TextView tvGroupEmpty;

    /**
     * 1 selects the member's own groups. Any other value, including the default 0 when the extra
     * is missing, selects all groups.
     */
    private int applyStatus;
    private GroupListAdapter adapter;
    /**
     * Set by applyToGroup, read by checkApplyToGroup2View and cleared once the submit response
     * arrives. A newer tap overwrites it.
     */
    private GroupEntity.DatasetBean applyingGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group;
    }

    @Override
    protected void init() {
        initToolbar4(lBar);
        applyStatus = getIntent().getIntExtra("applyStatus", 0);
        // The title and the empty text are chosen by the same test, so the labels always match the
        // list being loaded.
        tvGroupTitle.setText(applyStatus == 1 ? R.string.duguif_mygroup_title : R.string.duguif_group_title);
        tvGroupEmpty.setText(applyStatus == 1 ? R.string.duguif_mygroup_empty : R.string.duguif_group_empty);

        adapter = new GroupListAdapter(applyStatus);
        rcvGroup.setLayoutManager(new LinearLayoutManager(this));
        rcvGroup.setAdapter(adapter);
        adapter.setOnApplyClickListener(this::applyToGroup);
        loadGroups();
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    /**
     * Public and reusable: it loads the list for init and runs again after a successful
     * application.
     */
    public void loadGroups() {
        if (applyStatus == 1) {
            GroupEvaluateModel.getInstance().getMyGroupList(this, UserSpf.getMbrId());
        } else {
            GroupEvaluateModel.getInstance().getDriverGroupList(this, UserSpf.getMbrId());
        }
    }

    /**
     * Both list callbacks share one renderer, so all-groups and my-groups responses are handled
     * the same way.
     */
    public void getDriverGroupList2View(GroupEntity groupEntity) {
        showGroups(groupEntity);
    }

    public void getMyGroupList2View(GroupEntity groupEntity) {
        showGroups(groupEntity);
    }

    private void showGroups(GroupEntity groupEntity) {
        // On failure the adapter keeps its previous items, so an earlier list stays visible behind
        // the error toast.
        if ("0".equals(groupEntity.getCode())) {
            adapter.setItems(groupEntity.getDataset());
        } else {
            String msg = groupEntity.getMessage();
            Toasts.showErrorShort(this, StringUtil.isEmpty(msg) ? getString(R.string.duguif_load_fail) : msg);
        }
        // The empty text follows the adapter's count after either branch, so a failed first load
        // shows it.
        tvGroupEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void applyToGroup(int position) {
        // A position the adapter cannot resolve returns null, and the tap is ignored.
        GroupEntity.DatasetBean group = adapter.getItem(position);
        if (group == null) {
            return;
        }
        applyingGroup = group;
        // The check sends only the member id, so its result is applied to whichever group
        // applyingGroup holds when the callback arrives.
        GroupEvaluateModel.getInstance().checkApplyToGroup(this, UserSpf.getMbrId());
    }

    public void checkApplyToGroup2View(BaseBean result) {
        if ("0".equals(result.getCode())) {
            // A check result that arrives when no group is pending opens no dialog.
            if (applyingGroup != null) {
                showReasonDialog(applyingGroup);
            }
        } else {
            String msg = result.getMessage();
            Toasts.showErrorLong(this, StringUtil.isEmpty(msg) ? getString(R.string.duguif_group_apply_fail) : msg);
        }
    }

    private void showReasonDialog(final GroupEntity.DatasetBean group) {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.duguif_group_reason_title, StringUtil.isEmpty(group.getGroupName(), "")))
                .input(getString(R.string.duguif_group_reason_hint), "", false,
                        (dialog, input) -> {
                            // The input is trimmed, so a reason of only spaces becomes empty,
                            // shows the hint as a warning and is not submitted.
                            String reason = input == null ? "" : input.toString().trim();
                            if (StringUtil.isEmpty(reason)) {
                                Toasts.showWarningShort(this, getString(R.string.duguif_group_reason_hint));
                                return;
                            }
                            submitApplyToGroup(group, reason);
                        })
                .positiveText(R.string.duguif_group_submit)
                .negativeText(R.string.duguif_cancel)
                .show();
    }

    public void submitApplyToGroup(GroupEntity.DatasetBean group, String reason) {
        UserInfoEntity.DatasetBean mbr = UserSpf.getMbrBean();
        // Without a stored member, both name and trailer stay null and are sent as null.
        String mbrName = mbr == null ? null : mbr.getMbrName();
        String trailer = mbr == null ? null : mbr.getDefaultTrailer();
        // When the member name is empty, the driver record's name is used instead, if that record
        // exists.
        if (mbr != null && StringUtil.isEmpty(mbrName) && mbr.getDriverDto() != null) {
            mbrName = mbr.getDriverDto().getDriverName();
        }
        LoadingLayoutHelper.showDialogForLoading(this, getString(R.string.duguif_group_submitting), false);
        GroupEvaluateModel.getInstance()
                .submitApplyToGroup(group.getGroupSeq(), UserSpf.getMbrId(), UserSpf.getMbrPhone(), mbrName,
                        trailer, reason)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(bean -> {
                    // Runs when a response arrives: the loading dialog is closed and the pending
                    // group is cleared whatever the code.
                    LoadingLayoutHelper.cancelDialogForLoading();
                    applyingGroup = null;
                    String msg = bean.getMessage();
                    if ("0".equals(bean.getCode())) {
                        Toasts.showSuccessLong(this, StringUtil.isEmpty(msg) ? getString(R.string.duguif_group_apply_success) : msg);
                        // Reloads the current list so the result of the application shows up.
                        loadGroups();
                    } else {
                        Toasts.showErrorLong(this, StringUtil.isEmpty(msg) ? getString(R.string.duguif_group_apply_fail) : msg);
                    }
                });
    }
}
