/*
 * Hosts the three bottom tabs of the home screen. One fragment per tab is added to a single
 * container once, and after that the tabs are only shown and hidden. initFragments() reuses
 * fragments found by tag after recreation, or creates all three with every tab but home hidden.
 * switchTab() shows one, hides the others, updates currentTab and has TabController restyle the
 * bar. attachTabToolbar() makes the visible fragment's toolbar the support action bar; it runs
 * after each switch and in onStart().
 */
package com.galnodor.bem.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solvedor.base.BaseActivity;
import com.galnodor.bem.R;
import com.galnodor.bem.databinding.ActivityIndexBinding;
import com.galnodor.bem.view.index.DriverHomeFragment;
import com.galnodor.bem.view.index.MessageCenter2Fragment;
import com.galnodor.bem.view.index.PersonalCenterFragment;

/**
 * 原生首页：底部三个标签（0 首页 / 1 消息 / 2 我的）
 * <p>
 * 三个 Fragment 在创建时一次性加入 flContainer，之后只做 show / hide，不重新创建，
 * 所以切换回来时页面状态还在，BaseFragment 在 show 时回调 onVisible。
 * 消息页在创建时就加载一次列表（隐藏状态），所以一打开首页“消息”标签就有未读数。
 * <p>
 * 带 Toolbar 的标签页（消息、我的）显示时，它的 Toolbar 被设为 ActionBar，
 * 这样 Fragment 的 onCreateOptionsMenu / onOptionsItemSelected（消息页的“编辑 / 取消”）才会被调用。
 */
public class IndexActivity extends BaseActivity {

    private static final int TAB_HOME = 0;
    private static final int TAB_MESSAGE = 1;
    private static final int TAB_MINE = 2;

    /**
     * Tag is prefix plus tab index, for example "index_tab_1" for messages; the lookup after
     * recreation depends on this format.
     */
    private static final String TAG_PREFIX = "index_tab_";
    private static final int TAB_COUNT = 3;

    public ActivityIndexBinding bd;

    /**
     * Created in init() after the binding, because its constructor reads views from bd.
     */
    public TabController controller;

    private final Fragment[] fragments = new Fragment[TAB_COUNT];
    /**
     * -1 means no tab is shown yet, so the first switchTab() is never skipped as a repeat.
     */
    private int currentTab = -1;
    /**
     * Tab whose toolbar is currently the action bar; comparing it with currentTab stops the same
     * toolbar from being attached twice.
     */
    private int actionBarTab = -1;

    @Override
    protected int getLayoutId() {
        // init() sets the content view itself through DataBindingUtil, so no layout id is given
        // here.
        return 0;
    }

    @Override
    protected void init() {
        bd = DataBindingUtil.setContentView(this, R.layout.activity_index);
        controller = new TabController();
        initFragments();
        bd.flTab0.setOnClickListener(v -> switchTab(TAB_HOME));
        bd.flTab1.setOnClickListener(v -> switchTab(TAB_MESSAGE));
        bd.flTab2.setOnClickListener(v -> switchTab(TAB_MINE));
    }

