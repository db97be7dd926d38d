/*
 * Runs an in-app update. It shows an update dialog, makes sure the app may install packages on
 * Android 8+, downloads the package with OkHttp while showing progress, then launches the system
 * installer. Control flows checkUpdateInfo or checkUpdateInfo2 → checkIsAndroidO →
 * showDownloadDialog → installApk, with the install step posted to the main handler. The singleton
 * keeps the latest progress dialog and download Call, and both are replaced on each
 * showDownloadDialog call. The update URL is also written into the shared ServerConfig.APK_URL
 * field.
 */
package com.solvedor.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.solvedor.base.ActivityControl;
import com.solvedor.base.BaseActivity;
import com.solvedor.base.IBaseView;
import com.solvedor.base.MyApp;
import com.solvedor.config.PathConfig;
import com.solvedor.config.ServerConfig;
import com.solvedor.http.download.OkHttpUtil;
import com.solvedor.util.FileProviderUtil;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UpdateManager implements IBaseView {

    private static UpdateManager instance = null;

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    //保存的文件名
    private static final String saveFileName = PathConfig.getImagePath() + "bem.apk";

    /**
     * 检查更新
     * @param activity
     * @param info
     */
    public void checkUpdateInfo(Activity activity, AppVersionEntity info) {
        // Stores the URL in the shared ServerConfig field before any dialog appears, so other
        // readers of APK_URL see this version's address.
        ServerConfig.APK_URL = info.getUpdateUrl();
        new MaterialDialog.Builder(activity)
                .title("版本更新")
                .content(StringUtil.isEmpty(info.getUpgradeInfo(), "有最新版本，请升级!"))
                .positiveText("立即升级")
                .negativeText(info.isLastForce() ? "退出应用" : "以后再说")
                .onPositive((dialog, which) -> checkIsAndroidO(info, activity))
                .onNegative((dialog, which) -> {
                    // A declined forced update removes every activity tracked by ActivityControl
                    // and then terminates the process.
                    if (info.isLastForce()) {
                        // 退出
                        ActivityControl.removeAllActivity();
                        System.exit(0);
                    } else {
                        dialog.dismiss();
                    }
                })
                .cancelable(false)
                .show();
    }

    /**
     * Same flow as checkUpdateInfo but never forced. It first deletes any earlier package file,
     * silently ignoring errors, before showing the dialog.
     */
    public void checkUpdateInfo2(BaseActivity activity, AppVersionEntity info) {
        ServerConfig.APK_URL = info.getUpdateUrl();
        try {
            File apkFile = new File(saveFileName);
            if(apkFile.exists()){
                apkFile.delete();
            }
        } catch (Exception e) {}
        new MaterialDialog.Builder(activity)
                .title("版本更新")
                .content(StringUtil.isEmpty(info.getUpgradeInfo(), "有最新版本，请升级!"))
                .positiveText("立即升级")
                .negativeText("以后再说")
                .onPositive((dialog, which) -> checkIsAndroidO(info, activity))
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .cancelable(false)
                .show();
    }

    /**
     * Both are overwritten by each showDownloadDialog call; the cancel button and the progress
     * listener act on these current values.
     */
    private MaterialDialog materialDialog;
    private Call downloadCall;

    /** 显示下载框*/
    public void showDownloadDialog(AppVersionEntity info, Activity activity) {
        // Removes any earlier package at saveFileName before a new download starts; errors are
        // only logged.
        try{
            File apkFile = new File(saveFileName);
            if(apkFile.exists()){
                  // 若存在则删除
                  apkFile.delete();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        // progress(false, 100, true) gives a determinate bar from 0 to 100, matching the
        // percentage computed in the progress listener below.
        materialDialog = new MaterialDialog.Builder(activity)
                .title("版本更新")
                .content("如下载完成无法启动安装时，请使用手动升级。")
                .progress(false, 100, true)
                .negativeText("取消")
                .positiveText("手动升级")
                .onNegative((dialog, which) -> {
                    // Cancelling aborts the OkHttp call. onFailure then sees isCanceled and stays
                    // silent, and onResponse skips the install step.
                    if (downloadCall != null) {
                        downloadCall.cancel();
                    }
                })
                .dismissListener(dialog -> {
                    dialog.dismiss();
                })
                .onPositive((dialog, which) -> {
                    // Manual upgrade hands the update URL to whichever app handles ACTION_VIEW for
                    // it.
                    Uri uri = Uri.parse(info.getUpdateUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                })
                .cancelable(false)
                .show();
        // The returned Call is kept so the cancel button can abort it. The listener receives bytes
        // read so far and the total length.
        downloadCall = OkHttpUtil.getInstance().downloadFile(info.getUpdateUrl(), (bytesRead, contentLength, done) -> {
                    // Percentage example: 512000 of 2048000 bytes gives 512000 * 100.0 / 2048000 =
                    // 25.0, cast to 25.
                    materialDialog.setProgress((int)(bytesRead * 100.0F / contentLength));
                }, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Cancelled downloads fail silently. Other failures post the error toast
                        // through the main handler so it is shown from the main thread.
                        if (call != null && call.isCanceled()) return;
                        MyApp.getMainHandler().post(() -> Toasts.showErrorLong(activity, "系统异常，下载失败"));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(response != null){
                            // try-with-resources closes both streams even if a read or write
                            // throws; the body is copied in 2048-byte chunks.
                            try (InputStream is = response.body().byteStream();
                                 FileOutputStream fos = new FileOutputStream(new File(PathConfig.getImagePath() + "/bem.apk"))) {
                                byte[] buffer = new byte[2048];
                                int len = 0;
                                while ((len = is.read(buffer)) != -1) {
                                    fos.write(buffer, 0, len);
                                }
                                fos.flush();
                            }
                            // Installation starts only if the call was not cancelled, and is
                            // posted to the main handler because it shows dialogs and starts
                            // activities.
                            if (!call.isCanceled()) MyApp.getMainHandler().post(() -> installApk(activity));
                        }
                    }
                });
    }

    /**
     * On Android 8+ the app needs the user's permission to install packages.
     * canRequestPackageInstalls checks it; otherwise it is requested, and a denial offers the
     * unknown-sources settings screen. That screen's result comes back to the activity under
     * GET_UNKNOWN_APP_SOURCES, and nothing here resumes the download afterwards.
     */
    private void checkIsAndroidO(AppVersionEntity info, Activity activity){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            if (activity.getPackageManager().canRequestPackageInstalls()) {
                showDownloadDialog(info, activity);
            }else{
                RxPermissions rxPermissions = new RxPermissions(activity);
                // 这里写入需要申请的权限, 可以是多个
                rxPermissions.setLogging(true);
                rxPermissions.request(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                        .subscribe(granted -> {
                            if (granted) {
                                showDownloadDialog(info, activity);
                            } else {
                                new MaterialDialog.Builder(activity)
                                        .theme(Theme.LIGHT)
                                        .content("更新应用需要开启 外部来源应用安装 权限")
                                        .positiveText("去设置")
                                        .negativeText("取消")
                                        .onPositive((dialog, which) -> {
                                            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), GET_UNKNOWN_APP_SOURCES);
                                        })
                                        .show();
                            }
                        });
            }
        }else{
            // Below Android 8 no install permission applies, so the download starts at once.
            showDownloadDialog(info, activity);
        }
    }

    /**
     * Request code passed to startActivityForResult for the unknown-sources settings screen.
     */
    public static final int GET_UNKNOWN_APP_SOURCES = 16;

    /**
     * 检测SD卡读取权限
     */
    public void installApk(Activity activity) {
        // Installation is gated on read-storage permission through CommonPersenter. Only the
        // success callback is supplied, so a denial just shows the tip dialog.
        CommonPersenter.getInstance().checkPermissions(activity, "没有读取储存权限,请到应用管理开启", Manifest.permission.READ_EXTERNAL_STORAGE, () -> {
            File apkFile = new File(PathConfig.getImagePath() + "/bem.apk");
            // If the downloaded file is absent, a warning toast is shown and nothing is launched.
            if (!apkFile.exists()) {
                Toasts.showWarningLong(activity, "没有开启在线升级相关权限，请卸载重新安装！");
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //判断是否是AndroidN以及更高的版本，
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On Android N and later, URI grant flags are added so the receiving installer may
                // open the URI that FileProviderUtil sets.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            }
            // The Android package MIME type lets the system installer handle the intent.
            FileProviderUtil.setIntentDataAndType(activity, intent, "application/vnd.android.package-archive", apkFile, true);
            activity.startActivity(intent);
        });
    }
}
