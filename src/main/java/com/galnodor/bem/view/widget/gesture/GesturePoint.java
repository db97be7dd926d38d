/*
 * Holds one grid point's number, its image and the circle used for hit testing; changing the
 * selection also switches the image background, so state and display stay in step.
 */
package com.galnodor.bem.view.widget.gesture;

import android.widget.ImageView;

import com.galnodor.bem.R;

/**
 * 手势九宫格中的一个点：序号（0..8，按行从左到右）、圆心、半径和显示它的 ImageView。
 */
public class GesturePoint {

    private final int num;

    private final ImageView image;

    /**
     * Zero until the container's layout calls setCircle.
     */
    private int centerX;
    private int centerY;
    private int radius;

    private boolean selected;

    public GesturePoint(int num, ImageView image) {
        this.num = num;
        this.image = image;
        // Sets the normal background at creation, so every point starts out unselected on screen.
        setSelected(false);
    }

    public int getNum() {
        return num;
    }

    public ImageView getImage() {
        return image;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public int getRadius() {
        return radius;
    }

    void setCircle(int centerX, int centerY, int radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        image.setBackgroundResource(selected ? R.drawable.gesture_node_selected : R.drawable.gesture_node_normal);
    }

    /**
     * Circle test without a square root: with center (150, 150) and radius 75, the point (200,
     * 200) gives 2500 + 2500 = 5000, which is at most 5625, so it is inside. A radius of zero, as
     * before layout, never matches.
     */
    public boolean contains(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        return radius > 0 && dx * dx + dy * dy <= (float) radius * radius;
    }
}
