/*
 * Loads a URL into an ImageView through Glide, showing the launcher icon while loading and on
 * failure.
 */
package com.solvedor.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galnodor.bem.R;

/**
 * Glide 图片加载封装
 */
public class GlideUtil {

    public static void loadImage(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Glide.with throws for a destroyed Activity, so the load is skipped here instead.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // DiskCacheStrategy.SOURCE caches the original downloaded data rather than resized
        // results.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }
}
