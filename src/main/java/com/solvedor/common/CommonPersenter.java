/*
 * Provides shared helpers for runtime permission checks and for image compression, reached through
 * one lazily created instance that holds no other state. Permission checks branch on API level.
 * Below 23 they read the current grant state and answer synchronously. From 23 on they request
 * through RxPermissions and answer when the result is emitted. Either way, a denial shows the
 * caller's tip text in a dialog and calls the denial callback. Image compression runs BitmapHelper
 * inside a Flowable and hands the destination path, or an empty path on error, to an IZipImage
 * callback.
 */
package com.solvedor.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.solvedor.rx.TransformerHelper;
import com.solvedor.util.BitmapHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.subscribers.ResourceSubscriber;

public class CommonPersenter {

    private static CommonPersenter instance = null;

    private CommonPersenter() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CommonPersenter getInstance() {
        if (instance == null) {
            instance = new CommonPersenter();
        }
        return instance;
    }

    /***************************** 动态获取权限 ************************************/

    // 动态权限处理
    public interface IPermissionsCheck {

        /**
         * 有权限 回调
         */
        void checkPermissionsCallback();

        /**
         * 无权限 回调
         */
        default void deniedPermissionsCallback() { }
    }

    /**
     *
     * @param tip         提示文本
     * @param activity
     * @param permissions 权限名称
     * @param dynamicPermissions 回调
     */
    public void checkPermissions(Activity activity, String tip, String permissions, IPermissionsCheck dynamicPermissions){
        // Below API 23 permissions are granted at install time, so there is nothing to request:
        // the current state is checked and a callback runs synchronously before this method
        // returns.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //API level 小于 23(Android 6.0) 时
            //判断是否具有权限 没有权限弹出提示
            if (activity.checkCallingOrSelfPermission(permissions) != PackageManager.PERMISSION_GRANTED) {
                // Denial shows the tip with only a dismiss button, then calls
                // deniedPermissionsCallback, whose default body is empty, so implementers may
                // ignore denial.
                new MaterialDialog.Builder(activity)
                        .theme(Theme.LIGHT)
                        .content(tip)
                        .negativeText("知道了")
                        .show();
                dynamicPermissions.deniedPermissionsCallback();
            }else{
                dynamicPermissions.checkPermissionsCallback();
            }
        }else{
            // From API 23 the outcome arrives asynchronously through the subscribed Boolean, after
            // the user answers the system prompt, so this method returns before either callback
            // runs.
            RxPermissions rxPermissions = new RxPermissions(activity);
            // 这里写入需要申请的权限, 可以是多个
            rxPermissions.setLogging(true);
            rxPermissions.request(permissions)
                    .subscribe(granted -> {
                        if (granted) {
                            // 说明权限都已经通过, 可以做你想做的事情去
                            dynamicPermissions.checkPermissionsCallback();
                        } else {
                            new MaterialDialog.Builder(activity)
                                    .theme(Theme.LIGHT)
                                    .content(tip)
                                    .negativeText("知道了")
                                    .show();
                            dynamicPermissions.deniedPermissionsCallback();
                        }
                    });
        }
    }

    public void checkPermissions(Activity activity, String tip, String[] permissions, IPermissionsCheck dynamicPermissions){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // The loop stops at the first permission not granted: one dialog, one denial callback,
            // then return. Success is reported only when every entry passes; an empty array skips
            // the loop and reports success.
            for (int i=0; i<permissions.length; i++){
                //API level 小于 23(Android 6.0) 时
                //判断是否具有权限 没有权限弹出提示
                if (activity.checkCallingOrSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    new MaterialDialog.Builder(activity)
                            .theme(Theme.LIGHT)
                            .content(tip)
                            .negativeText("知道了")
                            .show();
                    dynamicPermissions.deniedPermissionsCallback();
                    return;
                }
            }
            dynamicPermissions.checkPermissionsCallback();
        }else{
            RxPermissions rxPermissions = new RxPermissions(activity);
            // 这里写入需要申请的权限, 可以是多个
            rxPermissions.setLogging(true);
            // With several permissions, RxPermissions emits one combined Boolean that is true only
            // when all of them were granted.
            rxPermissions.request(permissions)
                    .subscribe(isGranted -> {
                        if (isGranted) {
                            // 说明权限都已经通过, 可以做你想做的事情去
                            dynamicPermissions.checkPermissionsCallback();
                        } else {
                            // Unlike the single-permission variant, the denial callback runs
                            // before the dialog is shown, and the dialog offers a button that
                            // opens this app's details page in system settings.
                            dynamicPermissions.deniedPermissionsCallback();
                            new MaterialDialog.Builder(activity)
                                    .theme(Theme.LIGHT)
                                    .content(tip)
                                    .positiveText("去设置")
                                    .onPositive((dialog, which) -> {
                                        try{
                                            Intent intent= new Intent();
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            // The package: URI is built from the app's own package
                                            // name, so the settings screen opens on this app
                                            // rather than on a list of apps.
                                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                            activity.startActivity(intent);
                                        }catch (Exception e){
                                            // If the settings screen cannot be started, a second
                                            // dialog gives the user the manual settings path
                                            // instead.
                                            new MaterialDialog.Builder(activity)
                                                    .content("请到打开 “设置->应用设置->授权管理->应用权限管理” 页面，选择示例应用，开启对应权限")
                                                    .positiveText("知道了")
                                                    .show();
                                            e.printStackTrace();
                                        }
                                    })
                                    .show();
                        }
                    });
        }
    }

    /**************** 压缩图片 *********************/
    public void zipImage(final Activity activity, final IZipImage zipImage, final String srcPath, final String desPath,
                         final int rqsW, final int rqsH, final boolean isDelSrc, final boolean isRotate){
        // The compression call sits inside the create block, so it runs only at subscription, on
        // whatever scheduler io2main arranges. The value emitted is desPath itself, not a result
        // returned by BitmapHelper.
        Flowable.create((FlowableEmitter<String> flowableEmitter) -> {
            BitmapHelper.compressBitmapToDir2(activity, srcPath, desPath, rqsW, rqsH, isDelSrc, isRotate);
            flowableEmitter.onNext(desPath);
            flowableEmitter.onComplete();
        }, BackpressureStrategy.MISSING)
                .compose(TransformerHelper.io2main())
                .subscribeWith(new ResourceSubscriber<String>() {
                    @Override
                    public void onNext(String imagePath) {
                        zipImage.zipImageCallback(imagePath);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the callback still runs, with an empty path in place of
                        // desPath, and the subscriber then disposes itself.
                        zipImage.zipImageCallback("");
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        // The emitter sends exactly one item before completing, so each zipImage
                        // call delivers one callback on success.
                        dispose();
                    }
                });
    }

    public interface IZipImage {
        void zipImageCallback(String imagePath);
    }
}
