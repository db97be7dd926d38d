/*
 * Opens the web containers and viewers with Robolectric and calls their JavaScript bridges
 * directly, checking results through the last loaded URL, the last evaluated script, toasts and
 * started activities. Other tests cover the PDF and image viewer, the invite QR code, WeChat
 * sharing and its result event, the dugui detail and feedback screens, and coordinate conversion.
 * Bridge methods that open dialogs run on a separate thread first, after which the main looper is
 * idled. MaterialDialog list choices are made by calling the dialog's selection callback directly.
 */
package com.galnodor.bem.view;

import android.app.Activity;
import android.content.*;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.*;
import com.galnodor.bem.*;
import com.galnodor.bem.event.*;
import com.galnodor.bem.jsInterface.*;
import com.galnodor.bem.service.*;
import com.galnodor.bem.view.activity.*;
import com.galnodor.bem.view.webview.*;
import com.galnodor.bem.wxapi.*;
import com.galnodor.dugui.entity.*;
import com.galnodor.dugui.view.activity.*;
import com.google.zxing.*;
import com.google.zxing.common.*;
import com.google.zxing.qrcode.*;
import com.solvedor.base.MyApp;
import com.solvedor.util.JZLocationConverter.LatLng;
import com.tencent.mm.opensdk.modelbase.*;
import com.tencent.mm.opensdk.modelmsg.*;
import com.tencent.mm.opensdk.openapi.*;

import gorden.rxbus2.*;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;

import static android.os.Looper.getMainLooper;
import static com.solvedor.config.ServerConfig.*;
import static com.solvedor.util.JZLocationConverter.*;
import static com.solvedor.util.JsonUtil.json2Object;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Web containers, viewers, share, and the dugui screens the web app opens. */
public class WebContainersTest extends AppTestBase {

    /**
     * PAGE is the web app URL; TRADE is a trade record in JSON that trade() turns into the bean
     * the detail and feedback screens read.
     */
    static final String PAGE = WEB_APP_URL, TRADE = "{\"tradeId\":\"T8\",\"contaNo\":\"TGHU1\",\"pickupAddress\":"
            + "\"外高桥\",\"returnAddress\":\"洋山\",\"price\":350}";
    /**
     * Set by onShare while this test is registered on RxBus; the share result test reads it.
     */
    ShareEvent shared;

    @Subscribe(code = ShareEvent.WX_SHARE)
    public void onShare(ShareEvent e) {
        shared = e;
    }

