/*
 * Tracks one finger gesture over the nine points and turns it into a code string. Touch samples go
 * through track, which marks each newly entered point and appends it to lineList; on release
 * finishGesture joins the point numbers in connection order and either compares them to passWord
 * or hands them to the callback. lineList and the selected flags on the shared points form one
 * state and are reset together by clearState: on the next press, on cancel, or through
 * clearDrawlineState. onDraw renders the links from lineList and, while touching, a trailing line
 * to the finger.
 */
package com.galnodor.bem.view.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势连线层：覆盖在九宫格上，跟踪手指轨迹。手指进入某个点的圆内即连上该点（同一次手势中
 * 每个点只连一次），连上第一个点时回调 onBeginGesture；抬起时把连上的点的序号按顺序拼成串，
 * 校验模式下与密码比对（checkedSuccess / checkedFail），否则交给 onGestureCodeInput。
 * 画出的连线保留到 {@link #clearDrawlineState(long)} 或下一次按下。
 */
public class GestureDrawline extends View {

    /**
     * Shared with the container, which sets each point's circle during layout.
     */
    private final List<GesturePoint> list;

    /**
     * Points connected in the current gesture, in order; a point appears at most once because
     * track skips selected points.
     */
    private final List<GesturePoint> lineList = new ArrayList<>();

    private final boolean isVerify;

    private final String passWord;

    private final GestureCallBack callBack;

    private final Paint paint;

    /**
     * True between a down event and the matching up or cancel; move and up events are ignored
     * while it is false.
     */
    private boolean touching;

    /**
     * Latest finger position, the free end of the trailing line drawn during the gesture.
     */
    private float moveX;
    private float moveY;

    /**
     * Kept as a single instance so removeCallbacks can cancel a delayed clear that was posted
     * earlier.
     */
    private final Runnable clearRunnable = this::clearState;

    public GestureDrawline(Context context, List<GesturePoint> list, boolean isVerify, String passWord,
                           GestureCallBack callBack) {
        super(context);
        this.list = list;
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Four dip stroke width, converted by multiplying by the display density.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#2E8B57"));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new press cancels any pending delayed clear and wipes the previous gesture at
                // once, so old points never mix with new ones.
                removeCallbacks(clearRunnable);
                clearState();
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops ancestors such as scrolling containers from taking over the move
                    // events mid-gesture.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                touching = true;
                track(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touching) {
                    break;
                }
                // Historical samples batched into this move are tracked too, so a quick swipe that
                // crosses a circle between two reported positions still connects it.
                for (int h = 0; h < event.getHistorySize(); h++) {
                    track(event.getHistoricalX(h), event.getHistoricalY(h));
                }
                track(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (!touching) {
                    break;
                }
                track(event.getX(), event.getY());
                touching = false;
                // Redraws with touching false, so the trailing line to the finger disappears while
                // the connected lines stay.
                invalidate();
                finishGesture();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture clears all points and lines and reports nothing.
                touching = false;
                clearState();
                break;
            default:
                break;
        }
        return true;
    }

    private void track(float x, float y) {
        moveX = x;
        moveY = y;
        for (GesturePoint point : list) {
            // Every point is tested against each sample, so one sample selects any unselected
            // point whose circle contains it.
            if (!point.isSelected() && point.contains(x, y)) {
                // Whether this is the gesture's first connection is read before the add, so
                // onBeginGesture fires at most once per gesture.
                boolean first = lineList.isEmpty();
                point.setSelected(true);
                lineList.add(point);
                if (first && callBack != null) {
                    callBack.onBeginGesture();
                }
            }
        }
        invalidate();
    }

    private void finishGesture() {
        // A release without any connected point reports nothing.
        if (lineList.isEmpty() || callBack == null) {
            return;
        }
        // Connecting points 0, 4 and 8 in that order yields "048"; the reverse path yields "840",
        // so order matters for the comparison.
        StringBuilder code = new StringBuilder();
        for (GesturePoint point : lineList) {
            code.append(point.getNum());
        }
        String inputCode = code.toString();
        if (isVerify) {
            if (inputCode.equals(passWord)) {
                callBack.checkedSuccess();
            } else {
                callBack.checkedFail();
            }
        } else {
            callBack.onGestureCodeInput(inputCode);
        }
    }

    /**
     * Replaces any pending clear; a delay of zero or less clears now, otherwise the lines stay
     * visible until the posted runnable runs.
     */
    public void clearDrawlineState(long delayTime) {
        removeCallbacks(clearRunnable);
        if (delayTime <= 0) {
            clearState();
        } else {
            postDelayed(clearRunnable, delayTime);
        }
    }

    private void clearState() {
        for (GesturePoint point : lineList) {
            point.setSelected(false);
        }
        lineList.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws a segment between each consecutive pair; with a single point nothing is drawn
        // here.
        for (int i = 1; i < lineList.size(); i++) {
            GesturePoint from = lineList.get(i - 1);
            GesturePoint to = lineList.get(i);
            canvas.drawLine(from.getCenterX(), from.getCenterY(), to.getCenterX(), to.getCenterY(), paint);
        }
        // Only during a gesture is the last point joined to the current finger position.
        if (touching && !lineList.isEmpty()) {
            GesturePoint last = lineList.get(lineList.size() - 1);
            canvas.drawLine(last.getCenterX(), last.getCenterY(), moveX, moveY, paint);
        }
    }

    /**
     * onBeginGesture fires on the first connected point; on a release with at least one connected
     * point, exactly one of the other three fires: checkedSuccess or checkedFail in verify mode,
     * onGestureCodeInput otherwise.
     */
    public interface GestureCallBack {

        void onGestureCodeInput(String inputCode);

        void checkedSuccess();

        void checkedFail();

        void onBeginGesture();
    }
}
