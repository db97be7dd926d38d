/*
 * Retrofit declarations for driver group endpoints under app/group/: one form-encoded POST that
 * applies to join a group, and four GET queries whose map entries become URL query parameters,
 * each exposed as an RxJava Flowable of the decoded body.
 */
package com.galnodor.dugui.api;

import com.solvedor.base.BaseBean;
import com.galnodor.dugui.entity.GroupEntity;
import com.galnodor.dugui.entity.HasInGroupEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 描述：评价会获取api
 */

public interface GroupEvaluateApi {
    /**
     * 申请加入组 
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("app/group/applyToGroup")
    Flowable<BaseBean> applyToGroup(@FieldMap Map<String,Object> options);

    /**
     * Sent as a GET with query parameters rather than form fields, unlike applyToGroup above; the
     * result is decoded only as a BaseBean.
     */
    @GET("app/group/checkApplyToGroup")
    Flowable<BaseBean> checkApplyToGroup(@QueryMap Map<String,Object> options);

    /**
     * 获取司机组列表
     * @param options
     * @return
     */
    @GET("app/group/getGroupList")
    Flowable<GroupEntity> getDriverGroupList(@QueryMap Map<String,Object> options);

    /**
     * 获取我的组
     * @param options
     * @return
     */
    @GET("app/group/myGroups")
    Flowable<GroupEntity> getMyGroupList(@QueryMap Map<String,Object> options);

    /**
     * 查看是否在组内
     * @param options
     * @return
     */
    @GET("app/group/hasInGroup")
    Flowable<HasInGroupEntity> checkHasInGroup(@QueryMap Map<String,Object> options);


}
