/*
 * Static hook taking a Context and a badge count; its body is empty, so calls have no effect.
 */
package com.galnodor.bem.notification;

import android.content.Context;

public class BadgeNumberManagerXiaoMi {

    public static void setBadgeNumber(Context context, int num) {
    }
}
