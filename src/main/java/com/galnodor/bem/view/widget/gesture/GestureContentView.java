/*
 * Lays out nine point images in a 3x3 grid inside a square and stretches one GestureDrawline over
 * all of them. The points share their list with the drawline, and onLayout writes each point's
 * circle into that list, so hit testing in the drawline uses the geometry computed here. The
 * drawline is added last, so it is drawn above the images and receives touches first.
 */
package com.galnodor.bem.view.widget.gesture;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的九宫格容器：3x3 个点（ImageView）加一层覆盖全部的 {@link GestureDrawline}，
 * 由后者接收触摸、连线并回调。
 * <p>
 * 视图为正方形，边长取可用宽高中较小的一个；均分为 3x3 格，第 i 个点（i = 行 * 3 + 列）
 * 的圆心在格子中央，半径为格宽的 1/4。
 */
public class GestureContentView extends ViewGroup {

    private static final int COLUMNS = 3;

    /**
     * Nine points numbered 0 to 8 row by row; the same list instance is handed to the drawline.
     */
    private final List<GesturePoint> list = new ArrayList<>(COLUMNS * COLUMNS);

    private final GestureDrawline gestureDrawline;

    /**
     * isVerify, passWord and callBack go straight to the drawline, which does the checking.
     */
    public GestureContentView(Context context, boolean isVerify, String passWord,
                              GestureDrawline.GestureCallBack callBack) {
        super(context);
        for (int i = 0; i < COLUMNS * COLUMNS; i++) {
            ImageView image = new ImageView(context);
            addView(image);
            list.add(new GesturePoint(i, image));
        }
        gestureDrawline = new GestureDrawline(context, list, isVerify, passWord, callBack);
        addView(gestureDrawline);
    }

    /**
     * Adds this view to parent at full width with wrap-content height; the height then follows
     * from onMeasure's square.
     */
    public void setParentView(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void clearDrawlineState(long delayTime) {
        gestureDrawline.clearDrawlineState(delayTime);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int side;
        // With no constraint on either axis, the side falls back to 300 dip.
        if (widthMode == MeasureSpec.UNSPECIFIED && heightMode == MeasureSpec.UNSPECIFIED) {
            side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300,
                    getResources().getDisplayMetrics());
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            side = height;
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            side = width;
        } else {
            side = Math.min(width, height);
        }
        setMeasuredDimension(side, side);

        // Each image is measured at half a grid cell; a side of 900 gives a block of 300 and
        // images 150 pixels square.
        int block = side / COLUMNS;
        int nodeSpec = MeasureSpec.makeMeasureSpec(block / 2, MeasureSpec.EXACTLY);
        for (GesturePoint point : list) {
            point.getImage().measure(nodeSpec, nodeSpec);
        }
        int sideSpec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
        gestureDrawline.measure(sideSpec, sideSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputes the side from the given bounds and uses the top-left square when the bounds
        // are not square.
        int side = Math.min(r - l, b - t);
        int block = side / COLUMNS;
        // The radius is a quarter of the block, so the circle's diameter equals the measured image
        // size of block / 2.
        int radius = block / 4;
        for (GesturePoint point : list) {
            int row = point.getNum() / COLUMNS;
            int col = point.getNum() % COLUMNS;
            // Point 5 is row 1, column 2; with block 300 its center is (750, 450), and with radius
            // 75 its image spans 675 to 825 horizontally and 375 to 525 vertically.
            int cx = col * block + block / 2;
            int cy = row * block + block / 2;
            point.setCircle(cx, cy, radius);
            View image = point.getImage();
            image.layout(cx - radius, cy - radius, cx + radius, cy + radius);
        }
        // The drawline covers the full bounds, so it can track the finger anywhere, including
        // outside the square.
        gestureDrawline.layout(0, 0, r - l, b - t);
    }
}
