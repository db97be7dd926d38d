package com.galnodor.bem.entity;

import com.solvedor.base.BaseBean;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 短信登录验证码 (tuoBossService!getSmsLoginCode.do)。
 * 成功时 code 为 "0"，失败时 message 为提示文字；读秒由页面自己计时(120 秒)，
 * 所以这里只有 BaseBean 的 code / msg / message。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SmsAuthCodeEntity extends BaseBean implements Serializable {

}
