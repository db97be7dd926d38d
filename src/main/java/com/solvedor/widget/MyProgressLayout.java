/*
 * Adds an inflated overlay as a child at construction and keeps it above the content. The overlay
 * switches between a loading indicator, a hint with an optional retry, and hidden. Each show
 * method raises the overlay again in case children were added after it, and resets the views and
 * click handling of the other state.
 */
package com.solvedor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnodor.bem.R;

/**
 * 加载中 / 提示（空数据、出错）遮罩。
 * <p>
 * 放在内容之上（例如 FrameLayout 的最后一个子View，宽高 match_parent），也可以直接把内容写成它的子View。
 * showLoading() 盖住内容显示加载中，showHint() 盖住内容显示提示文字（可点击重试），
 * hide() 去掉遮罩露出内容。遮罩隐藏时本View透明且不拦截触摸；本View自身的可见性不被这些方法改变。
 */
public class MyProgressLayout extends FrameLayout {

    private View overlay;
    private View loadingView;
    private View hintBox;
    private TextView tvHint;
    private TextView tvRetry;

    public MyProgressLayout(Context context) {
        this(context, null);
    }

    public MyProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot false, inflate returns the overlay itself, so the lookups search only
        // the overlay and addView attaches it exactly once.
        overlay = LayoutInflater.from(context).inflate(R.layout.widget_my_progress, this, false);
        loadingView = overlay.findViewById(R.id.util_progress_loading);
        hintBox = overlay.findViewById(R.id.util_progress_hint_box);
        tvHint = overlay.findViewById(R.id.util_progress_hint);
        tvRetry = overlay.findViewById(R.id.util_progress_retry);
        addView(overlay);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML are added after the constructor's overlay, so the overlay is
        // raised again once inflation finishes.
        overlay.bringToFront();
    }

    public void showLoading() {
        overlay.bringToFront();
        hintBox.setVisibility(GONE);
        // Clearing the listener and clickability keeps the hidden hint box from firing a retry
        // while loading.
        hintBox.setOnClickListener(null);
        hintBox.setClickable(false);
        loadingView.setVisibility(VISIBLE);
        overlay.setVisibility(VISIBLE);
    }

    public void showHint(CharSequence hint, View.OnClickListener listener) {
        overlay.bringToFront();
        loadingView.setVisibility(GONE);
        tvHint.setText(hint == null ? "" : hint);
        hintBox.setOnClickListener(listener);
        // setOnClickListener makes a view clickable even when given null, so clickability is set
        // explicitly; with no listener the box ignores taps and the retry label is gone.
        hintBox.setClickable(listener != null);
        tvRetry.setVisibility(listener != null ? VISIBLE : GONE);
        hintBox.setVisibility(VISIBLE);
        overlay.setVisibility(VISIBLE);
    }

    public void hide() {
        overlay.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        hintBox.setVisibility(GONE);
        hintBox.setOnClickListener(null);
        hintBox.setClickable(false);
    }
}
