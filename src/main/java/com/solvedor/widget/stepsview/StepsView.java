/*
 * Draws a row of evenly spaced step dots joined by bars, with optional text beneath each dot. The
 * chainable setters only store values; nothing changes on screen until drawView asks for a new
 * layout and a redraw. onMeasure sizes the view from the step count and from whether any label has
 * text. onDraw splits the padded width into one cell per label, centres a dot in each cell, and
 * picks colors from the clamped completed position.
 */
package com.solvedor.widget.stepsview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 横向步骤条: 等距排列的圆点，圆点之间连线，每个圆点下方可有文字。
 * 已完成的步骤（下标不大于 completedPosition）用进度颜色画，其余用底色画，当前步骤的圆点稍大。
 * <p>
 * 用法: {@code stepsView.setCompletedPosition(i).setLabels(labels).setBarColorIndicator(c1)
 * .setProgressColorIndicator(c2).setLabelColorIndicator(c3).drawView();}
 * labels 的长度决定步骤数，其中为 null 的项不画文字。completedPosition 超出范围时取最近的合法值。
 */
public class StepsView extends View {

    /**
     * The array length sets the step count; an empty array draws nothing.
     */
    private String[] mLabels = new String[0];
    /**
     * Stored unclamped and limited only at draw time, so it may be set before the labels.
     */
    private int mCompletedPosition = 0;
    private int mBarColor = Color.parseColor("#CCCCCC");
    private int mProgressColor = Color.parseColor("#1E6FD9");
    private int mLabelColor = Color.parseColor("#1E6FD9");

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Pixel sizes converted once in the constructor from 5, 7, 2 and 6 dp respectively.
     */
    private final float mCircleRadius;
    private final float mCurrentRadius;
    private final float mBarHeight;
    private final float mLabelMargin;

    public StepsView(Context context) {
        this(context, null);
    }

    public StepsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCircleRadius = dp(5);
        mCurrentRadius = dp(7);
        mBarHeight = dp(2);
        mLabelMargin = dp(6);
        mBarPaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * Only stores the value; call drawView to see the change.
     */
    public StepsView setCompletedPosition(int completedPosition) {
        mCompletedPosition = completedPosition;
        return this;
    }

    public StepsView setLabels(String[] labels) {
        // The array is cloned, so later edits to the caller's array have no effect until setLabels
        // is called again.
        mLabels = labels == null ? new String[0] : labels.clone();
        return this;
    }

    public StepsView setBarColorIndicator(int barColor) {
        mBarColor = barColor;
        return this;
    }

    public StepsView setProgressColorIndicator(int progressColor) {
        mProgressColor = progressColor;
        return this;
    }

    public StepsView setLabelColorIndicator(int labelColor) {
        mLabelColor = labelColor;
        return this;
    }

    public void drawView() {
        requestLayout();
        invalidate();
    }

    /**
     * Returns -1 with no labels, otherwise the position clamped to 0 through length-1: with 4
     * labels, 9 gives 3 and -2 gives 0.
     */
    private int clampedCompletedPosition() {
        if (mLabels.length == 0) {
            return -1;
        }
        return Math.max(0, Math.min(mCompletedPosition, mLabels.length - 1));
    }

    /**
     * True when any label is non-null and non-empty; only then does onMeasure reserve room for a
     * text line.
     */
    private boolean hasLabels() {
        for (String label : mLabels) {
            if (label != null && !label.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants four large radii (two large dots' width) per step, counting at least one step: 4
        // steps at 7 dp ask for 112 dp plus padding.
        int desiredWidth = getPaddingLeft() + getPaddingRight()
                + (int) Math.ceil(Math.max(1, mLabels.length) * mCurrentRadius * 4);
        // Height is one large dot, plus the margin and one text line when any label has text.
        float contentHeight = mCurrentRadius * 2;
        if (hasLabels()) {
            Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
            contentHeight += mLabelMargin + (fm.descent - fm.ascent);
        }
        int desiredHeight = getPaddingTop() + getPaddingBottom() + (int) Math.ceil(contentHeight);
        // resolveSize uses an exact spec's size as given and caps the wanted size at an at-most
        // spec's size.
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mLabels.length;
        if (count == 0) {
            return;
        }
        int completed = clampedCompletedPosition();
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // The row is centred one large radius below the top padding, so the larger current dot
        // fits.
        float cy = getPaddingTop() + mCurrentRadius;
        // Example: 300 px between the paddings and 3 labels give 100 px cells, with dot centres at
        // 50, 150 and 250 px past the left padding.
        float cell = (right - left) / count;
        float[] xs = new float[count];
        for (int i = 0; i < count; i++) {
            xs[i] = left + cell * i + cell / 2;
        }

        for (int i = 0; i < count - 1; i++) {
            // Bar i joins dot i to dot i+1 and takes the progress color only when i < completed,
            // so both of its ends are done: with completed 2, bars 0 and 1 are colored.
            mBarPaint.setColor(i < completed ? mProgressColor : mBarColor);
            canvas.drawRect(xs[i], cy - mBarHeight / 2, xs[i + 1], cy + mBarHeight / 2, mBarPaint);
        }

        Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
        // Subtracting the negative ascent puts the top of the text one margin below the bottom of
        // a large dot.
        float baseline = cy + mCurrentRadius + mLabelMargin - fm.ascent;
        for (int i = 0; i < count; i++) {
            // Dots and labels up to and including completed use the done colors; only the dot at
            // completed gets the larger radius.
            boolean done = i <= completed;
            mCirclePaint.setColor(done ? mProgressColor : mBarColor);
            canvas.drawCircle(xs[i], cy, i == completed ? mCurrentRadius : mCircleRadius, mCirclePaint);
            String label = mLabels[i];
            if (label != null && !label.isEmpty()) {
                mLabelPaint.setColor(done ? mLabelColor : mBarColor);
                canvas.drawText(label, xs[i], baseline, mLabelPaint);
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