    private void initFragments() {
        FragmentManager fm = getSupportFragmentManager();
        // Counts as restored only if all three tags are found; a partial set is rebuilt from
        // scratch below.
        boolean restored = true;
        for (int i = 0; i < TAB_COUNT; i++) {
            fragments[i] = fm.findFragmentByTag(TAG_PREFIX + i);
            if (fragments[i] == null) restored = false;
        }
        if (restored) {
            // Takes the first fragment that is not hidden, and falls back to home when all three
            // are hidden.
            int shown = TAB_HOME;
            for (int i = 0; i < TAB_COUNT; i++) {
                if (!fragments[i].isHidden()) {
                    shown = i;
                    break;
                }
            }
            // Reset so switchTab() does not skip the restored tab; for example, a restored tab 1
            // goes through switchTab(1) from -1.
            currentTab = -1;
            switchTab(shown);
            return;
        }

        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_COUNT; i++) {
            Fragment old = fm.findFragmentByTag(TAG_PREFIX + i);
            // Removes leftover tagged fragments first, so a partial restore does not leave
            // duplicates in the container.
            if (old != null) ft.remove(old);
            fragments[i] = createFragment(i);
            ft.add(R.id.flContainer, fragments[i], TAG_PREFIX + i);
            if (i != TAB_HOME) ft.hide(fragments[i]);
        }
        ft.commitNow();
        // Set directly rather than through switchTab(), so no toolbar is attached here; onStart()
        // attaches it.
        currentTab = TAB_HOME;
        controller.setSelected(TAB_HOME);
    }

    private Fragment createFragment(int tab) {
        switch (tab) {
            case TAB_MESSAGE:
                return new MessageCenter2Fragment();
            case TAB_MINE:
                return new PersonalCenterFragment();
            case TAB_HOME:
            default:
                return new DriverHomeFragment();
        }
    }

    public void switchTab(int tab) {
        // Ignores indices outside 0..2 and the tab already shown.
        if (tab < 0 || tab >= TAB_COUNT || tab == currentTab) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_COUNT; i++) {
            if (i == tab) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
        }
        // Committed synchronously so the show and hide take effect before currentTab changes and
        // the toolbar is looked up.
        ft.commitNow();
        currentTab = tab;
        controller.setSelected(tab);
        attachTabToolbar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        attachTabToolbar();
    }

    private void attachTabToolbar() {
        // Does nothing before any tab is chosen or when the current tab's toolbar is already the
        // action bar.
        if (currentTab < 0 || actionBarTab == currentTab) return;
        View root = fragments[currentTab].getView();
        // If the fragment has no view yet or no Toolbar with id toolbar, actionBarTab stays as it
        // was, so a later call tries again.
        if (root == null) return;
        View view = root.findViewById(R.id.toolbar);
        if (!(view instanceof Toolbar)) return;
        actionBarTab = currentTab;
        setSupportActionBar((Toolbar) view);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Rebuilds the options menu so the visible fragment's menu callbacks run for the new
        // action bar.
        invalidateOptionsMenu();
    }

    /**
     * Holds parallel arrays indexed by tab number; each array's order must match TAB_HOME,
     * TAB_MESSAGE, TAB_MINE.
     */
    public class TabController {

        private final ImageView[] icons;
        private final TextView[] titles;
        private final TextView[] badges;
        private final FrameLayout[] tabs;

        TabController() {
            icons = new ImageView[]{bd.ivTab0, bd.ivTab1, bd.ivTab2};
            titles = new TextView[]{bd.tvTab0, bd.tvTab1, bd.tvTab2};
            badges = new TextView[]{bd.tvBadge0, bd.tvBadge1, bd.tvBadge2};
            tabs = new FrameLayout[]{bd.flTab0, bd.flTab1, bd.flTab2};
        }

        /**
         * Count 0 or less clears and hides the badge, and for example 5 shows "5"; an out-of-range
         * tab is ignored.
         */
        public void setMessageNumber(int tab, int count) {
            if (tab < 0 || tab >= badges.length) return;
            TextView badge = badges[tab];
            if (count <= 0) {
                badge.setText("");
                badge.setVisibility(View.GONE);
            } else {
                badge.setText(String.valueOf(count));
                badge.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Restyles every tab on each call: the selected one at full opacity with the primary
         * color, the rest at 50% alpha with grey text.
         */
        void setSelected(int tab) {
            int selectedColor = ContextCompat.getColor(IndexActivity.this, R.color.colorPrimary);
            int normalColor = ContextCompat.getColor(IndexActivity.this, R.color.login_text_grey);
            for (int i = 0; i < tabs.length; i++) {
                boolean selected = i == tab;
                tabs[i].setSelected(selected);
                icons[i].setSelected(selected);
                icons[i].setAlpha(selected ? 1f : 0.5f);
                titles[i].setTextColor(selected ? selectedColor : normalColor);
            }
        }
    }
}
