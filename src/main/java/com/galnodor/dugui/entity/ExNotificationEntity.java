package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 出口后台推送的通知(getExNotification)，成功时 code 为 "0"。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExNotificationEntity extends BaseBean implements Serializable {

    /**
     * 通知标题(HTML)，没有通知时为空
     */
    private String notifyMsg;
    /**
     * 跳转：FEEDBACK_CONTA 反馈，RESUBMIT_FEE / DECLARE_FEE 费用
     */
    private String redirect;
    /**
     * 通知对应的交易
     */
    private NotifyDetailBean notifyDetail;

    public String getNotifyMsg() {
        return notifyMsg;
    }

    public void setNotifyMsg(String notifyMsg) {
        this.notifyMsg = notifyMsg;
    }

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public NotifyDetailBean getNotifyDetail() {
        return notifyDetail;
    }

    public void setNotifyDetail(NotifyDetailBean notifyDetail) {
        this.notifyDetail = notifyDetail;
    }

    /**
     * 通知对应的交易；按 JSON 转成 TranzOperationListEntity.DatasetBean 传给反馈页。
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class NotifyDetailBean implements Serializable {

        /**
         * 交易ID
         */
        private String tradeId;
        /**
         * 货单ID
         */
        private String shelfId;
        /**
         * 提柜码头
         */
        private String finalPickupName;
        /**
         * 装货地
         */
        private String loadingName;
        /**
         * 还柜码头
         */
        private String finalReturnName;

        public String getTradeId() {
            return tradeId;
        }

        public void setTradeId(String tradeId) {
            this.tradeId = tradeId;
        }

        public String getShelfId() {
            return shelfId;
        }

        public void setShelfId(String shelfId) {
            this.shelfId = shelfId;
        }

        public String getFinalPickupName() {
            return finalPickupName;
        }

        public void setFinalPickupName(String finalPickupName) {
            this.finalPickupName = finalPickupName;
        }

        public String getLoadingName() {
            return loadingName;
        }

        public void setLoadingName(String loadingName) {
            this.loadingName = loadingName;
        }

        public String getFinalReturnName() {
            return finalReturnName;
        }

        public void setFinalReturnName(String finalReturnName) {
            this.finalReturnName = finalReturnName;
        }
    }
}
