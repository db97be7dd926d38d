/*
 * Wraps group membership requests, each of which sends the member id under the key appMbrSeq. The
 * void overloads subscribe at once and pass the parsed entity to a view method only when the given
 * view is a specific activity, CargoActivity or GroupActivity; for any other view the result is
 * dropped. The Flowable overloads leave subscribing to the caller. A single instance is created on
 * the first getInstance call and reused after that.
 */
package com.galnodor.dugui.model;

import com.solvedor.base.BaseBean;
import com.solvedor.base.IBaseView;
import com.solvedor.http.RetrofitUtil;
import com.solvedor.rx.RxApiSubscriber;
import com.solvedor.rx.TransformerHelper;
import com.solvedor.util.PMap;
import com.galnodor.dugui.api.GroupEvaluateApi;
import com.galnodor.dugui.entity.GroupEntity;
import com.galnodor.dugui.entity.HasInGroupEntity;
import com.galnodor.dugui.view.activity.CargoActivity;
import com.galnodor.dugui.view.activity.group.GroupActivity;

import io.reactivex.Flowable;

public class GroupEvaluateModel {

    private static GroupEvaluateModel instance;

    private GroupEvaluateModel() {

    }

    public static GroupEvaluateModel getInstance() {
        if (instance == null) {
            instance = new GroupEvaluateModel();
        }
        return instance;
    }

    /**
     * Delivers to CargoActivity.checkHasInGroup2View; unlike the GroupActivity calls below, it
     * composes io2main without passing the view.
     */
    public void checkHasInGroup(IBaseView baseView, String mbrId) {
        PMap<String, Object> params = PMap.get0();
        params.p("appMbrSeq", mbrId);
        RetrofitUtil.dgCreate(GroupEvaluateApi.class)
                .checkHasInGroup(params)
                .compose(TransformerHelper.io2main())
                .subscribe(new RxApiSubscriber<HasInGroupEntity>(baseView, HasInGroupEntity.class) {
                    // Runs for each reply that RxApiSubscriber has parsed as HasInGroupEntity.
                    @Override
                    public void _onNext(HasInGroupEntity hasInGroupEntity) {
                        if (baseView instanceof CargoActivity) {
                            ((CargoActivity) baseView).checkHasInGroup2View(hasInGroupEntity);
                        }
                    }
                });
    }

    /**
     * Same request as the overload above, returned for the caller to subscribe to.
     */
    public Flowable<HasInGroupEntity> checkHasInGroup(String mbrId) {
        PMap<String, Object> params = PMap.get0();
        params.p("appMbrSeq", mbrId);
        return RetrofitUtil.dgCreate(GroupEvaluateApi.class)
                .checkHasInGroup(params)
                .compose(TransformerHelper.req2main(HasInGroupEntity.class));
    }

    /**
     * Result goes to GroupActivity.getDriverGroupList2View; getMyGroupList has the same shape but
     * calls a different endpoint and view method.
     */
    public void getDriverGroupList(IBaseView baseView, String mbrId) {
        PMap<String, Object> params = PMap.get0();
        params.p("appMbrSeq", mbrId);
        RetrofitUtil.dgCreate(GroupEvaluateApi.class)
                .getDriverGroupList(params)
                .compose(TransformerHelper.io2main(baseView))
                .subscribe(new RxApiSubscriber<GroupEntity>(baseView, GroupEntity.class) {
                    @Override
                    public void _onNext(GroupEntity groupListEntity) {
                        if (baseView instanceof GroupActivity) {
                            ((GroupActivity) baseView).getDriverGroupList2View(groupListEntity);
                        }
                    }
                });
    }

    public void getMyGroupList(IBaseView baseView, String mbrId) {
        PMap<String, Object> params = PMap.get0();
        params.p("appMbrSeq", mbrId);
        RetrofitUtil.dgCreate(GroupEvaluateApi.class)
                .getMyGroupList(params)
                .compose(TransformerHelper.io2main(baseView))
                .subscribe(new RxApiSubscriber<GroupEntity>(baseView, GroupEntity.class) {
                    @Override
                    public void _onNext(GroupEntity groupListEntity) {
                        if (baseView instanceof GroupActivity) {
                            ((GroupActivity) baseView).getMyGroupList2View(groupListEntity);
                        }
                    }
                });
    }

    /**
     * 检查申请授权组
     */
    public void checkApplyToGroup(IBaseView baseView, String mbrId) {
        // Only the member id is sent; the BaseBean reply is passed on to
        // GroupActivity.checkApplyToGroup2View.
        PMap<String, Object> params = PMap.get0();
        params.p("appMbrSeq", mbrId);
        RetrofitUtil.dgCreate(GroupEvaluateApi.class)
                .checkApplyToGroup(params)
                .compose(TransformerHelper.io2main(baseView))
                .subscribe(new RxApiSubscriber<BaseBean>(baseView, BaseBean.class) {
                    @Override
                    public void _onNext(BaseBean result) {
                        if (baseView instanceof GroupActivity) {
                            ((GroupActivity) baseView).checkApplyToGroup2View(result);
                        }
                    }
                });
    }

    /**
     * Argument order matters: mbrMobile comes before mbrName here, while the keys are written as
     * appUserName then appMobile, so swapping the two arguments at a call site would send the
     * phone as the user name with no compile error.
     */
    public Flowable<BaseBean> submitApplyToGroup(String groupSeq, String mbrId, String mbrMobile, String mbrName,
                                                 String driverTrailerNo, String applyReason) {
        // A new map is built on each call, and each argument fills one key, e.g. groupSeq to
        // groupSeq, mbrId to appMbrSeq, driverTrailerNo to appTrailerNo.
        PMap<String, Object> params = PMap.get0();
        params.p("groupSeq", groupSeq);
        params.p("appMbrSeq", mbrId);
        params.p("appUserName", mbrName);
        params.p("appMobile", mbrMobile);
        params.p("appTrailerNo", driverTrailerNo);
        params.p("applyReason", applyReason);
        return RetrofitUtil.dgCreate(GroupEvaluateApi.class).applyToGroup(params)
                .compose(TransformerHelper.req2main(BaseBean.class));

    }


}
