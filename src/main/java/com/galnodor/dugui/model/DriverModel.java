/*
 * Builds request parameter maps for the driver's crossing and export calls and passes them to an
 * IDriverService obtained from RetrofitUtil.dgCreate. Each method puts its arguments into a PMap
 * under the server's parameter names and calls the service method of the same name. It then
 * composes the result with TransformerHelper, mostly with req2main and the entity class expected
 * back. One DriverModel is shared through getInstance, and the static fields hold values shared by
 * all callers. getCustomerServiceStatus writes mCustomerServiceStatus as a side effect while its
 * stream is being consumed.
 */
package com.galnodor.dugui.model;

import com.solvedor.base.BaseBean;
import com.solvedor.base.IBaseView;
import com.solvedor.config.UserSpf;
import com.solvedor.http.RetrofitUtil;
import com.solvedor.rx.RxApiSubscriber;
import com.solvedor.rx.TransformerHelper;
import com.solvedor.util.PMap;
import com.galnodor.dugui.api.IDriverService;
import com.galnodor.dugui.entity.AdditionalFeeDetail;
import com.galnodor.dugui.entity.CommonRoutesEntity;
import com.galnodor.dugui.entity.ContainerTranzFeedbackList;
import com.galnodor.dugui.entity.DriverRouteRecordEntity;
import com.galnodor.dugui.entity.ExNotificationEntity;
import com.galnodor.dugui.entity.HasDisclaimer;
import com.galnodor.dugui.entity.HasProtocolEntity;
import com.galnodor.dugui.entity.IncomeDetailSwitchStatus;
import com.galnodor.dugui.entity.PrintBillsEntity;
import com.galnodor.dugui.entity.ShelfOrdersEntity;
import com.galnodor.dugui.entity.TakeOrderBean;
import com.galnodor.dugui.entity.TranzOperationListEntity;
import com.galnodor.dugui.view.activity.CargoActivity;

import io.reactivex.Flowable;

/**
 * 司机(渡柜 / 出口)业务接口，都走渡柜服务(RetrofitUtil.dgCreate)。
 * 返回 Flowable 的方法由调用者订阅；带 IBaseView 的方法自己订阅，并把结果交给对应页面。
 */
public class DriverModel {

    /**
     * These static fields are shared by every caller no matter which DriverModel is used; of the
     * three, only mCustomerServiceStatus is assigned in this class.
     */
    public static DriverRouteRecordEntity mDriverRouteRecordEntity;
    public static CommonRoutesEntity mCommonRoutesEntity;
    /**
     * Starts at 0 and is overwritten by getCustomerServiceStatus only for responses whose code is
     * "0", so a failed response leaves the last good value in place.
     */
    public static int mCustomerServiceStatus;

    /**
     * Created lazily by getInstance on its first call and kept in this static field afterwards.
     */
    private static DriverModel instance;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private DriverModel() {

    }

    public static DriverModel getInstance() {
        if (instance == null) {
            instance = new DriverModel();
        }
        return instance;
    }

    /**
     * Asks RetrofitUtil.dgCreate for the service on every call instead of storing it in a field,
     * so each request uses whatever dgCreate returns at that moment.
     */
    private IDriverService service() {
        return RetrofitUtil.dgCreate(IDriverService.class);
    }

    public Flowable<HasProtocolEntity> hasProtocol(String mbrPhone) {
        PMap<String, Object> params = PMap.get0().p("mbrPhone", mbrPhone);
        return service().hasProtocol(params)
                .compose(TransformerHelper.req2main(HasProtocolEntity.class));
    }

    /**
     * Sends the same request as the Flowable overload but subscribes here with io2main(baseView);
     * the result reaches the page only when baseView is a CargoActivity, and for any other view
     * _onNext does nothing.
     */
    public void hasProtocol(final IBaseView baseView, String mbrPhone) {
        PMap<String, Object> params = PMap.get0().p("mbrPhone", mbrPhone);
        service().hasProtocol(params)
                .compose(TransformerHelper.io2main(baseView))
                .subscribe(new RxApiSubscriber<HasProtocolEntity>(baseView, HasProtocolEntity.class) {
                    @Override
                    public void _onNext(HasProtocolEntity hasProtocolEntity) {
                        if (baseView instanceof CargoActivity) {
                            ((CargoActivity) baseView).hasProtocol2View(hasProtocolEntity);
                        }
                    }
                });
    }

