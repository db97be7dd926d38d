/*
 * Shows a message on a TextView, as its text or, for an EditText, as its hint, and plays the shake
 * animation from resources on that view.
 */
package com.galnodor.bem.common;

import android.text.Spanned;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.solvedor.base.MyApp;
import com.galnodor.bem.R;

public class HitAnimation {
    /**
     * 提示文案，并添加动画
     */
    public static void hintAim(TextView tvTip, Spanned tip) {
        tvTip.setText(tip);
        tvTip.startAnimation(AnimationUtils.loadAnimation(MyApp.getAppContext(), R.anim.shake));
    }

    /**
     * 提示文案，并添加动画
     */
    public static void hintAim(EditText etTip, Spanned tip) {
        // Setting the hint means the message is visible only while the field is empty.
        etTip.setHint(tip);
        etTip.startAnimation(AnimationUtils.loadAnimation(MyApp.getAppContext(), R.anim.shake));
    }


}
