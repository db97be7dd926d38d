/*
 * Shows a QR code for the shareUrl extra and lets the user share it to WeChat as an image. init()
 * encodes the URL with ZXing into a bitmap kept in qrBitmap. If there is no URL or encoding fails,
 * it shows a hint and disables the share control. share() draws the card view into a bitmap, or
 * uses the bare QR bitmap when the card has no size yet, saves it as a JPEG in the cache and
 * passes the file path to wechatShare().
 */
package com.galnodor.bem.view.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solvedor.base.BaseActivity;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.solvedor.widget.MyProgressLayout;
import com.galnodor.bem.R;
import com.galnodor.bem.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * 邀请二维码
 * <p/>
 * extra shareUrl：二维码内容；“分享”把二维码卡片作为图片分享到微信。
 */
public class InviteQRCodeActivity extends BaseActivity {

    /**
     * Requested edge length in pixels of the square code.
     */
    private static final int QR_SIZE = 600;

    FrameLayout flStatus;
    Toolbar toolbar;
    LinearLayout lBar;
    MyProgressLayout progressLayout;
    ImageView qrcodeView;
    CardView cardView;
    RelativeLayout shareRl;

    private String shareUrl;
    private Bitmap qrBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_qrcode;
    }

    @Override
    protected void init() {
        toolbar.setTitle("");
        initToolbar4(lBar);
        toolbar.setTitle(getString(R.string.screens_invite_title));

        shareUrl = getIntent().getStringExtra("shareUrl");
        if (StringUtil.isEmpty(shareUrl)) {
            progressLayout.setVisibility(View.VISIBLE);
            progressLayout.showHint("没有可分享的地址", null);
            shareRl.setEnabled(false);
            return;
        }
        try {
            qrBitmap = createQRCode(shareUrl, QR_SIZE);
            qrcodeView.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
            progressLayout.setVisibility(View.VISIBLE);
            progressLayout.showHint("二维码生成失败", null);
            shareRl.setEnabled(false);
            return;
        }
        // The listener is attached only after a code was generated, so the failure paths above
        // leave sharing without a handler.
        shareRl.setOnClickListener(v -> share());
    }

    public static Bitmap createQRCode(String content, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // The UTF-8 hint lets non-ASCII content be encoded; a margin of 1 keeps a one-module quiet
        // zone.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // ZXing can return a matrix larger than requested when the content needs more modules, so
        // the real width and height are read back from it.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Row-major fill: cell (x, y) goes to index y * width + x, so (3, 2) in a 600-wide
            // matrix lands at 1203.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private void share() {
        // Prefers the whole card as laid out on screen, and falls back to the bare QR bitmap.
        Bitmap image = captureCard();
        if (image == null) {
            image = qrBitmap;
        }
        if (image == null) {
            return;
        }
        // Fixed file name, so every share overwrites the previous image.
        File file = new File(new File(getCacheDir(), "share"), "invite_qrcode.jpg");
        try {
            saveBitmap(image, file);
        } catch (IOException e) {
            e.printStackTrace();
            Toasts.showErrorShort(this, "图片保存失败");
            return;
        }
        WXEntryActivity.wechatShare(file.getAbsolutePath());
    }

    private Bitmap captureCard() {
        int w = cardView.getWidth();
        int h = cardView.getHeight();
        // Before layout the card measures 0 by 0; null then makes share() use qrBitmap.
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills with white first so transparent parts of the card do not turn dark in the JPEG,
        // which has no alpha.
        canvas.drawColor(Color.WHITE);
        cardView.draw(canvas);
        return bitmap;
    }

    static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        File dir = file.getParentFile();
        // Throws only when the folder is missing and cannot be created.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        }
    }
}