    /**
     * Adds extras as key/value pairs, each key cast to String and each value to Serializable; a
     * wrong type throws ClassCastException.
     */
    static <T extends Activity> T open(Class<T> c, Object... extras) {
        Intent i = new Intent(getApplication(), c);
        for (int k = 0; k < extras.length; k += 2) i.putExtra((String) extras[k], (Serializable) extras[k + 1]);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static WebView web(Activity a) {
        // The WebView sits as the first child of the first child of the container view.
        return (WebView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.container)).getChildAt(0)).getChildAt(0);
    }

    static ExWebActivity ex() {
        return open(ExWebActivity.class, "httpUrl", PAGE);
    }

    static KayouWebAndroidInterface bridge(WebView w) {
        // The object the activity registered on the WebView under JS_NAME.
        return (KayouWebAndroidInterface) shadowOf(w).getJavascriptInterface(ExWebActivity.JS_NAME);
    }

    static String js(WebView w) {
        return shadowOf(w).getLastEvaluatedJavascript();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Runs the bridge call on its own thread, as a page's calls arrive off the main thread, waits
     * for it, then idles so anything it posted to the main thread has run.
     */
    static void onBridgeThread(Runnable call) throws InterruptedException {
        Thread t = new Thread(call);
        t.start();
        t.join();
        idle();
    }

    /**
     * Picks an item of the latest MaterialDialog by invoking its selection callback with a
     * throwaway view.
     */
    static MaterialDialog pick(int pos) {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.onItemSelected(d, new View(getApplication()), pos, d.getItems().get(pos), false);
        return d;
    }

    @Test
    public void containersShowTitleLoadUrlChooseFilesAndGoBack() {
        String[] accept = {"image/*"};
        ExWebActivity ex = open(ExWebActivity.class, "title", "运单", "httpUrl", PAGE);
        // Each container shows its title extra and loads its httpUrl, fragment included.
        assertEquals("运单 " + PAGE, text(ex, R.id.toolbar_title) + " " + shadowOf(web(ex)).getLastLoadedUrl());
        ExChatWebActivity chat = open(ExChatWebActivity.class, "title", "沟通", "httpUrl", PAGE + "#?id=1");
        assertEquals("沟通 " + PAGE + "#?id=1", text(chat, R.id.toolbar_title) + " " + shadowOf(web(chat)).getLastLoadedUrl());
        WebView w = web(chat);
        List<Object> got = new ArrayList<>();
        ValueCallback<Uri[]> cb = r -> got.add(r == null ? null : r[0]);
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return accept; }
            public boolean isCaptureEnabled() { return false; }
            public String getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
        // An image accept type offers camera or album; picking the album starts a chooser for a
        // result, whose URI reaches the page's callback.
        shadowOf(w).getWebChromeClient().onShowFileChooser(w, cb, params);
        assertEquals("[拍照, 相册]", pick(1).getItems().toString());
        Intent chooser = shadowOf(chat).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://m/1");
        shadowOf(chat).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(w).getWebChromeClient().onShowFileChooser(w, cb, params);
        // Cancelling the choice dialog passes null to the callback.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        accept[0] = ".pdf";
        // A .pdf accept type also ends with a null callback, giving photo, null, null in order.
        shadowOf(w).getWebChromeClient().onShowFileChooser(w, cb, params);
        assertEquals(Arrays.asList(photo, null, null), got);
        List<String> granted = new ArrayList<>();
        for (String origin : new String[]{"https://example.org/", PAGE})
            shadowOf(w).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
                public Uri getOrigin() { return Uri.parse(origin); }
                public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
                public void grant(String[] resources) { granted.add(origin); }
                public void deny() { }
            });
        // A camera request is granted for the web app's origin and not for another origin.
        assertEquals(Arrays.asList(PAGE), granted);
        // Back from each of the four tab pages finishes the activity; from #/bill it steps back in
        // history instead.
        for (String page : new String[]{"#/home", "#/market", "#/order", "#/mine", "#/bill"}) {
            ex = ex();
            shadowOf(web(ex)).pushEntryToHistory(PAGE);
            shadowOf(web(ex)).pushEntryToHistory(PAGE + page);
            ex.onBackPressed();
            assertEquals(page, !page.equals("#/bill"), ex.isFinishing());
        }
        // The last round was #/bill, so one back returns to PAGE and the next back finishes.
        assertEquals(PAGE, web(ex).getUrl());
        ex.onBackPressed();
        assertTrue(ex.isFinishing());
    }

    @Test
    public void pageGetsLocationAndNavigationThenExits() throws Exception {
        // Installs a fake map app package, so the navigation list marks one map app as installed.
        PackageInfo gd = new PackageInfo();
        gd.packageName = "com.autonavi.minimap";
        shadowOf(getApplication().getPackageManager()).installPackage(gd);
        String fine = "android.permission.ACCESS_FINE_LOCATION";
        shadowOf(getApplication()).grantPermissions(fine);
        ExWebActivity ex = ex();
        WebView w = web(ex);
        KayouWebAndroidInterface b = bridge(w);
        b.requestLocation("{\"coordinateSystem\":\"BD09\"}");
        idle();
        // Reads the bridge's private location helper by reflection to feed it a fix by hand.
        Field f = KayouWebAndroidInterface.class.getDeclaredField("locationHelper");
        f.setAccessible(true);
        BackgroundLocationHelper amap = (BackgroundLocationHelper) f.get(b);
        assertTrue(amap.isStarted());
        AMapLocation loc = new AMapLocation("gps");
        loc.setLatitude(31.23);
        loc.setLongitude(121.47);
        amap.onLocationChanged(loc);
        // The expected callback holds the fix converted from GCJ02 to BD09; navigation expects
        // wgs84ToGcj02 of the same point.
        LatLng at = new LatLng(31.23, 121.47), bd = convert(at, "GCJ02", "BD09"), gcj = wgs84ToGcj02(at);
        assertTrue(js(w).startsWith("requestLocationCallback('{\"code\":\"0\",\"msg\":\"定位成功\",\"data\":{\"longitude\":\""
                + bd.longitude + "\",\"latitude\":\"" + bd.latitude + "\""));
        b.requestLocation("{\"coordinateSystem\":\"MERCATOR\"}");
        idle();
        amap.onLocationChanged(loc);
        // An unsupported coordinate system is reported in the callback instead of coordinates.
        assertTrue(js(w).contains("\"msg\":\"坐标系不支持\""));
        shadowOf(getApplication()).denyPermissions(fine);
        b.requestLocation("{}");
        idle();
        ShadowActivity.PermissionsRequest req = shadowOf(ex).getLastRequestedPermission();
        // Denying the location permission sends a callback with code -1.
        ex.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(js(w).contains("\"code\":\"-1\""));
        b.requestMapNavigation("{\"longitude\":\"东经\",\"latitude\":\"31.2\"}");
        // A non-numeric longitude is refused with a toast before any dialog.
        assertEquals("经纬度参数不匹配", getTextOfLatestToast());
        onBridgeThread(() -> b.requestMapNavigation("{\"longitude\":\"121.47\",\"latitude\":\"31.23\",\"address\":\"外滩\"}"));
        assertEquals("[高德地图(已安装), 百度地图(未安装)]", pick(0).getItems().toString());
        String map = shadowOf(getApplication()).getNextStartedActivity().getDataString();
        // Choosing the installed map app starts an amapuri intent carrying the converted
        // coordinates and the URL-encoded address name.
        assertTrue(map, map.startsWith("amapuri:") && map.contains("&dlat=" + gcj.latitude + "&dlon=" + gcj.longitude + "&dname=%E5%A4%96"));
        b.exitPage();
        assertTrue(ex.isFinishing());
    }

    @Test
    public void tbossLogoutOffersThreeChoices() throws Exception {
        TBossHTMLActivity t = open(TBossHTMLActivity.class);
        WebView w = t.getAgentWeb().getWebCreator().getWebView();
        TBossJsInterface j = (TBossJsInterface) shadowOf(w).getJavascriptInterface("AndroidInterface");
        // Logout offers three choices; the second loads a page URL and reports 1 to the page.
        onBridgeThread(j::logout);
        assertEquals("[切换神驼客户, 切换神驼运维, 退出账号]", pick(1).getItems().toString());
        idle();
        assertEquals("https://www.jd.com onLogoutCallback('1')", shadowOf(w).getLastLoadedUrl() + " " + js(w));
        j.logout();
        // The third choice reports 2 to the page and finishes the activity.
        pick(2);
        assertEquals("onLogoutCallback('2') true", js(w) + " " + t.isFinishing());
    }

    @Test
    public void pdfViewerShowsPagesAndImage() {
        // The fake file server serves a three-page PDF built from these lines.
        server.state.files.put("e.pdf", Arrays.asList("EIR 7", "page 2", "(signed)"));
        storeMember("13800000001", "1001", "r-1001");
        AndroidInterface main = Robolectric.buildActivity(MainActivity.class).setup().get().getAndroidInterface();
        while (shadowOf(getApplication()).getNextStartedActivity() != null) ;
        main.jumpToPDFViewer("交接单", COMMON_EIR_PICTRUE + "e.pdf", false);
        ExPDFActivity pdf = startNext(ExPDFActivity.class);
        await(() -> pdf.getPageCount() == 3);
        ViewGroup pages = pdf.findViewById(R.id.rvPages);
        await(() -> pages.getChildCount() > 0);
        Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
        // The first page renders taller than wide.
        assertTrue(page.getHeight() > page.getWidth());

        server.state.files.put("s.png", Arrays.asList("SEAL"));
        ExPDFActivity img = open(ExPDFActivity.class, "imageUrl", COMMON_EIR_PICTRUE + "s.png");
        await(() -> served("/files/s.png -> 200"));
        // An image URL shows the image and hides the page list.
        assertEquals(View.GONE, img.findViewById(R.id.rvPages).getVisibility());

        // A PNG passed as a PDF makes the viewer show the cannot-open hint.
        ExPDFActivity bad = open(ExPDFActivity.class, "pdfUrl", COMMON_EIR_PICTRUE + "s.png");
        TextView hint = bad.findViewById(com.solvedor.R.id.util_progress_hint);
        await(() -> "文件无法打开".equals(hint.getText().toString()));
    }

    @Test
    public void inviteQrCodeDecodesToShareUrl() throws Exception {
        InviteQRCodeActivity a = open(InviteQRCodeActivity.class, "shareUrl", PAGE);
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.image_qr_code)).getDrawable()).getBitmap();
        // Copies the QR bitmap's pixels so ZXing can decode them back to the share URL.
        int w = b.getWidth(), h = b.getHeight(), px[] = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        assertEquals(PAGE, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText());
    }

    @Test
    public void wechatShareReachesTheApi() {
        server.state.files.put("t.png", Arrays.asList("TLB"));
        MyApp.getAppContext().initWx();
        // Keeps the real API so it can be restored after the share.
        IWXAPI real = MyApp.mIwxapi;
        List<BaseReq> sent = new ArrayList<>();
        // the real API, said to be installed; keeps what is sent
        MyApp.mIwxapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (p, m, a) -> {
            // Records each sendReq and reports the app as installed; every other call goes to the
            // real API.
            if (m.getName().equals("sendReq")) sent.add((BaseReq) a[0]);
            return m.getName().equals("isWXAppInstalled") ? true : m.invoke(real, a);
        });
        bridge(web(ex())).wechatShare("{\"shareUrl\":\"https://x/b\",\"title\":\"好货\","
                + "\"description\":\"上海\",\"thumbUrl\":\"" + COMMON_EIR_PICTRUE + "t.png\",\"scene\":1,\"transaction\":\"tx-9\"}");
        await(() -> !sent.isEmpty());
        // Restored before any assertion, so a failure cannot leave the proxy in place.
        MyApp.mIwxapi = real;
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertTrue(served("/files/t.png -> 200") && req.message.thumbData.length > 0);
        // A thumbnail the server does not have leads to a toast and no further request.
        bridge(web(ex())).wechatShare("{\"thumbUrl\":\"" + COMMON_EIR_PICTRUE + "none.png\"}");
        await(() -> "图片获取失败".equals(getTextOfLatestToast()));
        assertEquals("tx-9 1 好货 上海 https://x/b", req.transaction + " " + req.scene + " " + req.message.title
                + " " + req.message.description + " " + ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void shareResultIsPostedAsShareEvent() {
        MyApp.getAppContext().initWx();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = "tx-9";
        Bundle b = new Bundle();
        // Builds a share response bundle the way the app would deliver it to WXEntryActivity.
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        b.putString("_mmessage_appPackage", "com.tencent.mm");
        b.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0, "com.tencent.mm"));
        // Registered only while the entry screen handles the response, so onShare captures the
        // posted event.
        RxBus.get().register(this);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(b)).setup().get();
        idle();
        RxBus.get().unRegister(this);
        // The response's transaction comes back with error code 0, a success toast and the entry
        // screen finishing.
        assertEquals("tx-9 0 分享成功 true", shared.transaction + " " + shared.errCode + " " + getTextOfLatestToast() + " " + entry.isFinishing());
    }

    @Test
    public void duguiInfoAndDetailsShowTheirEntry() {
        DuguiGroupEntity g = json2Object("{\"position\":1,\"list\":[{\"pickupAddress\":\"一期\"},{\"pickupAddress\":\"五期\","
                + "\"returnAddress\":\"洋山\"},{}]}", DuguiGroupEntity.class);
        DuguiInfoActivity a = open(DuguiInfoActivity.class, "position", g.getPosition(), "list", g.getList());
        // Position 1 is the second of three bills, and its pickup address is shown.
        assertTrue((text(a, R.id.tvPageIndex) + a.getCurrentBill().getPickupAddress()).matches("第 2 / 3 单.*五期"));
        BusinessDetailsActivity d = open(BusinessDetailsActivity.class, "DatasetBean", trade());
        // The price is shown with two decimals, 350 becoming 350.00.
        assertEquals("外高桥 TGHU1 ¥ 350.00", text(d, R.id.tvFinalPickupName) + " " + text(d, R.id.tvContaNo) + " " + text(d, R.id.tvPrice));
    }

    static Serializable trade() {
        return json2Object(TRADE, TranzOperationListEntity.DatasetBean.class);
    }

    @Test
    public void feedbackSentAt0AndShownAt1() {
        storeMember("13800000001", "1001", "r-1001");
        // Status 0 gives the editable form; submitting stores the remark under the trade id and
        // finishes the screen.
        BusinessFeedback0Activity edit = open(BusinessFeedback0Activity.class, "bean", trade(), "returnRpStatus", 0);
        ((TextView) edit.findViewById(R.id.etFbRemark)).setText("排队");
        edit.findViewById(R.id.btnFbSubmit).performClick();
        await(edit::isFinishing);
        assertEquals("排队", server.state.tradeFeedback.get("T8").get(0).get("remark"));
        // Status 1 lists the stored record with its status and hides the edit section.
        BusinessFeedback0Activity view = open(BusinessFeedback0Activity.class, "bean", trade(), "returnRpStatus", 1);
        await(() -> ((ViewGroup) view.findViewById(R.id.llFbRecords)).getChildCount() == 1);
        assertEquals("排队 已反馈 " + View.GONE, text(view, R.id.tvArkRemark) + " " + text(view, R.id.tvFbStatus) + " "
                + view.findViewById(R.id.llFbEdit).getVisibility());
    }

    @Test
    public void coordinatesConvertBetweenWgsGcjAndBd() {
        // The system names match in several spellings, such as GPS, bd09ll and gcj-02, and GCJ02
        // back to WGS84 recovers the longitude within 1e-7.
        LatLng wgs = new LatLng(31.23, 121.47), gcj = convert(wgs, "WGS84", "GCJ02"), bd = convert(wgs, "GPS", "bd09ll");
        assertTrue(gcj.longitude - wgs.longitude > 1e-3 && Math.abs(convert(gcj, "gcj-02", "WGS84").longitude - wgs.longitude) < 1e-7);
        assertEquals(gcj.longitude, convert(bd, "BD09", "GCJ02").longitude, 1e-5);
        // A point outside the conversion area keeps its latitude exactly.
        assertEquals(35.68, convert(new LatLng(35.68, 139.76), "WGS84", "GCJ02").latitude, 0);
        // An unsupported target system gives null.
        assertNull(convert(wgs, "WGS84", "MERCATOR"));
    }
}
