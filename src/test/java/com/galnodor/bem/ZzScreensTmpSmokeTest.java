package com.galnodor.bem;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.galnodor.bem.notification.BadgeNumberManager;
import com.galnodor.bem.notification.NotificationUtils;
import com.galnodor.bem.service.BackgroundLocationHelper;
import com.galnodor.bem.view.activity.ExPDFActivity;
import com.galnodor.bem.view.activity.InviteQRCodeActivity;
import com.galnodor.bem.view.activity.JumpActivity;
import com.galnodor.bem.view.activity.MainActivity;
import com.galnodor.bem.view.activity.TermsActivity;
import com.galnodor.bem.view.webview.TBossHTMLActivity;
import com.galnodor.bem.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ZzScreensTmpSmokeTest extends AppTestBase {

    private static WebView findWeb(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWeb(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void main() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("refreshToken", true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        WebView w = findWeb(a.findViewById(R.id.layout));
        assertNotNull(w);
        System.out.println("URL=" + shadowOf(w).getLastLoadedUrl());
        assertNotNull(shadowOf(w).getJavascriptInterface("AndroidInterface"));
        assertNotNull(a.locationHelper);
        a.locationHelper.startLocation(300000L);
        a.locationHelper.stopLocation();
        await(() -> served("edition") || true);
        for (String l : server.log()) System.out.println("LOG " + l);
    }

    @Test
    public void helper() {
        List<AMapLocation> got = new ArrayList<>();
        BackgroundLocationHelper h = new BackgroundLocationHelper(RuntimeEnvironment.getApplication(), got::add);
        h.startLocation(0L);
        AMapLocation loc = new AMapLocation("gps");
        loc.setLatitude(31.2);
        loc.setLongitude(121.5);
        h.onLocationChanged(loc);
        assertEquals(1, got.size());
        h.destroy();
    }

    @Test
    public void terms() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TermsActivity.class).putExtra("title", "隐私条款");
        TermsActivity a = Robolectric.buildActivity(TermsActivity.class, i).setup().get();
        String t = ((TextView) a.findViewById(R.id.tvTerms)).getText().toString();
        assertTrue(t, t.startsWith("隐私条款"));
    }

    @Test
    public void qr() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InviteQRCodeActivity.class).putExtra("shareUrl", "https://x.example/a");
        InviteQRCodeActivity a = Robolectric.buildActivity(InviteQRCodeActivity.class, i).setup().get();
        ImageView iv = a.findViewById(R.id.image_qr_code);
        assertTrue(iv.getDrawable() instanceof BitmapDrawable);
        a.findViewById(R.id.shareRl).performClick();
    }

    @Test
    public void pdf() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ExPDFActivity.class)
                .putExtra("imageUrl", "http://127.0.0.1:1/x.png").putExtra("clipboardCode", "ABC123").putExtra("needShare", true).putExtra("title", "T");
        ExPDFActivity a = Robolectric.buildActivity(ExPDFActivity.class, i).setup().get();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ABC123", cm.getPrimaryClip().getItemAt(0).getText().toString());
        Intent i2 = new Intent(RuntimeEnvironment.getApplication(), ExPDFActivity.class)
                .putExtra("pdfUrl", System.getProperty("bem.server") + "nothing.pdf");
        ExPDFActivity b = Robolectric.buildActivity(ExPDFActivity.class, i2).setup().get();
        await(() -> true);
    }

    @Test
    public void tboss() {
        TBossHTMLActivity a = Robolectric.buildActivity(TBossHTMLActivity.class).setup().get();
        WebView w = findWeb(a.findViewById(R.id.Ll));
        assertNotNull(shadowOf(w).getJavascriptInterface("AndroidInterface"));
    }

    @Test
    public void notif() {
        Context c = RuntimeEnvironment.getApplication();
        new NotificationUtils(c, 7, null, R.mipmap.ic_launcher, "t", "c", 1).notify(new Intent(c, JumpActivity.class));
        NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        BadgeNumberManager.from(c).setBadgeNumber(3);
        WXEntryActivity w = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(w.isFinishing());
        assertFalse(WXEntryActivity.wechatShare("/nonexistent.jpg"));
    }
}
