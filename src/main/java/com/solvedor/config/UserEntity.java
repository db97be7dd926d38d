/*
 * A Jackson-mapped response that adds only the member record to the base response fields; unknown
 * JSON fields are skipped, and the member type is shared with the user info response.
 */
package com.solvedor.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

/**
 * 短信登录（.do 接口 tuoBossAPPLogin）和第三方用户信息（getThirdUserInfo）的返回，成功码 "0"；
 * data 是登录的会员，结构同 {@link UserInfoEntity.DatasetBean}。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserEntity extends BaseBean {

    private static final long serialVersionUID = 1L;

    private UserInfoEntity.DatasetBean data;

    public UserInfoEntity.DatasetBean getData() {
        return data;
    }

    public void setData(UserInfoEntity.DatasetBean data) {
        this.data = data;
    }
}
