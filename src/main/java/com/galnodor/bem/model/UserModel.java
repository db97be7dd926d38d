/*
 * Singleton for user-account calls. getToken2 calls IDriverService through dgCreate and stores the
 * token only when the response code is "0". getCurrUserInfo builds a user-info request and
 * subscribes itself through RxApiSubscriber. logout returns its Flowable for the caller to
 * subscribe.
 */
package com.galnodor.bem.model;

import android.content.Context;

import com.solvedor.base.BaseBean;
import com.solvedor.base.IBaseView;
import com.solvedor.config.UserEntity;
import com.solvedor.config.UserSpf;
import com.solvedor.http.RetrofitUtil;
import com.solvedor.rx.RxApiSubscriber;
import com.solvedor.rx.TransformerHelper;
import com.solvedor.util.ApplicationUtil;
import com.solvedor.util.DeviceInfoUtil;
import com.solvedor.util.PMap;
import com.orhanobut.logger.Logger;
import com.galnodor.bem.api.IUserService;
import com.galnodor.dugui.api.IDriverService;
import com.galnodor.dugui.entity.Token2Entity;

import io.reactivex.Flowable;

public class UserModel {
    /**
     * Null until the first getInstance call. Every later call returns this same object.
     */
    private static UserModel instance;

    private UserModel() {
    }

    public static UserModel getInstance() {
        if (instance == null) {
            instance = new UserModel();
        }
        return instance;
    }

    /**
     * get token2
     *
     * @param name      名称
     * @param md5passwd md5密码
     */
    public Flowable<Token2Entity> getToken2(String name, String md5passwd) {
        // Built with PMap.get0, where the other methods here use PMap.get.
        PMap<String, Object> pMap = PMap.get0()
                .p("name", name)
                .p("md5Password", md5passwd);
        return RetrofitUtil.dgCreate(IDriverService.class)
                .getToken2(pMap)
                .filter(entity -> {
                    // A code of "0" counts as success. Any other code saves nothing and drops the
                    // item, so subscribers get completion with no value.
                    boolean isSuccess = "0".equals(entity.getCode());
                    if (isSuccess) {
                        UserSpf.setToken2(entity.getToken());
                    }
                    return isSuccess;
                })
                .compose(TransformerHelper.req2main(Token2Entity.class));
    }

    public void getCurrUserInfo(IBaseView baseView,boolean isShowDialog,String loadingHint,String mbrId, String token, String uid, String cid) {
        Logger.d("========getUserInfo==========");
        // baseView is cast to Context to read the version name, so it must be a Context or the
        // cast throws. mbrId is sent as uid and uid as loginName, and apiVersion is fixed at
        // "1.25".
        PMap<String, Object> pMap = PMap.get()
                .p("uid", mbrId)
                .p("token", token)
                .p("loginName", uid)
                .p("cid", cid)
                .p("userAppVersion", "Android_V" + ApplicationUtil.getVersionName((Context) baseView))
                .p("phoneModel", DeviceInfoUtil.getPhoneModel())
                .p("apiVersion","1.25");
        RetrofitUtil.create(IUserService.class)
                .getThirdUserInfo(pMap)
                .compose(TransformerHelper.io2main())
                .subscribeWith(new RxApiSubscriber<UserEntity>(baseView, UserEntity.class, loadingHint, isShowDialog) {
                    @Override
                    public void _onNext(UserEntity data) {
                    }
                });
    }

    /**
     * 退出登录
     */
    public Flowable<BaseBean> logout(String id, String loginName, String token) {
        // The parameters map crosswise: loginName is sent as uid and id as mbrId.
        PMap<String, Object> pMap = PMap.get()
                .p("uid", loginName)
                .p("mbrId", id)
                .p("token", token);
        return RetrofitUtil.create(IUserService.class)
                .logout(pMap)
                .compose(TransformerHelper.req2main(BaseBean.class));
    }
}
