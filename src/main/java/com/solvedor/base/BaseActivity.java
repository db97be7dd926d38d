/*
 * Activity base that ties lifecycle, layout binding and status-bar handling together for
 * subclasses. onCreate registers the activity before the subclass layout and init() run, and
 * onDestroy unbinds before deregistering. The title-bar helpers pair a status-bar icon mode with
 * an optional Toolbar setup, and they share mToolbar with the title and icon setters. Status-bar
 * padding is marked by a view tag, so repeated calls do not stack it.
 */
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
     * Paging state for list pages: the first page is 1 and holds 10 items. This class only sets
     * these starting values; subclasses update them.
     */
    protected int pageNo = 1;
    protected int pageSize = 10;
    protected int totalCount = 0;
    protected int pageTotal = 1;
    protected Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request has to come before setContentView, because window features cannot
        // be requested once content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityControl.addActivity(this);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            // mUnBinder stays null when the layout id is 0, and onDestroy checks for that.
            mUnBinder = ButterKnife.bind(this);
        }
        init();
    }

    @LayoutRes
    protected abstract int getLayoutId();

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


    public void initWindow(View bar) {
        // initWindow keeps the default light icons; initWindow2 asks for dark icons, which takes
        // effect only on API 23 and later.
        setImmersiveStatusBar(false);
        fitStatusBar(bar);
    }

    public void initWindow2(View bar) {
        setImmersiveStatusBar(true);
        fitStatusBar(bar);
    }


    /**
     * The four toolbar variants differ only in icon mode and title display: 1 gives light icons
     * with the title, 2 dark icons without it, 3 dark icons with it, and 4 light icons without it.
     */
    public void initToolbar(View bar) {
        initWindow(bar);
        setupToolbar(bar, true);
    }

    public void initToolbar2(View bar) {
        initWindow2(bar);
        setupToolbar(bar, false);
    }

    public void initToolbar3(View bar) {
        initWindow2(bar);
        setupToolbar(bar, true);
    }

    public void initToolbar4(View bar) {
        initWindow(bar);
        setupToolbar(bar, false);
    }

    public void setMenuBackIcon(@DrawableRes int resId) {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(resId);
        }
    }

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
        // If no Toolbar exists under bar, mToolbar and the ActionBar stay untouched, and only the
        // status-bar part of the helper applies.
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
        // The navigation click goes through onBackPressed, so a subclass that overrides it also
        // controls the toolbar's back arrow.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Depth-first search in child order. It returns the view itself if it is a Toolbar, and the
     * first Toolbar found wins when several are nested.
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

    protected void setImmersiveStatusBar(boolean darkIcons) {
        Window window = getWindow();
        // The translucent flag is cleared and system-bar backgrounds are enabled so the
        // transparent colour shows. LAYOUT_FULLSCREEN with LAYOUT_STABLE lays content under the
        // status bar, which is why fitStatusBar pads the bar afterwards.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    protected void fitStatusBar(View bar) {
        fitStatusBar(bar, getStatusBarHeight());
    }

    /**
     * Static and package-private so BaseFragment can pad a bar using its host activity's
     * status-bar height.
     */
    static void fitStatusBar(View bar, int statusBarHeight) {
        if (bar == null) return;
        // Example: a bar with 8px top padding and a 24px status bar gets 32px on the first call; a
        // second call leaves it at 32, not 56.
        if (Boolean.TRUE.equals(bar.getTag(com.solvedor.R.id.tag_status_bar_fitted))) return;
        bar.setTag(com.solvedor.R.id.tag_status_bar_fitted, Boolean.TRUE);
        bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + statusBarHeight,
                bar.getPaddingRight(), bar.getPaddingBottom());
    }

    public int getStatusBarHeight() {
        // Looks up the platform dimen by name; if it is not found (id 0), the height is 0 and the
        // padding stays unchanged.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }
}