    /**
     * Phone, security code and member id are put into the map as given, null included; none of
     * them is defaulted.
     */
    public Flowable<BaseBean> acceptProtocol(String mbrPhone, String mbrSecCode, String mbrId) {
        PMap<String, Object> params = PMap.get0()
                .p("mbrPhone", mbrPhone)
                .p("mbrSecCode", mbrSecCode)
                .p("mbrId", mbrId);
        return service().acceptProtocol(params)
                .compose(TransformerHelper.req2main(BaseBean.class));
    }

    /**
     * Reads the member id from UserSpf instead of taking it as an argument, so the request is for
     * the stored member; as with hasProtocol, only a CargoActivity receives the result.
     */
    public void incomeDetailSwitchStatus(final IBaseView baseView) {
        PMap<String, Object> params = PMap.get0().p("mbrId", UserSpf.getMbrId());
        service().incomeDetailSwitchStatus(params)
                .compose(TransformerHelper.io2main(baseView))
                .subscribe(new RxApiSubscriber<IncomeDetailSwitchStatus>(baseView, IncomeDetailSwitchStatus.class) {
                    @Override
                    public void _onNext(IncomeDetailSwitchStatus status) {
                        if (baseView instanceof CargoActivity) {
                            ((CargoActivity) baseView).incomeDetailSwitchStatus2View(status);
                        }
                    }
                });
    }

    public Flowable<IncomeDetailSwitchStatus> getCustomerServiceStatus() {
        PMap<String, Object> params = PMap.get0().p("mbrId", UserSpf.getMbrId());
        return service().getCustomerServiceStatus(params)
                .doOnNext(status -> {
                    // Example: a response with code "0" and status 1 sets mCustomerServiceStatus
                    // to 1, while a response with any other code leaves the field unchanged.
                    if ("0".equals(status.getCode())) {
                        mCustomerServiceStatus = status.getStatus();
                    }
                })
                .compose(TransformerHelper.req2main(IncomeDetailSwitchStatus.class));
    }

    public Flowable<HasDisclaimer> hasDisclaimer(String loginAccount) {
        PMap<String, Object> params = PMap.get0().p("loginAccount", loginAccount);
        return service().hasDisclaimer(params)
                .compose(TransformerHelper.req2main(HasDisclaimer.class));
    }

    public Flowable<BaseBean> knowDisclaimer(String mbrId, String mbrPhone, String mbrSecCode) {
        PMap<String, Object> params = PMap.get0()
                .p("mbrId", mbrId)
                .p("mbrPhone", mbrPhone)
                .p("mbrSecCode", mbrSecCode);
        return service().knowDisclaimer(params)
                .compose(TransformerHelper.req2main(BaseBean.class));
    }

    public Flowable<DriverRouteRecordEntity> queryDriverRouteRecord(String mbrId) {
        PMap<String, Object> params = PMap.get0().p("mbrId", mbrId);
        return service().queryDriverRouteRecord(params)
                .compose(TransformerHelper.req2main(DriverRouteRecordEntity.class));
    }

    public Flowable<CommonRoutesEntity> queryCommonRoutes() {
        // No parameters are added, so the request is the same for every caller.
        PMap<String, Object> params = PMap.get0();
        return service().queryCommonRoutes(params)
                .compose(TransformerHelper.req2main(CommonRoutesEntity.class));
    }

    public Flowable<BaseBean> submitCommonRoute(String id, String mbrId, String mbrPhone, String mbrName,
                                                String piers, String routes, String routesName) {
        // All seven values go into the map as given, null included; unlike the feedback and shelf
        // calls, no field here is defaulted.
        PMap<String, Object> params = PMap.get0()
                .p("id", id)
                .p("mbrId", mbrId)
                .p("mbrPhone", mbrPhone)
                .p("mbrName", mbrName)
                .p("piers", piers)
                .p("routes", routes)
                .p("routesName", routesName);
        return service().submitCommonRoute(params)
                .compose(TransformerHelper.req2main(BaseBean.class));
    }

