package com.galnodor.bem.service;

import com.igexin.sdk.PushService;

/**
 * 个推推送服务
 */
public class GetuiPushService extends PushService {

}
