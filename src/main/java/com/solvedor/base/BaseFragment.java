/*
 * Fragment base that inflates and binds its layout, runs init() once the view exists, and merges
 * three signals into one visible/invisible edge: resume/pause, hidden changes and the user-visible
 * hint. Each signal recomputes visibility from the same four conditions, and changeVisibility
 * reports only real changes, guarded by mVisibleNotified. onDestroyView resets that flag and drops
 * the binding and the root view.
 */
package com.solvedor.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类
 * <p>
 * onCreateView 加载 getLayoutId() 的布局并用 ButterKnife 绑定，onViewCreated 里调用 init()。
 * 页面（tab）对用户可见时调用 {@link #onVisible()}：恢复到前台且未隐藏时、
 * 由 FragmentTransaction.show 重新显示时、在 ViewPager 中被选中时；从不可见变为可见才调用一次。
 * mActivity 是所在的 BaseActivity（宿主必须是 BaseActivity），分离后仍保留，供异步回调使用。
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    protected BaseActivity mActivity;

    protected int pageNo = 1;
    protected int pageSize = 10;
    protected int totalCount = 0;
    protected int pageTotal = 1;
    protected View mRootView;
    private Unbinder mUnBinder;
    /**
     * The last state reported to subclasses; it starts false, so the first visible state fires
     * onVisible.
     */
    private boolean mVisibleNotified;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is not a BaseActivity.
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mUnBinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void init();

    public void onVisible() {
    }

    public void onInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause reports invisible at once, without checking the other conditions.
        changeVisibility(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists or before resume; the checks then report
        // invisible, and the later onResume delivers onVisible.
        dispatchVisibility();
    }

    @SuppressWarnings("deprecation")
    private boolean isVisibleToUserNow() {
        // Example: resumed, not hidden and hinted visible, but with the view destroyed, gives
        // false.
        return isResumed() && !isHidden() && getUserVisibleHint() && mRootView != null;
    }

    private void dispatchVisibility() {
        changeVisibility(isVisibleToUserNow());
    }

    private void changeVisibility(boolean visible) {
        if (visible == mVisibleNotified) return;
        mVisibleNotified = visible;
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * Does nothing before the first attach, while mActivity is still null.
     */
    public void initWindow(View bar) {
        if (mActivity != null) {
            mActivity.setImmersiveStatusBar(false);
            BaseActivity.fitStatusBar(bar, mActivity.getStatusBarHeight());
        }
    }

    public void initWindow2(View bar) {
        if (mActivity != null) {
            mActivity.setImmersiveStatusBar(true);
            BaseActivity.fitStatusBar(bar, mActivity.getStatusBarHeight());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag means the next view fires onVisible on its first visible state, even
        // if no invisible edge was reported.
        mVisibleNotified = false;
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
        mRootView = null;
    }
}
