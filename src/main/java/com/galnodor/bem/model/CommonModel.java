/*
 * Shared model that returns Retrofit calls as Flowables for callers to subscribe to: platform
 * terms, version check, red packet, driver info upload and share completion. The requests use
 * three RetrofitUtil factories: create for terms, appCreate for the version check, and aCreate for
 * the CommonApi calls. Each result is composed with TransformerHelper.req2main and the response
 * class it expects.
 */
package com.galnodor.bem.model;

import com.solvedor.base.ResponseData;
import com.solvedor.common.AppVersionEntity;
import com.solvedor.http.RetrofitUtil;
import com.solvedor.rx.TransformerHelper;
import com.solvedor.util.PMap;
import com.galnodor.bem.api.ICommonService;
import com.galnodor.dugui.api.CommonApi;
import com.galnodor.dugui.entity.RedPacketEntity;
import com.galnodor.dugui.entity.TermsEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class CommonModel {
	private static CommonModel instance = null;
	private CommonModel() {
	}
	/**
	 * Created on first use and kept for the life of the process, without synchronization.
	 */
	public static CommonModel getInstance() {
		if (instance == null) {
			instance = new CommonModel();
		}
		return instance;
	}
	/**
	 * 平台协议查询
	 */
	public Flowable<TermsEntity> treaty() {
		return RetrofitUtil.create(ICommonService.class).treaty()
				.compose(TransformerHelper.req2main(TermsEntity.class));
	}
	
	/**
	 * 版本检查
	 */
	public Flowable<AppVersionEntity> checkAppVersion(String param) {
		// The version request is sent with an empty parameter map.
		PMap<String, Object> requestParam = PMap.get();
		return RetrofitUtil.appCreate(ICommonService.class)
				.checkAppVersion(requestParam)
				.compose(TransformerHelper.req2main(AppVersionEntity.class));
	}

	public Flowable<ResponseData<RedPacketEntity>> getRedPacket(String driverPhone) {
		// Only the driver phone goes into the request; the whole ResponseData wrapper is returned
		// rather than the entity alone.
		PMap<String, Object> requestParam = PMap.get().p("driverPhone", driverPhone);
		CommonApi service = RetrofitUtil.aCreate(CommonApi.class);
		return service.getRedPacket(requestParam).compose(TransformerHelper.req2main(ResponseData.class));
	}
	public Flowable<ResponseData> uploadDriverInfo(String driverName, String driverPhone, String carNum, int carPlateColor, int powerType){
		// A plain HashMap is used here instead of PMap; the two int values are boxed and sent
		// unchanged.
		HashMap<String,Object> map = new HashMap<>();
		map.put("driverName", driverName);
		map.put("driverPhone", driverPhone);
		map.put("carNum", carNum);
		map.put("carPlateColor", carPlateColor);
		map.put("powerType", powerType);
		CommonApi service = RetrofitUtil.aCreate(CommonApi.class);
		return service.uploadDriverInfo(map).compose(TransformerHelper.<ResponseData>req2main(ResponseData.class));
	}
	public Flowable<ResponseData> completeShare(String redEnvelopeId, String driverPhone){
		CommonApi service = RetrofitUtil.aCreate(CommonApi.class);
		// The two ids are passed as separate service arguments, not in a parameter map.
		return service.completeShare(redEnvelopeId, driverPhone).compose(TransformerHelper.<ResponseData>req2main(ResponseData.class));
	}
}
