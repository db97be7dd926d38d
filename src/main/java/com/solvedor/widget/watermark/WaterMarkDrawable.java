/*
 * Paints its bounds with the background paint, then tiles the text within the clipped bounds on a
 * canvas rotated about their centre. The grid covers a square whose half side is half the
 * diagonal, so the rotated rows still reach every corner, and odd rows shift half a step to
 * stagger the pattern. Alpha applies to both paints, and the color filter to the text only.
 */
package com.solvedor.widget.watermark;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * 水印背景: 先铺满背景色，再把文字倾斜 -30° 成行成列地重复铺满整个区域。
 */
public class WaterMarkDrawable extends Drawable {

    private static final float ROTATION = -30f;
    private static final float TEXT_SIZE_SP = 14f;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint();
    private final String mText;
    private final float mSpacing;

    public WaterMarkDrawable(String text, int textColor, int spacing, int bgColor) {
        mText = text;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Spacing is given in dp and converted with the system display density; negative values
        // count as 0.
        mSpacing = Math.max(0, spacing) * density;
        mTextPaint.setColor(textColor);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                Resources.getSystem().getDisplayMetrics()));
        mBgPaint.setColor(bgColor);
        mBgPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, mBgPaint);
        // The background is drawn even when there is no text or the bounds are empty.
        if (mText == null || mText.isEmpty() || bounds.isEmpty()) {
            return;
        }
        float textWidth = mTextPaint.measureText(mText);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // Each tile advances by the text size plus spacing: 100 px of text with 20 px spacing
        // steps 120 px across.
        float stepX = textWidth + mSpacing;
        float stepY = textHeight + mSpacing;

        canvas.save();
        canvas.clipRect(bounds);
        canvas.rotate(ROTATION, bounds.exactCenterX(), bounds.exactCenterY());
        // Example: 300 by 400 px bounds have a 500 px diagonal, so half is 250 and rows run from
        // 250 px above the centre to one step past 250 px below it.
        float half = (float) Math.hypot(bounds.width(), bounds.height()) / 2f;
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        int row = 0;
        for (float y = cy - half; y <= cy + half + stepY; y += stepY, row++) {
            // Odd rows start half a step further left, so columns alternate between rows.
            float offset = (row % 2 == 0) ? 0 : stepX / 2f;
            for (float x = cx - half - offset; x <= cx + half + stepX; x += stepX) {
                // y marks the top of the row; subtracting the negative ascent gives the baseline.
                canvas.drawText(mText, x, y - fm.ascent, mTextPaint);
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        mTextPaint.setAlpha(alpha);
        mBgPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mTextPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the caller-supplied colors and alpha may be partly
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
