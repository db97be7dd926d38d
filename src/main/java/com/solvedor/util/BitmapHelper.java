/*
 * Decodes images from base64 text or from files, and writes smaller JPEG copies of files.
 * compressBitmapToDir2 runs the file path in this order. decodeSampledBitmap reads the image
 * bounds and lets calculateInSampleSize pick a power-of-two decode step. readPictureDegree and
 * rotateBitmap then turn the image upright from its EXIF tag, and scaleToFit shrinks it to the
 * exact box. Each step that replaces the bitmap recycles the old one, so callers must keep using
 * only the instance that was returned.
 */
package com.solvedor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片工具: base64解码、按尺寸压缩并保存
 */
public class BitmapHelper {

    /**
     * JPEG quality passed to Bitmap.compress, on its 0 to 100 scale.
     */
    private static final int JPEG_QUALITY = 80;

    public static Bitmap decodeBase64Bitmap(String base64) {
        if (StringUtil.isBlank(base64)) {
            return null;
        }
        String data = base64.trim();
        int comma = data.indexOf(',');
        // Strips a data-URI prefix such as "data:image/png;base64," by keeping everything after
        // the first comma; plain base64 text passes through unchanged.
        if (data.startsWith("data:") && comma > 0) {
            data = data.substring(comma + 1);
        }
        try {
            // Malformed base64 throws IllegalArgumentException and gives null. Bytes that decode
            // but are not an image also give null, from decodeByteArray.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void compressBitmapToDir2(Context context, String srcPath, String desPath, int rqsW, int rqsH,
                                            boolean isDelSrc, boolean isRotate) throws IOException {
        File srcFile = new File(srcPath);
        if (!srcFile.exists()) {
            throw new IOException("图片不存在: " + srcPath);
        }
        // The sample size is chosen from the stored, unrotated dimensions, while scaleToFit below
        // works on the already rotated bitmap.
        Bitmap bitmap = decodeSampledBitmap(srcPath, rqsW, rqsH);
        if (bitmap == null) {
            throw new IOException("图片无法解码: " + srcPath);
        }
        if (isRotate) {
            int degree = readPictureDegree(srcPath);
            if (degree != 0) {
                bitmap = rotateBitmap(bitmap, degree);
            }
        }
        // Example: a 4000x3000 photo with a 1000x1000 box decodes at sample size 2 as 2000x1500,
        // then is scaled by 0.5 to 1000x750.
        bitmap = scaleToFit(bitmap, rqsW, rqsH);

        File desFile = new File(desPath);
        File parent = desFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(desFile);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("图片压缩失败: " + srcPath);
            }
            out.flush();
        } finally {
            // The stream is closed and the bitmap recycled even when compress fails, so the bitmap
            // is unusable after this method either way.
            if (out != null) {
                out.close();
            }
            bitmap.recycle();
        }
        // Canonical paths are compared so that a source written over itself, even through a
        // differently spelled path, is not deleted.
        if (isDelSrc && !srcFile.getCanonicalPath().equals(desFile.getCanonicalPath())) {
            srcFile.delete();
        }
    }

    public static Bitmap decodeSampledBitmap(String path, int rqsW, int rqsH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels; the second
        // pass decodes with the chosen sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, rqsW, rqsH);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the request
     * and above zero. A non-positive request for one side leaves only the other side as a limit,
     * and two non-positive requests return 1. Example: 4000x3000 with a 1000x1000 request gives 2,
     * because 4000/4=1000 still passes but 3000/4=750 is below 1000.
     */
    public static int calculateInSampleSize(int width, int height, int rqsW, int rqsH) {
        int inSampleSize = 1;
        if (rqsW <= 0 && rqsH <= 0) {
            return inSampleSize;
        }
        int reqW = Math.max(rqsW, 0);
        int reqH = Math.max(rqsH, 0);
        while ((width / (inSampleSize * 2)) >= reqW && (height / (inSampleSize * 2)) >= reqH
                && width / (inSampleSize * 2) > 0 && height / (inSampleSize * 2) > 0) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Orientations other than the three plain rotations, including mirrored ones, map to
            // 0, as does a failed EXIF read.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the same instance, so the input is recycled only when a new
        // bitmap was made.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Scales down only, never up, by the smaller of the width and height ratios, which keeps the
     * aspect ratio. A non-positive limit is ignored, and each side stays at least 1 pixel after
     * rounding.
     */
    private static Bitmap scaleToFit(Bitmap bitmap, int rqsW, int rqsH) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scale = 1f;
        if (rqsW > 0 && w > rqsW) {
            scale = Math.min(scale, (float) rqsW / w);
        }
        if (rqsH > 0 && h > rqsH) {
            scale = Math.min(scale, (float) rqsH / h);
        }
        if (scale >= 1f) {
            return bitmap;
        }
        int dstW = Math.max(1, Math.round(w * scale));
        int dstH = Math.max(1, Math.round(h * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, dstW, dstH, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
