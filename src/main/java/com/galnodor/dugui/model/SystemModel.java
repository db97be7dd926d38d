/*
 * Fetches protocol and disclaimer text by type through one lazily created shared instance. One
 * getProtocolContent overload subscribes itself and pushes the entity to
 * CargoActivity.getProtocolContent2View, doing nothing with it for other views; the other methods
 * return a Flowable for the caller to subscribe to.
 */
package com.galnodor.dugui.model;

import com.solvedor.base.IBaseView;
import com.solvedor.http.RetrofitUtil;
import com.solvedor.rx.RxApiSubscriber;
import com.solvedor.rx.TransformerHelper;
import com.solvedor.util.PMap;
import com.galnodor.dugui.api.ISystemService;
import com.galnodor.dugui.entity.DisclaimerContent;
import com.galnodor.dugui.entity.ProtocolContentEntity;
import com.galnodor.dugui.view.activity.CargoActivity;

import io.reactivex.Flowable;

public class SystemModel {

    private static SystemModel instance;

    private SystemModel() {

    }

    public static SystemModel getInstance() {
        if (instance == null) {
            instance = new SystemModel();
        }
        return instance;
    }

    public void getProtocolContent(final IBaseView baseView, String type) {
        PMap<String, Object> params = PMap.get();
        params.p("type", type);
        // Uses dgOpenCreate, while the Flowable overload below uses dgCreate for the same
        // getProtocolContent call; the subscriber returned by subscribeWith is not kept.
        RetrofitUtil.dgOpenCreate(ISystemService.class)
                .getProtocolContent(params)
                .compose(TransformerHelper.io2main())
                .subscribeWith(new RxApiSubscriber<ProtocolContentEntity>(baseView, ProtocolContentEntity.class) {
                    @Override
                    public void _onNext(ProtocolContentEntity protocolContentEntity) {
                        if (baseView instanceof CargoActivity) {
                            ((CargoActivity) baseView).getProtocolContent2View(protocolContentEntity);
                        }
                    }
                });
    }

    public Flowable<ProtocolContentEntity> getProtocolContent(String type) {
        PMap<String, Object> params = PMap.get();
        params.p("type", type);
        return RetrofitUtil.dgCreate(ISystemService.class).getProtocolContent(params).compose(TransformerHelper.req2main(ProtocolContentEntity.class));
    }

    public Flowable<DisclaimerContent> getDisclaimerContent(String type) {
        // Starts the map with PMap.get0, whereas both protocol calls start with PMap.get; in every
        // case type is the only key.
        PMap<String, Object> params = PMap.get0().p("type", type);
        return RetrofitUtil.dgOpenCreate(ISystemService.class)
                .getDisclaimerContent(params)
                .compose(TransformerHelper.req2main(DisclaimerContent.class));
    }

}
