/*
 * Jackson maps a notification reply onto a message, a redirect value and a nested NotifyDetailBean
 * holding the trade, the shelf and three place names. Unknown keys are skipped at both levels. The
 * whole object graph, nested detail included, is Serializable.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 出口后台推送的通知(getExNotification)，成功时 code 为 "0"。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExNotificationEntity extends BaseBean implements Serializable {

    private String notifyMsg;
    /**
     * Kept as text; this bean does not decide how it is acted on.
     */
    private String redirect;
    /**
     * Has no default, so it is null when the reply carries no notifyDetail; read the detail only
     * after a null check.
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
     * Static, so Jackson can construct it alone; Serializable because serializing the outer bean
     * would otherwise fail with NotSerializableException on this field.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class NotifyDetailBean implements Serializable {

        private String tradeId;
        private String shelfId;
        /**
         * These three strings are copied verbatim from the JSON, with no lookup or check.
         */
        private String finalPickupName;
        private String loadingName;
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
