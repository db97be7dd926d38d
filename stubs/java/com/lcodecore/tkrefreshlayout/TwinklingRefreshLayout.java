/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout): a FrameLayout
 * around one content view (e.g. a RecyclerView). A vertical drag down while the content cannot
 * scroll up pulls a header into view and, released past the header height, starts a refresh
 * (onRefresh); a drag up while the content cannot scroll down does the same at the bottom for
 * load-more (onLoadMore). With auto load-more on, scrolling the content to its end starts load-more
 * as well. finishRefreshing() / finishLoadmore() end the state and move the content back.
 */
package com.lcodecore.tkrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TwinklingRefreshLayout extends FrameLayout {

    private static final int MODE_NONE = 0;
    private static final int MODE_REFRESH = 1;
    private static final int MODE_LOAD_MORE = -1;

    private RefreshListenerAdapter mRefreshListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore = false;

    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    private final TextView mHeaderView;
    private final TextView mFooterView;
    private View mChildView;

    private final int mHeadHeight;
    private final int mTouchSlop;

    private float mDownY;
    private int mDragMode = MODE_NONE;
    private float mOffset = 0;
    private ValueAnimator mAnimator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mHeadHeight = (int) (60 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mHeaderView = createTipView(context, Gravity.TOP);
        mFooterView = createTipView(context, Gravity.BOTTOM);
        addView(mHeaderView);
        addView(mFooterView);
        applyOffset(0);
    }

    private TextView createTipView(Context context, int gravity) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(13);
        tv.setVisibility(INVISIBLE);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mHeadHeight, gravity));
        return tv;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mChildView == null && mHeaderView != null && mFooterView != null
                && child != mHeaderView && child != mFooterView) {
            setupChild(child);
        }
    }

    private void setupChild(View child) {
        mChildView = child;
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        checkAutoLoadMore();
                    }
                }
            });
        } else {
            child.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (scrollY > oldScrollY) {
                    checkAutoLoadMore();
                }
            });
        }
    }

    private void checkAutoLoadMore() {
        if (autoLoadMore && enableLoadmore && !isRefreshing && !isLoadingMore
                && mChildView != null && !mChildView.canScrollVertically(1)) {
            startLoadMoreInternal(false);
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void startRefresh() {
        if (isRefreshing || isLoadingMore) {
            return;
        }
        isRefreshing = true;
        mHeaderView.setText("正在刷新...");
        animateOffsetTo(mHeadHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        isRefreshing = false;
        if (mDragMode == MODE_NONE && mOffset > 0) {
            animateOffsetTo(0);
        }
    }

    public void finishLoadmore() {
        isLoadingMore = false;
        if (mDragMode == MODE_NONE && mOffset < 0) {
            animateOffsetTo(0);
        }
    }

    private void startLoadMoreInternal(boolean showFooter) {
        isLoadingMore = true;
        mFooterView.setText("正在加载...");
        if (showFooter) {
            animateOffsetTo(-mHeadHeight);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onLoadMore(this);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = MODE_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragMode == MODE_NONE) {
                    mDragMode = decideMode(ev.getY() - mDownY);
                }
                return mDragMode != MODE_NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = MODE_NONE;
                return (enableRefresh || enableLoadmore) && !isRefreshing && !isLoadingMore;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (mDragMode == MODE_NONE) {
                    mDragMode = decideMode(dy);
                }
                if (mDragMode != MODE_NONE) {
                    dragTo(dy);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (mDragMode != MODE_NONE) {
                    dragTo(ev.getY() - mDownY);
                    release();
                }
                mDragMode = MODE_NONE;
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                if (mDragMode != MODE_NONE) {
                    mDragMode = MODE_NONE;
                    animateOffsetTo(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private int decideMode(float dy) {
        if (isRefreshing || isLoadingMore || mChildView == null || Math.abs(dy) <= mTouchSlop) {
            return MODE_NONE;
        }
        if (dy > 0 && enableRefresh && !mChildView.canScrollVertically(-1)) {
            return MODE_REFRESH;
        }
        if (dy < 0 && enableLoadmore && !mChildView.canScrollVertically(1)) {
            return MODE_LOAD_MORE;
        }
        return MODE_NONE;
    }

    private void dragTo(float dy) {
        float offset = dy / 2f;
        float max = mHeadHeight * 2f;
        if (mDragMode == MODE_REFRESH) {
            offset = Math.max(0, Math.min(offset, max));
            mHeaderView.setText(offset >= mHeadHeight ? "释放刷新" : "下拉刷新");
        } else {
            offset = Math.min(0, Math.max(offset, -max));
            mFooterView.setText(-offset >= mHeadHeight ? "释放加载更多" : "上拉加载更多");
        }
        cancelAnimator();
        applyOffset(offset);
    }

    private void release() {
        if (mDragMode == MODE_REFRESH && mOffset >= mHeadHeight) {
            startRefresh();
        } else if (mDragMode == MODE_LOAD_MORE && -mOffset >= mHeadHeight) {
            startLoadMoreInternal(true);
        } else {
            animateOffsetTo(0);
        }
    }


    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void animateOffsetTo(float target) {
        cancelAnimator();
        if (mOffset == target) {
            applyOffset(target);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> applyOffset((float) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private void applyOffset(float offset) {
        mOffset = offset;
        if (mChildView != null) {
            mChildView.setTranslationY(offset);
        }
        mHeaderView.setTranslationY(offset - mHeadHeight);
        mHeaderView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        mFooterView.setTranslationY(offset + mHeadHeight);
        mFooterView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }
}
