package com.galnodor.dugui.api;

import com.solvedor.base.BaseBean;
import com.solvedor.util.PMap;
import com.galnodor.dugui.entity.AdditionalFeeDetail;
import com.galnodor.dugui.entity.AvailablePeriod2SubmitAdditionalFee;
import com.galnodor.dugui.entity.AvailableTimeToCancelEntity;
import com.galnodor.dugui.entity.Bill2CancelEntity;
import com.galnodor.dugui.entity.CommonRoutesEntity;
import com.galnodor.dugui.entity.ContainerTranzFeedbackList;
import com.galnodor.dugui.entity.DriverRouteRecordEntity;
import com.galnodor.dugui.entity.ExNotificationEntity;
import com.galnodor.dugui.entity.ExWeightNode;
import com.galnodor.dugui.entity.ExcepFileBean;
import com.galnodor.dugui.entity.FeeNames;
import com.galnodor.dugui.entity.FilterShelfOrderConditionEntity;
import com.galnodor.dugui.entity.HasDisclaimer;
import com.galnodor.dugui.entity.HasProtocolEntity;
import com.galnodor.dugui.entity.HasTwinBillsEntity;
import com.galnodor.dugui.entity.IncomeDetailSwitchStatus;
import com.galnodor.dugui.entity.PrintBillsEntity;
import com.galnodor.dugui.entity.ShelfOrdersEntity;
import com.galnodor.dugui.entity.TakeOrderBean;
import com.galnodor.dugui.entity.Token2Entity;
import com.galnodor.dugui.entity.TranzContainerNodeDetails;
import com.galnodor.dugui.entity.TranzOperationListEntity;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface IDriverService {
    /**
     * @param options ok
     * @return BaseBean
     * 接受协议
     */
    @FormUrlEncoded
    @POST("driver/acceptProtocol.do")
    Flowable<BaseBean> acceptProtocol(@FieldMap Map<String, Object> options);

    /**
     * 取消进厂  能够取消的条件:
     * 1. 进厂后有相应的节点无反馈, step: 取消进厂重新计算
     * 2, 进厂后,所有节点已经反馈 step: 取消全部节点
     *
     * @param options ok
     * @return observable
     */
    @FormUrlEncoded
    @POST("driver/applyCancelBill.do")
    Flowable<BaseBean> applyCancelBill(@FieldMap Map<String, Object> options);

    /**
     * 取消exBill接口
     *
     * @param options ok
     * @return observable
     */
    @FormUrlEncoded
    @POST("driver/applyCancelExBill.do")
    Flowable<BaseBean> applyCancelExBill(@FieldMap Map<String, Object> options);

    /**
     * 拿空箱确认（出厂确认）
     *
     * @param options ok
     * @return observable
     */
    @FormUrlEncoded
    @POST("driver/leftFactoryConfirm")
    Flowable<BaseBean> leftFactoryConfirm(@FieldMap Map<String, Object> options);


    /**
     * 获取当前用户可取消订单类型
     *
     * @param options options
     * @return Flowable
     */
    @GET("driver/getAvailableTimeToCancel.do")
    Flowable<AvailableTimeToCancelEntity> getAvailableTimeToCancel(@QueryMap Map<String, Object> options);

    /**
     * @param options ok
     * @return IncomeDetailSwitchStatus
     */
    @GET("driver/getCustomerServiceStatus")
    Flowable<IncomeDetailSwitchStatus> getCustomerServiceStatus(@QueryMap Map<String, Object> options);

    /**
     * 到厂确认（进厂确认）
     * 3. 对于大柜司机, 调用确认到厂接口, 到厂后, 立即完成确认到厂, 确认放柜 2 个节点
     * 4. 对于普通柜司机, 分别确认到厂和确认放柜(同主柜)
     *
     * @param options ok
     * @return observable
     */
    @FormUrlEncoded
    @POST("driver/arrivedFactoryConfirm")
    Flowable<BaseBean> arrivedFactoryConfirm(@FieldMap Map<String, Object> options);

    /**
     * 确认放柜
     *
     * @param options ok
     * @return observable
     */
    @FormUrlEncoded
    @POST("driver/returnedContainerConfirm")
    Flowable<BaseBean> returnedContainerConfirm(@FieldMap Map<String, Object> options);


    /**
     * 确认提柜
     *
     * @param options ok
     * @return observable
     */
    @FormUrlEncoded
    @POST("driver/accessedContainerConfirm")
    Flowable<BaseBean> accessedContainerConfirm(@FieldMap Map<String, Object> options);

    /**
     * 称重确认 (大柜类型无需称重, 直接放柜)
     *
     * @param options ok
     * @return observable
     */
    @FormUrlEncoded
    @POST("driver/weightContainerConfirm")
    Flowable<BaseBean> weightContainerConfirm(@FieldMap Map<String, Object> options);


    /**
     * 提现单号以下运单推荐 首页-附近运单
     *
     * @param options ok
     * @return observable
     */
    @GET("driver/recommendBill.do")
    Flowable<PrintBillsEntity> recommendBill(@QueryMap Map<String, Object> options);

    /**
     * 提取运单号详情
     *
     * @param options ok
     * @return observable
     */
    @GET("driver/queryPrintBillDetail")
    Flowable<BaseBean> queryPrintBillDetail(@QueryMap PMap<String, Object> options);

    /**
     * 提取运单号详情
     *
     * @param options ok
     * @return observable
     */
    @GET("driver/queryExPrintBillDetail")
    Flowable<BaseBean> queryExPrintBillDetail(@QueryMap PMap<String, Object> options);


    /**
     * 提取运单号
     *
     * @param options ok
     * @return observable
     */
    @FormUrlEncoded
    @POST("driver/takeOrder.do")
    Flowable<TakeOrderBean> takeOrder(@FieldMap Map<String, Object> options);


    /**
     * 获取首页司机信息
     *
     * @param options options
     * @return Flowable<Token2Entity>
     */
    @GET("app/driver/login")
    Flowable<Token2Entity> getToken2(@QueryMap PMap<String, Object> options);


    /**
     * 运力易池抢单
     *
     * @param options options
     * @return Flowable<PrintBillsEntity>
     */
    @GET("driver/recommend2Pickup")
    Flowable<PrintBillsEntity> recommend2Pickup(@QueryMap Map<String, Object> options);

    /**
     * 获取是否还有双程配运单
     * @return Flowable<HasTwinBillsEntity>
     */
    @GET("driver/hasTwinBills.do")
    Flowable<HasTwinBillsEntity> hasTwinBills(@QueryMap Map<String,Object> options);


    /**
     * Shelf orders are fetched with GET, so every options entry is appended to the URL rather than
     * sent in a body. The response is parsed into ShelfOrdersEntity by whichever converter the
     * Retrofit instance registers. A non-2xx status reaches subscribers as an HttpException error
     * instead of an entity.
     */
    @GET("driver/queryShelfOrders")
    Flowable<ShelfOrdersEntity> queryShelfOrders(@QueryMap Map<String,Object> options);


    /**
     * 获取运单操作节点列表
     * @param options options
     * @return TranzOperationListEntity
     */
    @GET("driver/getContainerTranzOperationList.do")
    Flowable<TranzOperationListEntity> getContainerTranzOperationList(@QueryMap Map<String,Object> options);

    /**
     * 保存运单操作节点
     * @param options options
     * @return BaseBean
     */
    @FormUrlEncoded
    @POST("driver/saveContainerTranzFeedback.do")
    Flowable<BaseBean> saveContainerTranzFeedback(@FieldMap Map<String,Object> options);


    /**
     * 获取交易细节开关状态
     * @param options options
     * @return IncomeDetailSwitchStatus
     */
    @GET("driver/incomeDetailSwitchStatus")
    Flowable<IncomeDetailSwitchStatus> incomeDetailSwitchStatus(@QueryMap Map<String,Object> options);




    /**
     * 获取异常通知类型
     * @param options options
     * @return ExNotificationEntity
     */
    @GET("driver/getExNotification")
    Flowable<ExNotificationEntity> getExNotification(@QueryMap PMap<String,Object> options);


    /**
     * 图片上传
     * @param map file
     * @return ExcepFileBean
     */
    @Multipart
    @POST("TrailerService!excepFileUpload.do")
    Flowable<ExcepFileBean> excepFileUpload(@PartMap Map<String, RequestBody> map);


    /**
     * 获取异常称重节点
     * @param options Map
     * @return ExWeightNode
     */
    @GET("driver/getExWeightNode")
    Flowable<ExWeightNode> getExWeightNode(@QueryMap PMap<String,Object> options);


    /**
     * 获取通用线路
     *
     * @param options params
     * @return CommonRoutesEntity
     */
    @GET("driver/queryDriverRoutes")
    Flowable<CommonRoutesEntity> queryCommonRoutes(@QueryMap Map<String,Object> options);

    /**
     * 保存通用线路记录
     *
     * @param options params
     * @return BaseBean
     */
    @FormUrlEncoded
    @POST("driver/saveDriverCommonRoute")
    Flowable<BaseBean> submitCommonRoute(@FieldMap Map<String,Object> options);


    /**
     * 获取司机线路
     *
     * @param options params
     * @return DriverRouteRecordEntity
     */
    @GET("driver/getDriverCommonRoute")
    Flowable<DriverRouteRecordEntity> queryDriverRouteRecord(@QueryMap Map<String,Object> options);

    /**
     * 同意费用上传说明
     * @param options params
     * @return Flowable<HasDisclaimer>
     */
    @GET("driver/hasDisclaimer")
    Flowable<HasDisclaimer> hasDisclaimer(@QueryMap PMap<String,Object> options);


    @FormUrlEncoded
    @POST("driver/knowDisclaimer")
    Flowable<BaseBean> knowDisclaimer(@FieldMap PMap<String,Object> options);

    /**
     * 获取附加费用细节
     * @param options params
     * @return Flowable<AdditionalFeeDetail>
     */
    @GET("driver/getFeeDetails")
    Flowable<AdditionalFeeDetail> getAdditionalFeeDetails(@QueryMap Map<String,Object> options);

    /**
     * 获得提交附加费用细节的时间
     * @param options params
     * @return Flowable<AvailablePeriod2SubmitAdditionalFee>
     */
    @GET("driver/getAvailablePeriod2SubmitAdditionalFee")
    Flowable<AvailablePeriod2SubmitAdditionalFee> getAvailablePeriod2SubmitAdditionalFee(@QueryMap PMap<String,Object> options);

    /**
     * 获得提交附加费用名称
     * @param options params
     * @return Flowable<FeeNames>
     */
    @GET("driver/getFeeNames")
    Flowable<FeeNames> getAdditionalFeeNames(@QueryMap Map<String,Object> options);

    /**
     * 添加或编辑附加费用
     * @param options params
     * @return Flowable<BaseBean>
     */
    @FormUrlEncoded
    @POST("driver/saveFeeDetail")
    Flowable<BaseBean> saveAdditionalFeeDetail(@FieldMap Map<String,Object> options);

    /**
     * 删除附加费用
     * @param options params
     * @return Flowable<BaseBean>
     */
    @FormUrlEncoded
    @POST("driver/deleteAdditionalFeeDetail")
    Flowable<BaseBean> deleteAdditionalFeeDetail(@FieldMap Map<String,Object> options);

    /**
     * 提交所有附加费用细节审核
     * @param options params
     * @return Flowable<BaseBean>
     */
    @FormUrlEncoded
    @POST("driver/submitTotalFeeForAudit")
    Flowable<BaseBean> submitAdditionalFeeForAudit(@FieldMap Map<String,Object> options);

    /**
     * 获取运单反馈列表
     * @param options options
     * @return ContainerTranzFeedbackList
     */
    @GET("driver/getContainerTranzFeedbackList.do")
    Flowable<ContainerTranzFeedbackList> getContainerTranzFeedbackList(@QueryMap Map<String,Object> options);


    /**
     * 过滤微仓扫码运单
     * @param options params
     * @return shelf order condition
     */
    @GET("driver/filterShelfOrderCondition")
    Flowable<FilterShelfOrderConditionEntity> filterShelfOrderCondition(@QueryMap Map<String,Object> options);

    /**
     * 接单
     * @param options options
     * @return BaseBean
     */
    @FormUrlEncoded
    @POST("driver/takeShelfOrder")
    Flowable<BaseBean> takeShelfOrder(@FieldMap Map<String,Object> options);


    /**
     * 判断有没有运单需要取消
     * @param options options
     * @return Bill2CancelEntity
     */
    @GET("driver/hasShelfOrder2Cancel")
    Flowable<Bill2CancelEntity> hasBill2Cancel(@QueryMap Map<String,Object> options);

    /**
     * 获取运单节点具体
     * @param options params
     * @return TranzContainerNodeDetails
     */
    @GET("driver/getTranzContainerNodeDetails")
    Flowable<TranzContainerNodeDetails> getTranzContainerNodeDetails(@QueryMap Map<String,Object> options);


    /**
     * 提交运单审核
     * @param options params
     * @return Flowable<BaseBean>
     */
    @FormUrlEncoded
    @POST("driver/submitTranzContainerForAudit")
    Flowable<BaseBean> submitTranzContainerForAudit(@FieldMap Map<String,Object> options);

    /**
     * 到厂确认和拿空确认
     * @param options params
     * @return Flowable<BaseBean>
     */
    @FormUrlEncoded
    @POST("driver/editContainerTranzReportStatus.do")
    Flowable<BaseBean> editContainerTranzReportStatus(@FieldMap Map<String,Object> options);


    /**
     * 获好评会协议
     * @param options params
     * @return Flowable<HasProtocolEntity>
     */
    @GET("driver/hasProtocol.do")
    Flowable<HasProtocolEntity> hasProtocol(@QueryMap Map<String,Object> options);

}
