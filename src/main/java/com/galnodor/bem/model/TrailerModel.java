/*
 * Shared model with a single call that registers the trailer client's member id, OS version and
 * client version, returning a Flowable<BaseBean> composed with TransformerHelper.req2main.
 */
package com.galnodor.bem.model;

import com.solvedor.base.BaseBean;
import com.solvedor.http.RetrofitUtil;
import com.solvedor.rx.TransformerHelper;
import com.solvedor.util.PMap;
import com.galnodor.bem.api.ITrailerService;

import io.reactivex.Flowable;

public class TrailerModel {
	private static TrailerModel instance = null;

	private TrailerModel() {
	}

	public static TrailerModel getInstance() {
		if (instance == null) {
			instance = new TrailerModel();
		}
		return instance;
	}

	/**
	 * 拖车端信息注册
	 */
	public Flowable<BaseBean> uploadClientInfo(String mbrId, String osVersion, String clientVersion) {
		// The parameter map is created empty and then filled in one chain before it is passed to
		// the service.
		PMap<String, Object> requestParam = PMap.get();
		requestParam.p("mbrId", mbrId)
				.p("osVersion", osVersion).p("clientVersion", clientVersion);
		return RetrofitUtil.create(ITrailerService.class).uploadClientInfo(requestParam)
				.compose(TransformerHelper.<BaseBean>req2main(BaseBean.class));
	}
}
