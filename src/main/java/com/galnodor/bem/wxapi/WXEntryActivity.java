/*
 * Receives WeChat SDK callbacks and starts WeChat shares. The activity forwards its intent to the
 * shared IWXAPI instance, which calls back onReq or onResp; onResp turns pay and share results
 * into RxBus events, adds a toast for shares, and then finishes the activity. The static
 * wechatShare variants build an image or webpage message with a JPEG thumbnail from thumbData, and
 * each one that passes its checks sends through sendReq, which initializes the API on demand and
 * checks that the client is installed.
 */
package com.galnodor.bem.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.solvedor.base.MyApp;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.galnodor.bem.event.PayEvent;
import com.galnodor.bem.event.ShareEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import gorden.rxbus2.RxBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 微信回调页面（分享、支付结果），以及发起微信分享的静态方法
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    /**
     * Longest thumbnail edge in pixels.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Size ceiling for the compressed thumbnail, 32 KB.
     */
    private static final int THUMB_MAX_BYTES = 32 * 1024;
    /**
     * Image files above 10 MB are rejected before reading.
     */
    private static final int IMAGE_MAX_BYTES = 10 * 1024 * 1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in line with the latest callback when this activity instance is reused.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        IWXAPI api = MyApp.mIwxapi;
        boolean handled = false;
        try {
            // If the API was never initialized or handling throws, handled stays false and the
            // activity closes without showing anything.
            if (api != null) {
                handled = api.handleIntent(intent, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!handled) {
            finish();
        }
    }

    /**
     * Requests from WeChat are not handled; the activity just closes.
     */
    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onResp type=" + resp.getType() + " errCode=" + resp.errCode + " transaction=" + resp.transaction);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Payment results are forwarded under the pay tag with the raw error code; no toast is
            // shown for them.
            RxBus.get().send(PayEvent.WX_PAY, new PayEvent(resp.errCode));
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // The share event carries back the transaction string set on the request, so receivers
            // can match a result to the share that started it.
            ShareEvent shareEvent = new ShareEvent(resp.transaction);
            shareEvent.errCode = resp.errCode;
            RxBus.get().send(ShareEvent.WX_SHARE, shareEvent);
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Toasts.showSuccessShort(this, "分享成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toasts.showInfoLong(this, "分享已取消");
                    break;
                default:
                    Toasts.showWarningShort(this, "分享失败");
                    break;
            }
        }
        // Any other response type is only logged before the activity closes.
        finish();
    }

    /**
     * Shares a local image file to a chat; returns false if the path is empty, the file is missing
     * or over the size limit, reading fails, or sendReq fails.
     */
    public static boolean wechatShare(String imagePath) {
        File imageFile = StringUtil.isEmpty(imagePath) ? null : new File(imagePath);
        if (imageFile == null || !imageFile.exists() || imageFile.length() > IMAGE_MAX_BYTES) {
            Log.w(TAG, "wechatShare image file missing or too large: " + imagePath);
            return false;
        }
        byte[] data;
        try {
            data = readFile(imageFile);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        WXImageObject imageObject = new WXImageObject(data);
        WXMediaMessage msg = new WXMediaMessage(imageObject);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of each dimension for the thumbnail only: a 4000x3000 photo is
        // decoded as 1000x750, then thumbData shrinks it to 150x112, while the full bytes still go
        // into the image object.
        options.inSampleSize = 4;
        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // If the bytes cannot be decoded as a bitmap, the share goes ahead without a thumbnail.
        if (bmp != null) {
            msg.thumbData = thumbData(bmp);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return sendReq(req);
    }

    /**
     * Webpage share to a chat, using the caller's transaction or a generated one.
     */
    public static boolean wechatShare(String title, String description, String url, String transaction, Bitmap thumb) {
        return shareWebpage(title, description, url, transaction, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    public static boolean wechatShare(WXShareEntity entity, Bitmap thumb) {
        if (entity == null) {
            return false;
        }
        // Only SCENE_TIMELINE selects the timeline; every other scene value, including unknown
        // ones, shares to a chat.
        int scene = entity.getScene() == WXShareEntity.SCENE_TIMELINE
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        String transaction = StringUtil.isNotEmpty(entity.getTransaction()) ? entity.getTransaction() : buildTransaction("webpage");
        return shareWebpage(entity.getTitle(), entity.getDescription(), entity.getShareUrl(), transaction, thumb, scene);
    }

    /**
     * Common webpage path; an empty url returns false before anything is built.
     */
    private static boolean shareWebpage(String title, String description, String url, String transaction, Bitmap thumb, int scene) {
        if (StringUtil.isEmpty(url)) {
            Log.w(TAG, "wechatShare without url");
            return false;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // Title and description are cut to the SDK's length limits; null stays null.
        msg.title = limit(title, WXMediaMessage.TITLE_LENGTH_LIMIT);
        msg.description = limit(description, WXMediaMessage.DESCRIPTION_LENGTH_LIMIT);
        if (thumb != null) {
            msg.thumbData = thumbData(thumb);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = StringUtil.isNotEmpty(transaction) ? transaction : buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        return sendReq(req);
    }

    private static boolean sendReq(SendMessageToWX.Req req) {
        // Initializes the shared API through the application on demand; if it is still null
        // afterwards, the share fails.
        if (MyApp.mIwxapi == null) {
            MyApp.getAppContext().initWx();
        }
        IWXAPI api = MyApp.mIwxapi;
        if (api == null) {
            return false;
        }
        // Without the client installed, a warning toast is shown on the application context and
        // nothing is sent.
        if (!api.isWXAppInstalled()) {
            Toasts.showWarningShort(MyApp.getAppContext(), "您还未安装微信客户端");
            return false;
        }
        // The result only says whether the request was handed over; the share outcome comes later
        // through onResp.
        boolean sent = api.sendReq(req);
        Log.d(TAG, "sendReq transaction=" + req.transaction + " sent=" + sent);
        return sent;
    }

    /**
     * Appends the current time in milliseconds to the type, so "webpage" is followed by the
     * millisecond count.
     */
    private static String buildTransaction(String type) {
        return type + System.currentTimeMillis();
    }

    /**
     * Truncates by char count; with max 5, "abcdefg" becomes "abcde".
     */
    private static String limit(String text, int max) {
        if (text == null) {
            return null;
        }
        return text.length() > max ? text.substring(0, max) : text;
    }

    /**
     * Returns null for a bitmap without size. Otherwise the longest edge is scaled to at most 150
     * pixels and never enlarged: 600x400 becomes 150x100, 100x50 stays as it is, and each edge is
     * kept at 1 pixel or more.
     */
    static byte[] thumbData(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(w, h));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true);
        int quality = 90;
        byte[] bytes;
        // Re-encodes at quality 90, 75, 60, 45, 30 and 15 until the result fits in 32 KB; after
        // quality 15 the loop stops regardless, so the returned bytes can still exceed the limit.
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 15;
        } while (bytes.length > THUMB_MAX_BYTES && quality > 0);
        return bytes;
    }

    /**
     * Reads the whole file into memory in 8 KB chunks; try-with-resources closes the stream even
     * when a read throws.
     */
    private static byte[] readFile(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return out.toByteArray();
    }
}
