/*
 * Lazily creates one shared instance that sends the message-center requests (list, delete,
 * mark-read) through Retrofit, each with a PMap of parameters that includes apiVersion 1.4. Each
 * request subscribes with an RxApiSubscriber bound to the calling view, and _onNext hands the
 * response back only when that view is a MessageCenter2Fragment. The list query also publishes the
 * unread count to the static MessageCenter2Fragment.unReadCount, the app badge and the index
 * activity's tab controller, so that static field is the state shared between them.
 */
package com.galnodor.bem.model;

import android.app.Activity;

import com.solvedor.base.ActivityControl;
import com.solvedor.base.BaseBean;
import com.solvedor.base.IBaseView;
import com.solvedor.base.MyApp;
import com.solvedor.http.RetrofitUtil;
import com.solvedor.rx.RxApiSubscriber;
import com.solvedor.rx.TransformerHelper;
import com.solvedor.util.PMap;
import com.galnodor.bem.api.ICmnMsgService;
import com.galnodor.bem.entity.MsgEntity;
import com.galnodor.bem.notification.BadgeNumberManager;
import com.galnodor.bem.view.activity.IndexActivity;
import com.galnodor.bem.view.activity.MainActivity;
import com.galnodor.bem.view.index.MessageCenter2Fragment;

public class CmnMsgModel {
	private static CmnMsgModel instance = null;
	private CmnMsgModel() {
	}
	/**
	 * The instance is created on the first call and reused after that; no locking is done around
	 * the null check.
	 */
	public static CmnMsgModel getInstance() {
		if (instance == null) {
			instance = new CmnMsgModel();
		}
		return instance;
	}

	/**
	 * 我的消息列表查询
	 * @param baseView
	 * @param mbrId
	 * @param pageNo
	 * @param pageSize
	 */
	public void getUserMsg(final IBaseView baseView, String mbrId, int pageNo, int pageSize) {
		// pageNo and pageSize are passed through unchanged, and compSource is fixed, so callers
		// choose only the member and the page.
		PMap<String, Object> pMap = PMap.get()
				.p("apiVersion", "1.4").p("pageNo", pageNo).p("pageSize", pageSize)
				.p("mbrId", mbrId).p("compSource", "TUOBOSS");

		RetrofitUtil.create(ICmnMsgService.class).getUserMsg(pMap)
				.compose(TransformerHelper.<MsgEntity>io2main())
				.subscribeWith(new RxApiSubscriber<MsgEntity>(baseView, MsgEntity.class) {
					@Override
					public void _onNext(MsgEntity response) {
						// The count is stored in the static field first so that the badge, the tab
						// and the fragment all read the same value from one response.
						MessageCenter2Fragment.unReadCount = response.getUnReadCount();
						BadgeNumberManager.from(MyApp.getAppContext()).setBadgeNumber(MessageCenter2Fragment.unReadCount);
						// The activity stored under MainActivity's class name is used only when it
						// is an IndexActivity with a controller set; otherwise the tab count is
						// skipped and only the badge changes.
						Activity activity = ActivityControl.getActivity(MainActivity.class.getName());
						if (activity instanceof IndexActivity) {
							IndexActivity indexActivity = (IndexActivity) activity;
							if (indexActivity.controller != null) {
								indexActivity.controller.setMessageNumber(1, MessageCenter2Fragment.unReadCount);
							}
						}
						// The view is updated last, after the shared counters, and non-fragment
						// views receive nothing here.
						if (baseView instanceof MessageCenter2Fragment) {
							((MessageCenter2Fragment) baseView).getUserMsg2View(response);
						}
					}
				});
	}

	/**
	 * 删除消息
	 * @param baseView
	 * @param msgIds
	 */
	public void deleteUserMsg(final IBaseView baseView, String msgIds) {
		// msgIds is sent as one string, unchanged, so any joining of several ids is up to the
		// caller.
		PMap<String, Object> pMap = PMap.get()
				.p("apiVersion", "1.4").p("msgIds", msgIds);

		RetrofitUtil.create(ICmnMsgService.class).deleteUserMsg(pMap)
				.compose(TransformerHelper.<BaseBean>io2main())
				.subscribeWith(new RxApiSubscriber<BaseBean>(baseView, BaseBean.class) {
					@Override
					public void _onNext(BaseBean response) {
						// Deleting does not touch unReadCount or the badge; those change only on
						// the next list query.
						if (baseView instanceof MessageCenter2Fragment) {
							((MessageCenter2Fragment) baseView).deleteUserMsg2View(response);
						}
					}
				});
	}

	/**
	 * 更新消息状态
	 * @param baseView
	 * @param msgId
	 */
	public void updateMsgReadStatus(final IBaseView baseView, String msgId) {
		PMap<String, Object> pMap = PMap.get()
				.p("apiVersion", "1.4").p("msgId", msgId);

		RetrofitUtil.create(ICmnMsgService.class).updateMsgReadStatus(pMap)
				.compose(TransformerHelper.<BaseBean>io2main())
				.subscribeWith(new RxApiSubscriber<BaseBean>(baseView, BaseBean.class) {
					@Override
					public void _onNext(BaseBean response) {
						// Marking a message read also leaves the unread counters as they are until
						// getUserMsg runs again.
						if (baseView instanceof MessageCenter2Fragment) {
							((MessageCenter2Fragment) baseView).updateMsgReadStatus2View(response);
						}
					}
				});
	}
}
