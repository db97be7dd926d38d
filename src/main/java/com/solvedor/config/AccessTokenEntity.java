/*
 * Wraps the token response: the token fields sit in a nested data object, and both camelCase and
 * snake_case JSON names are accepted through aliases.
 */
package com.solvedor.config;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 登录 / 刷新 token 的返回（成功码 "200"），也是网页 syncWebTokenInfo 同步过来的 token 信息。
 * 由 UserSpf.setTokenEntity 保存，请求头的 token 取自 data.accessToken。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessTokenEntity extends BaseBean {

    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * JsonAlias adds access_token as an extra name accepted on read; either name fills the
         * field, and it is still written as accessToken.
         */
        @JsonAlias("access_token")
        private String accessToken;
        @JsonAlias("refresh_token")
        private String refreshToken;
        @JsonAlias("token_type")
        private String tokenType;
        /**
         * A boxed Long, so a missing value stays null rather than 0; no unit is applied here.
         */
        @JsonAlias("expires_in")
        private Long expiresIn;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public String getTokenType() {
            return tokenType;
        }

        public void setTokenType(String tokenType) {
            this.tokenType = tokenType;
        }

        public Long getExpiresIn() {
            return expiresIn;
        }

        public void setExpiresIn(Long expiresIn) {
            this.expiresIn = expiresIn;
        }
    }
}