    public Flowable<PrintBillsEntity> recommendBill(String mbrId, int pageNo, int pageSize) {
        // The paging values go in as Integer objects, while the id fields stay strings.
        PMap<String, Object> params = PMap.get0()
                .p("mbrId", mbrId)
                .p("pageNo", pageNo)
                .p("pageSize", pageSize);
        return service().recommendBill(params)
                .compose(TransformerHelper.req2main(PrintBillsEntity.class));
    }

    public Flowable<TakeOrderBean> takeOrder(String billId, String mbrId, String mbrPhone) {
        PMap<String, Object> params = PMap.get0()
                .p("billId", billId)
                .p("mbrId", mbrId)
                .p("mbrPhone", mbrPhone);
        return service().takeOrder(params)
                .compose(TransformerHelper.req2main(TakeOrderBean.class));
    }

    public Flowable<TranzOperationListEntity> getContainerTranzOperationList(String mbrId, int operationStatus,
                                                                            int pageNo, int pageSize) {
        // operationStatus goes in as an Integer alongside the paging values, and all four are
        // passed as given.
        PMap<String, Object> params = PMap.get0()
                .p("mbrId", mbrId)
                .p("operationStatus", operationStatus)
                .p("pageNo", pageNo)
                .p("pageSize", pageSize);
        return service().getContainerTranzOperationList(params)
                .compose(TransformerHelper.req2main(TranzOperationListEntity.class));
    }

    public Flowable<ContainerTranzFeedbackList> getContainerTranzFeedbackList(String tradeId) {
        PMap<String, Object> params = PMap.get0().p("tradeId", tradeId);
        return service().getContainerTranzFeedbackList(params)
                .compose(TransformerHelper.req2main(ContainerTranzFeedbackList.class));
    }

    public Flowable<BaseBean> saveContainerTranzFeedback(String tradeId, String mbrId, String remark) {
        PMap<String, Object> params = PMap.get0()
                .p("tradeId", tradeId)
                .p("mbrId", mbrId)
                .p("remark", remark == null ? "" : remark);
        return service().saveContainerTranzFeedback(params)
                .compose(TransformerHelper.req2main(BaseBean.class));
    }

    public Flowable<ShelfOrdersEntity> queryShelfOrders(String mbrId, String mbrPhone) {
        PMap<String, Object> params = PMap.get0()
                .p("mbrId", mbrId)
                .p("mbrPhone", mbrPhone);
        return service().queryShelfOrders(params)
                .compose(TransformerHelper.req2main(ShelfOrdersEntity.class));
    }

    public Flowable<BaseBean> takeShelfOrder(String shelfId, String mbrId, String mbrPhone, String mbrName) {
        PMap<String, Object> params = PMap.get0()
                .p("shelfId", shelfId)
                .p("mbrId", mbrId)
                .p("mbrPhone", mbrPhone)
                .p("mbrName", mbrName == null ? "" : mbrName);
        return service().takeShelfOrder(params)
                .compose(TransformerHelper.req2main(BaseBean.class));
    }

    public Flowable<ExNotificationEntity> getExNotification(String mbrId) {
        PMap<String, Object> params = PMap.get0().p("mbrId", mbrId);
        return service().getExNotification(params)
                .compose(TransformerHelper.req2main(ExNotificationEntity.class));
    }

    public Flowable<BaseBean> applyCancelExBill(String tradeId, String mbrId, String reasonCode) {
        // reasonCode is sent as the caller passes it, with no check or default here.
        PMap<String, Object> params = PMap.get0()
                .p("tradeId", tradeId)
                .p("mbrId", mbrId)
                .p("reasonCode", reasonCode);
        return service().applyCancelExBill(params)
                .compose(TransformerHelper.req2main(BaseBean.class));
    }

    public Flowable<AdditionalFeeDetail> getAdditionalFeeDetails(String tradeId) {
        PMap<String, Object> params = PMap.get0().p("tradeId", tradeId);
        return service().getAdditionalFeeDetails(params)
                .compose(TransformerHelper.req2main(AdditionalFeeDetail.class));
    }
}
