package com.solvedor.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 基类
 * <p>
 * onCreate 里：去掉窗口自带的 ActionBar（各页面布局里有自己的 Toolbar）、登记到 {@link ActivityControl}、
 * getLayoutId() 不为 0 时设置布局并用 ButterKnife 绑定视图，最后调用 init()。
 * getLayoutId() 返回 0 的页面在 init() 里自己设置布局（DataBindingUtil.setContentView），不做 ButterKnife 绑定。
 * onDestroy 里解除绑定并从 ActivityControl 移除。
 * <p>
 * 标题栏的几个 init 方法都接收页面顶部的标题栏容器（lBar）：让内容延伸到状态栏下面，
 * 给容器加上状态栏高度的上边距；initToolbar* 另把容器里的 Toolbar 设为 ActionBar，返回键关闭页面。
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    private Unbinder mUnBinder;

    /**
     * 分页列表用：当前页（从 1 开始）、每页条数、总条数、总页数
     */
    protected int pageNo = 1;
    protected int pageSize = 10;
    protected int totalCount = 0;
    protected int pageTotal = 1;
    /**
     * initToolbar* 设置的 Toolbar；没有调用过时为 null
     */
    protected Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 主题带 ActionBar；页面用布局里的 Toolbar，必须在设置布局前去掉窗口的 ActionBar
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityControl.addActivity(this);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            mUnBinder = ButterKnife.bind(this);
        }
        init();
    }

    /**
     * @return 页面布局；返回 0 时由 init() 自己设置布局
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 布局设置并绑定之后调用，做页面的初始化
     */
    protected abstract void init();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
        ActivityControl.removeActivity(this);
    }

    // ---------------------------------------------------------------- 状态栏

    /**
     * 沉浸式状态栏，状态栏图标为浅色（用于深色标题栏），bar 加上状态栏高度的上边距
     */
    public void initWindow(View bar) {
        setImmersiveStatusBar(false);
        fitStatusBar(bar);
    }

    /**
     * 沉浸式状态栏，状态栏图标为深色（用于白色背景的页面，如登录页），bar 加上状态栏高度的上边距
     */
    public void initWindow2(View bar) {
        setImmersiveStatusBar(true);
        fitStatusBar(bar);
    }

    // ---------------------------------------------------------------- 标题栏

    /**
     * 深色标题栏：浅色状态栏图标，返回箭头，显示 ActionBar 标题（可用 {@link #setActionBarTitle(String)} 修改）
     */
    public void initToolbar(View bar) {
        initWindow(bar);
        setupToolbar(bar, true);
    }

    /**
     * 白色标题栏：深色状态栏图标，返回箭头，不显示 ActionBar 标题（页面用布局里自己的标题文字）
     */
    public void initToolbar2(View bar) {
        initWindow2(bar);
        setupToolbar(bar, false);
    }

    /**
     * 白色标题栏：深色状态栏图标，返回箭头，显示 ActionBar 标题
     */
    public void initToolbar3(View bar) {
        initWindow2(bar);
        setupToolbar(bar, true);
    }

    /**
     * 深色标题栏：浅色状态栏图标，返回箭头，不显示 ActionBar 标题（页面用布局里自己的标题文字）
     */
    public void initToolbar4(View bar) {
        initWindow(bar);
        setupToolbar(bar, false);
    }

    /**
     * 更换 Toolbar 的返回图标（须先调用 initToolbar*）
     */
    public void setMenuBackIcon(@DrawableRes int resId) {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(resId);
        }
    }

    /**
     * 设置并显示 ActionBar 标题
     */
    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        } else if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    private void setupToolbar(View bar, boolean showTitle) {
        Toolbar toolbar = findToolbar(bar);
        if (toolbar == null) {
            return;
        }
        mToolbar = toolbar;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(showTitle);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * bar 本身或其子孙中的第一个 Toolbar
     */
    private static Toolbar findToolbar(View view) {
        if (view == null) return null;
        if (view instanceof Toolbar) return (Toolbar) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = findToolbar(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * 状态栏透明、内容延伸到状态栏下；darkIcons 为 true 时状态栏图标用深色（API 23 起）
     */
    protected void setImmersiveStatusBar(boolean darkIcons) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 给 bar 加上状态栏高度的上边距（只加一次）
     */
    protected void fitStatusBar(View bar) {
        fitStatusBar(bar, getStatusBarHeight());
    }

    static void fitStatusBar(View bar, int statusBarHeight) {
        if (bar == null) return;
        // 用 tag 记住已加过，重复调用不会叠加
        if (Boolean.TRUE.equals(bar.getTag(com.solvedor.R.id.tag_status_bar_fitted))) return;
        bar.setTag(com.solvedor.R.id.tag_status_bar_fitted, Boolean.TRUE);
        bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + statusBarHeight,
                bar.getPaddingRight(), bar.getPaddingBottom());
    }

    /**
     * 状态栏高度（px），取不到时为 0
     */
    public int getStatusBarHeight() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }
}
