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
     * 运输中的线路记录(有 id 时才缓存)，缓存后不再查询、也不再弹常用线路对话框
     */
    public static DriverRouteRecordEntity mDriverRouteRecordEntity;
    /**
     * 可选的常跑线路(非空时才缓存)
     */
    public static CommonRoutesEntity mCommonRoutesEntity;
    /**
     * 在线客服开关：1 打开，其它值关闭；getCustomerServiceStatus 成功后更新
     */
    public static int mCustomerServiceStatus;

    private static DriverModel instance;

    private DriverModel() {

    }

    public static DriverModel getInstance() {
        if (instance == null) {
            instance = new DriverModel();
        }
        return instance;
    }

    private IDriverService service() {
        return RetrofitUtil.dgCreate(IDriverService.class);
    }

    /**
     * 是否已签署用户协议
     */
    public Flowable<HasProtocolEntity> hasProtocol(String mbrPhone) {
        PMap<String, Object> params = PMap.get0().p("mbrPhone", mbrPhone);
        return service().hasProtocol(params)
                .compose(TransformerHelper.req2main(HasProtocolEntity.class));
    }

    /**
     * 是否已签署用户协议，结果交给 CargoActivity.hasProtocol2View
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
     * 接受用户协议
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
     * 收入明细入口开关，结果交给 CargoActivity.incomeDetailSwitchStatus2View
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

    /**
     * 在线客服开关；code 为 "0" 时记入 {@link #mCustomerServiceStatus}
     */
    public Flowable<IncomeDetailSwitchStatus> getCustomerServiceStatus() {
        PMap<String, Object> params = PMap.get0().p("mbrId", UserSpf.getMbrId());
        return service().getCustomerServiceStatus(params)
                .doOnNext(status -> {
                    if ("0".equals(status.getCode())) {
                        mCustomerServiceStatus = status.getStatus();
                    }
                })
                .compose(TransformerHelper.req2main(IncomeDetailSwitchStatus.class));
    }

    /**
     * 是否已知悉费用上传说明(免责声明)
     */
    public Flowable<HasDisclaimer> hasDisclaimer(String loginAccount) {
        PMap<String, Object> params = PMap.get0().p("loginAccount", loginAccount);
        return service().hasDisclaimer(params)
                .compose(TransformerHelper.req2main(HasDisclaimer.class));
    }

    /**
     * 知悉费用上传说明
     */
    public Flowable<BaseBean> knowDisclaimer(String mbrId, String mbrPhone, String mbrSecCode) {
        PMap<String, Object> params = PMap.get0()
                .p("mbrId", mbrId)
                .p("mbrPhone", mbrPhone)
                .p("mbrSecCode", mbrSecCode);
        return service().knowDisclaimer(params)
                .compose(TransformerHelper.req2main(BaseBean.class));
    }

    /**
     * 司机已保存的常用线路记录
     */
    public Flowable<DriverRouteRecordEntity> queryDriverRouteRecord(String mbrId) {
        PMap<String, Object> params = PMap.get0().p("mbrId", mbrId);
        return service().queryDriverRouteRecord(params)
                .compose(TransformerHelper.req2main(DriverRouteRecordEntity.class));
    }

    /**
     * 可选的常跑线路
     */
    public Flowable<CommonRoutesEntity> queryCommonRoutes() {
        PMap<String, Object> params = PMap.get0();
        return service().queryCommonRoutes(params)
                .compose(TransformerHelper.req2main(CommonRoutesEntity.class));
    }

    /**
     * 保存常用线路
     *
     * @param id         已有记录的ID，新建时为 null(不提交)
     * @param piers      常做还柜码头代码，逗号分隔
     * @param routes     常跑线路代码，逗号分隔
     * @param routesName 常跑线路名称，逗号分隔
     */
    public Flowable<BaseBean> submitCommonRoute(String id, String mbrId, String mbrPhone, String mbrName,
                                                String piers, String routes, String routesName) {
        // get0: a null id is left out of the request, so the server creates a new record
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

    /**
     * 渡柜首页推荐运单(分页，pageNo 从 1 开始)
     */
    public Flowable<PrintBillsEntity> recommendBill(String mbrId, int pageNo, int pageSize) {
        PMap<String, Object> params = PMap.get0()
                .p("mbrId", mbrId)
                .p("pageNo", pageNo)
                .p("pageSize", pageSize);
        return service().recommendBill(params)
                .compose(TransformerHelper.req2main(PrintBillsEntity.class));
    }

    /**
     * 接渡柜运单；失败时 TakeOrderBean 交给接单失败页
     */
    public Flowable<TakeOrderBean> takeOrder(String billId, String mbrId, String mbrPhone) {
        PMap<String, Object> params = PMap.get0()
                .p("billId", billId)
                .p("mbrId", mbrId)
                .p("mbrPhone", mbrPhone);
        return service().takeOrder(params)
                .compose(TransformerHelper.req2main(TakeOrderBean.class));
    }

    /**
     * 司机的交易记录(分页，pageNo 从 1 开始)
     *
     * @param operationStatus 1 进行中，2 历史记录，0 全部
     */
    public Flowable<TranzOperationListEntity> getContainerTranzOperationList(String mbrId, int operationStatus,
                                                                            int pageNo, int pageSize) {
        PMap<String, Object> params = PMap.get0()
                .p("mbrId", mbrId)
                .p("operationStatus", operationStatus)
                .p("pageNo", pageNo)
                .p("pageSize", pageSize);
        return service().getContainerTranzOperationList(params)
                .compose(TransformerHelper.req2main(TranzOperationListEntity.class));
    }

    /**
     * 交易的节点反馈列表
     */
    public Flowable<ContainerTranzFeedbackList> getContainerTranzFeedbackList(String tradeId) {
        PMap<String, Object> params = PMap.get0().p("tradeId", tradeId);
        return service().getContainerTranzFeedbackList(params)
                .compose(TransformerHelper.req2main(ContainerTranzFeedbackList.class));
    }

    /**
     * 提交交易反馈
     */
    public Flowable<BaseBean> saveContainerTranzFeedback(String tradeId, String mbrId, String remark) {
        PMap<String, Object> params = PMap.get0()
                .p("tradeId", tradeId)
                .p("mbrId", mbrId)
                .p("remark", remark == null ? "" : remark);
        return service().saveContainerTranzFeedback(params)
                .compose(TransformerHelper.req2main(BaseBean.class));
    }

    /**
     * 出口货单(指派 / 组内 / 市场)
     */
    public Flowable<ShelfOrdersEntity> queryShelfOrders(String mbrId, String mbrPhone) {
        PMap<String, Object> params = PMap.get0()
                .p("mbrId", mbrId)
                .p("mbrPhone", mbrPhone);
        return service().queryShelfOrders(params)
                .compose(TransformerHelper.req2main(ShelfOrdersEntity.class));
    }

    /**
     * 接出口货单
     */
    public Flowable<BaseBean> takeShelfOrder(String shelfId, String mbrId, String mbrPhone, String mbrName) {
        PMap<String, Object> params = PMap.get0()
                .p("shelfId", shelfId)
                .p("mbrId", mbrId)
                .p("mbrPhone", mbrPhone)
                .p("mbrName", mbrName == null ? "" : mbrName);
        return service().takeShelfOrder(params)
                .compose(TransformerHelper.req2main(BaseBean.class));
    }

    /**
     * 出口后台推送的通知
     */
    public Flowable<ExNotificationEntity> getExNotification(String mbrId) {
        PMap<String, Object> params = PMap.get0().p("mbrId", mbrId);
        return service().getExNotification(params)
                .compose(TransformerHelper.req2main(ExNotificationEntity.class));
    }

    /**
     * 取消出口交易
     *
     * @param reasonCode 取消原因代码，没有选择原因时为 null(不提交)
     */
    public Flowable<BaseBean> applyCancelExBill(String tradeId, String mbrId, String reasonCode) {
        // get0: a null reasonCode is left out of the request
        PMap<String, Object> params = PMap.get0()
                .p("tradeId", tradeId)
                .p("mbrId", mbrId)
                .p("reasonCode", reasonCode);
        return service().applyCancelExBill(params)
                .compose(TransformerHelper.req2main(BaseBean.class));
    }

    /**
     * 交易的附加费用明细
     */
    public Flowable<AdditionalFeeDetail> getAdditionalFeeDetails(String tradeId) {
        PMap<String, Object> params = PMap.get0().p("tradeId", tradeId);
        return service().getAdditionalFeeDetails(params)
                .compose(TransformerHelper.req2main(AdditionalFeeDetail.class));
    }
}
