/*
 * Holds a driver flag (existedDriver) and a list of item records. Each item carries names, ids,
 * amounts, times, a participation flag and share settings as plain fields. Every accessor only
 * stores or returns its field, with no checks, conversions or defaults.
 */
package com.galnodor.dugui.entity;

import java.util.ArrayList;

public class RedPacketEntity {

    private boolean existedDriver;
    /**
     * Null until setItems runs. The setter keeps the caller's list itself and the getter returns
     * that same list, so changes made on either side are shared.
     */
    private ArrayList<ItemsBean> items;



    public boolean isExistedDriver() {
        return existedDriver;
    }

    public void setExistedDriver(boolean existedDriver) {
        this.existedDriver = existedDriver;
    }

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Per-item record. A new instance has null text fields, and participated and weChatShare are
     * false, until their setters run.
     */
    public static class ItemsBean {

        /**
         * Amounts and times are kept as text, so any sum, comparison or time check must parse them
         * first. Nothing here validates their format.
         */
        private String eachAmount;
        private String endTime;
        private boolean participated;
        private String redEnvelopeId;
        private String redEnvelopeName;
        private String redEnvelopeURL;
        private String remnant;
        /**
         * This flag is stored apart from the three weChatShare text fields. Nothing here requires
         * those fields to be set when it is true.
         */
        private boolean weChatShare;
        private String weChatShareURL;
        private String weChatSharePic;
        private String weChatShareTitle;

        public String getWeChatSharePic() {
            return weChatSharePic;
        }

        public void setWeChatSharePic(String weChatSharePic) {
            this.weChatSharePic = weChatSharePic;
        }

        public String getWeChatShareTitle() {
            return weChatShareTitle;
        }

        public void setWeChatShareTitle(String weChatShareTitle) {
            this.weChatShareTitle = weChatShareTitle;
        }

        public String getRedEnvelopeId() {
            return redEnvelopeId;
        }

        public void setRedEnvelopeId(String redEnvelopeId) {
            this.redEnvelopeId = redEnvelopeId;
        }

        public boolean isParticipated() {
            return participated;
        }

        public void setParticipated(boolean participated) {
            this.participated = participated;
        }

        public String getRedEnvelopeName() {
            return redEnvelopeName;
        }

        public void setRedEnvelopeName(String redEnvelopeName) {
            this.redEnvelopeName = redEnvelopeName;
        }

        public String getRedEnvelopeURL() {
            return redEnvelopeURL;
        }

        public void setRedEnvelopeURL(String redEnvelopeURL) {
            this.redEnvelopeURL = redEnvelopeURL;
        }

        public String getEachAmount() {
            return eachAmount;
        }

        public void setEachAmount(String eachAmount) {
            this.eachAmount = eachAmount;
        }

        public boolean isWeChatShare() {
            return weChatShare;
        }

        public void setWeChatShare(boolean weChatShare) {
            this.weChatShare = weChatShare;
        }

        public String getWeChatShareURL() {
            return weChatShareURL;
        }

        public void setWeChatShareURL(String weChatShareURL) {
            this.weChatShareURL = weChatShareURL;
        }

        public String getRemnant() {
            return remnant;
        }

        public void setRemnant(String remnant) {
            this.remnant = remnant;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
