/*
 * Carries either a UserEntity or a BaseBean, depending on which constructor is used, so the other
 * field stays null; three int codes, 0x11 to 0x13, are declared alongside.
 */
package com.galnodor.bem.rxevent;

import com.solvedor.base.BaseBean;
import com.solvedor.config.UserEntity;

/**
 * describe:用户相关
 */
public class UserEvent {

    public static final int LOGIN_CODE = 0x11;
    public static final int LOGOUT_CODE = 0x12;

    public static final int UPDATE_PLATE = 0x13;


    public UserEvent() {
    }

    public UserEvent(UserEntity data) {
        this.userEntity = data;
    }

    public UserEntity userEntity;

    public UserEvent(BaseBean baseBean) {
        this.baseBean = baseBean;
    }

    public BaseBean baseBean;
}
