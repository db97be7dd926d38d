/*
 * Base RxJava subscriber for API calls whose items are BaseBean subclasses. onStart can show a
 * loading dialog on the top activity, and each terminal callback disposes the subscriber and
 * cancels that dialog when showDialog is set. Errors are written into an instance of T built by
 * reflection in the constructor, given a code and a user-facing message by packError and
 * showErrorMsg, and then passed to _onNext like a success. Before either kind of bean is
 * delivered, test checks that the view is still alive, and codes "4000" and "4400" also post an
 * upgrade dialog to the main handler.
 */
package com.solvedor.rx;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvedor.base.ActivityControl;
import com.solvedor.base.BaseBean;
import com.solvedor.base.MyApp;
import com.solvedor.common.AppVersionEntity;
import com.solvedor.common.UpdateManager;
import com.solvedor.config.ServerConfig;
import com.solvedor.util.NetWorkUtil;
import com.solvedor.widget.LoadingLayoutHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 业务接口订阅者的基类
 * 
 * @param <T>
 *            对应的是Bean 必须是BaseBean的子类！
 */
abstract public class RxApiSubscriber<T extends BaseBean> extends
		ResourceSubscriber<T> {
	/**
	 * 本模块的Rxjava订阅者 可做网络请求结束时候的【结束弹窗】和 网络请求之前的【弹窗】 控制
	 * 
	 */
	private Object view;
	/**
	 * Text of the loading dialog; onNext overwrites it when the response code is "1003".
	 */
	private String msg;
	/**
	 * 是否显示加载框
	 */
	private boolean showDialog;
	/**
	 * Single error carrier created once in the constructor; every onError call writes into this
	 * same instance.
	 */
	private T bean;
	/**
	 * 是否可以取消dialog
	 */
	private boolean cancelable;

	/**
	 * 
	 * @param view
	 *            用于判断界面是否仍然有效的对象
	 * @param msg
	 *            弹窗内容
	 * @param showDialog
	 *            是否显示加载框
	 */
	public RxApiSubscriber(Object view, Class<T> cls, String msg,
			boolean showDialog, boolean cancelable) {
		this.view = view;
		this.msg = msg;
		this.showDialog = showDialog;
		this.cancelable = cancelable;
		// T类型对象
		try {
			// Class.newInstance needs an accessible no-argument constructor in T; if it fails, the
			// exception is only printed and bean stays null.
			bean = cls.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Changing this flag after onStart also changes whether the terminal callbacks cancel the
	 * loading dialog.
	 */
	public void showDialog() {
		showDialog = true;
	}

	public void hideDialog() {
		showDialog = false;
	}

	public RxApiSubscriber(Object view, Class<T> cls, String msg,
			boolean showDialog) {
		// Defaults to a dialog the user can cancel.
		this(view, cls, msg, showDialog, true);
	}

	public RxApiSubscriber(Object view, Class<T> cls) {
		// Empty dialog text and no loading dialog.
		this(view, cls, "", false);
	}

	public RxApiSubscriber(Object view, Class<T> cls, boolean showDialog) {
		this(view, cls, "", showDialog);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The dialog is attached to ActivityControl's top activity, not to view.
		if (showDialog) {
			LoadingLayoutHelper.showDialogForLoading(
					ActivityControl.getTopActivity(), msg, cancelable);
		}
	}

	@Override
	public void onError(Throwable t) {
		// Disposing cancels the upstream subscription before any UI work, so no further items
		// arrive.
		if (!isDisposed()) {
			dispose();
		}
		if (showDialog) {
			LoadingLayoutHelper.cancelDialogForLoading();
		}
		t.printStackTrace();
		// Both fields get the raw throwable text because packError reads getMessage to derive the
		// final text.
		bean.setMessage(t.getMessage());
		bean.setMsg(t.getMessage());
		packError(bean);
		if (test(view)) {
			if ("4000".equals(bean.getCode())) {
				// Posted to the main handler so the dialog is built on the UI thread;
				// cancelable(false) keeps it open until a button is pressed.
				MyApp.getMainHandler().post(() -> {
					new MaterialDialog.Builder(ActivityControl.getTopActivity())
							.title("版本提示")
							.content(t.getMessage())
							.positiveText("立即升级")
							.negativeText("以后再说")
							.onPositive(
									(dialog,
											action) -> {
										dialog.dismiss();
										AppVersionEntity result = new AppVersionEntity();
										result.setUpdateUrl(ServerConfig.APK_URL);
										UpdateManager
												.getInstance()
												.showDownloadDialog(
														result,
														ActivityControl
																.getTopActivity());
									})
							.cancelable(false).show();
				});

			} else if ("4400".equals(bean.getCode())) {
				// Same dialog as the "4000" case, except the negative button clears every activity
				// and ends the process with System.exit(0).
				MyApp.getMainHandler().post(() -> {
					new MaterialDialog.Builder(ActivityControl.getTopActivity())
							.title("版本提示")
							.content(t.getMessage())
							.positiveText("立即升级")
							.negativeText("以后再说")
							.onPositive(
									(dialog, action) -> {
										dialog.dismiss();
										AppVersionEntity result = new AppVersionEntity();
										result.setUpdateUrl(ServerConfig.APK_URL);
										UpdateManager
												.getInstance()
												.showDownloadDialog(
														result,
														ActivityControl
																.getTopActivity());
									})
							.onNegative(
									(dialog, action) -> {
										ActivityControl.removeAllActivity();
										System.exit(0);
									})
							.cancelable(false).show();
				});

			}
			// The packed error bean goes to _onNext, so subclasses handle success and failure in
			// one callback and tell them apart by code.
			_onNext(bean);
		}
	}

	@Override
	public void onNext(T t) {
		if (!isDisposed()) {
			dispose();
		}
		if (showDialog) {
			LoadingLayoutHelper.cancelDialogForLoading();
		}
		if (t != null) {
			// Replaces msg with a text asking the user to log in again.
			if ("1003".equals(t.getCode())) {
				msg = "认证失败,请重新登录!";
			}
		}
		if (test(view)) {
			if ("4000".equals(t.getCode())) {
				MyApp.getMainHandler().post(() -> {
					new MaterialDialog.Builder(ActivityControl.getTopActivity())
							.title("版本提示")
							.content(t.getMessage())
							.positiveText("立即升级")
							.negativeText("以后再说")
							.onPositive(
									(dialog,
											action) -> {
										dialog.dismiss();
										AppVersionEntity result = new AppVersionEntity();
										result.setUpdateUrl(ServerConfig.APK_URL);
										UpdateManager
												.getInstance()
												.showDownloadDialog(
														result,
														ActivityControl
																.getTopActivity());
									})
							.cancelable(false).show();
				});
			} else if ("4400".equals(t.getCode())) {
				MyApp.getMainHandler().post(() -> {
					new MaterialDialog.Builder(ActivityControl.getTopActivity())
							.title("版本提示")
							.content(t.getMessage())
							.positiveText("立即升级")
							.negativeText("以后再说")
							.onPositive(
									(dialog, action) -> {
										dialog.dismiss();
										AppVersionEntity result = new AppVersionEntity();
										result.setUpdateUrl(ServerConfig.APK_URL);
										UpdateManager
												.getInstance()
												.showDownloadDialog(
														result,
														ActivityControl
																.getTopActivity());
									})
							.onNegative(
									(dialog, action) -> {
										ActivityControl.removeAllActivity();
										System.exit(0);
									})
							.cancelable(false).show();
				});
			}
			// If test fails, the item is dropped without any callback.
			_onNext(t);
		}
	}

	/**
	 * 把错误信息打包进BaseBean对象!
	 * 
	 * @param errorBean
	 *            要写入错误信息的对象
	 * @return 传入的对象
	 */
	private BaseBean packError(BaseBean errorBean) {
		// Example: with no network the code becomes "444" and a fixed connection message is used;
		// otherwise it becomes "544" and the text is derived from the exception message.
		if (!NetWorkUtil.isNetworkConnected()) {
			errorBean.setCode("444");
			errorBean.setMessage("由于网络连接原因无法完成操作，请稍后再试");
			errorBean.setMsg("由于网络连接原因无法完成操作，请稍后再试");
		} else {
			errorBean.setCode("544");
			String errorMsg = showErrorMsg(errorBean.getMessage());
			errorBean.setMessage(errorMsg);
			errorBean.setMsg(errorMsg);
		}
		return errorBean;
	}

	/**
	 * 获取网络异常的提示
	 * 
	 * @param message
	 *            异常信息
	 * @return 提示文字，HTTP错误时附带<状态码>
	 */
	private String showErrorMsg(String message) {
		String error = "";
		String errorCode = "";
		try {
			if (!TextUtils.isEmpty(message)) {
				// Example: "HTTP 404 Not Found" splits on spaces into "404", which is wrapped as
				// "<404>". A message with no space throws here and falls to "<error>".
				errorCode = message.split(" ")[1];
			}
			errorCode = "<" + errorCode + ">";
		} catch (Exception e) {
			Logger.e("error:" + e.getMessage());
			errorCode = "<error>";
		}
		String msg = "由于网络连接原因无法完成操作，请稍后再试";
		// Example: "HTTP 404 Not Found" matches "HTTP 4" and gives the request-failed text plus
		// "<404>". An exact "timeout" gets the timeout text with no code. An empty message keeps
		// the default network text.
		if (TextUtils.isEmpty(message)) {
		} else if (message.contains("HTTP 4")) {
			error = errorCode;
			msg = "请求失败";
		} else if (message.contains("HTTP 5")) {
			error = errorCode;
			msg = "服务器错误了";
		} else if (message.equals("timeout")) {
			msg = "连接超时,请稍候再试";
		}
		if (!TextUtils.isEmpty(error)) {
			msg += error;
		}
		Logger.e(msg);
		return msg;
	}

	@Override
	public void onComplete() {
		if (!isDisposed()) {
			dispose();
		}
		if (showDialog) {
			LoadingLayoutHelper.cancelDialogForLoading();
		}
		// Subclass hook, called after the dialog has been hidden.
		_onComplete();
	}

	/**
	 * A null view gives false, and any object that is neither an Activity nor a Fragment gives
	 * true. A Fragment counts as alive only if it has an activity that is not finishing and it is
	 * not detached.
	 */
	public boolean test(Object view) { // 判断界面是否仍然有效
		boolean out = false;
		if (view != null) {
			if (view instanceof Activity) {
				out = !((Activity) view).isFinishing();
			} else if (view instanceof Fragment) {
				Fragment fragment = (Fragment) view;
				if (fragment.getActivity() == null
						|| fragment.getActivity().isFinishing()
						|| fragment.isDetached()) {

				} else {
					out = true;
				}
			} else {
				out = true;
			}
		}
		return out;
	}

	/**
	 * Receives both server responses and beans packed by onError.
	 */
	abstract public void _onNext(T t);

	public void _onComplete() {
	}

	public void _onError(T t) {
	}
}
