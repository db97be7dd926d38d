/*
 * Static factories for FlowableTransformer chains that subscribe on the io scheduler and deliver
 * on the Android main thread. One io2main variant also drops items once the given view is gone,
 * using the same liveness rules as RxApiSubscriber.test. req2main turns any upstream error into an
 * instance of the given BaseBean class, so downstream receives an item instead of onError. It also
 * shows an upgrade dialog for code "4000" while still passing that item on.
 */
package com.solvedor.rx;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvedor.base.ActivityControl;
import com.solvedor.base.BaseBean;
import com.solvedor.base.IBaseView;
import com.solvedor.common.AppVersionEntity;
import com.solvedor.common.UpdateManager;
import com.solvedor.config.ServerConfig;
import com.orhanobut.logger.Logger;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

/**
 * RxJava 操作符的Transform 帮助类 做网络请求完成后 转换到主线程的操作符
 */

public class TransformerHelper {
    public static <T> FlowableTransformer<T, T> io2main(final IBaseView baseView) {
        // The filter runs after observeOn, so the view's state is checked on the main thread when
        // each item arrives. Items that are dropped give no callback, but completion and errors
        // still pass through.
        return flowable -> flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(o -> {
                    boolean out = false;
                    if (baseView != null) {
                        if (baseView instanceof Activity) {
                            out = !((Activity) baseView).isFinishing();
                        } else if (baseView instanceof Fragment) {
                            Fragment fragment = (Fragment) baseView;
                            if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached()) {

                            } else {
                                out = true;
                            }
                        } else {
                            out = true;
                        }
                    }

                    return out;
                });
    }


    /**
     * Only switches threads; it performs no liveness check.
     */
    public static <T> FlowableTransformer<T, T> io2main() {
        return flowable -> flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T extends BaseBean> FlowableTransformer<T, T> req2main(final Class<?> cls) {
        // onErrorReturn comes before the scheduler operators, so the substitute bean is also
        // delivered on the main thread.
        return flowable -> flowable.onErrorReturn((e) -> {
            // Unchecked cast: cls must create a T and needs a no-argument constructor. If
            // newInstance throws inside this function, the Flowable signals that as an error.
            T bean = (T) cls.newInstance();
            // Example: an HttpException with code 503 ends as "503" with a busy-retry message; any
            // other error, including other HTTP codes, keeps "5000".
            bean.setCode("5000");
            bean.setMessage("网络请求错误");
            if (e instanceof HttpException) {
                if (((HttpException) e).code() == 503) {
                    bean.setCode("503");
                    bean.setMessage("请求繁忙，请1分钟之后再试");
                }
            }
            Logger.e("网络请求错误", e);
            return bean;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bean -> {
                    // Runs on the main thread because of observeOn, so the dialog is shown
                    // directly without posting.
                    if ("4000".equals(bean.getCode())) {
                        new MaterialDialog.Builder(ActivityControl.getTopActivity())
                                .title("版本提示")
                                .content(bean.getMessage())
                                .positiveText("立即升级")
                                .negativeText("以后再说")
                                .onPositive((dialog, action) -> {
                                    dialog.dismiss();
                                    AppVersionEntity result = new AppVersionEntity();
                                    result.setUpdateUrl(ServerConfig.APK_URL);
                                    UpdateManager.getInstance().showDownloadDialog(result, ActivityControl.getTopActivity());
                                })
                                .cancelable(false)
                                .show();
                    }
                    // Always true: the filter is used only for the dialog side effect and never
                    // drops an item.
                    return true;
                });
    }


}
