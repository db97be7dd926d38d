/*
 * Models a response whose dataset object carries string task, certificate, cost and status values,
 * a selection flag and a list of attached files. Each attached file has an id, a type and a
 * filename. Jackson maps the JSON through the getters and setters and skips unknown properties at
 * each of the three nesting levels. All three classes implement Serializable, so the whole tree
 * can be serialized as one object.
 */
package com.galnodor.bem.entity;

import com.solvedor.base.BaseBean;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VerifyDriverEntity extends BaseBean implements Serializable{

    private DatasetBean dataset;

    public DatasetBean getDataset() {
        return dataset;
    }

    public void setDataset(DatasetBean dataset) {
        this.dataset = dataset;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable{

        /**
         * The underscore names in getCan_modify and getPhoto_account make Jackson use can_modify
         * and photo_account as the JSON property names.
         */
        private String can_modify;
        private String taskId;
        /**
         * isAuth is a String, not a boolean, so it maps through getIsAuth to the JSON property
         * isAuth. Its values are not checked here.
         */
        private String isAuth;
        private String ownerSeq;
        private String certificateNo;
        private String dateStatus;
        private String eirDetailSeq;
        /**
         * Cost amounts are kept as text, so any sum or comparison has to parse them first, and
         * nothing here validates their format.
         */
        private String costAmount;
        private String sealCost;
        private String serviceCost;
        /**
         * The is-getter isIsSelect and the setter setIsSelect both map to the JSON property
         * isSelect. The value defaults to false when the property is absent.
         */
        private boolean isSelect;
        /**
         * This field is null when the JSON has no attachFiles, and an empty JSON array gives an
         * empty list.
         */
        private ArrayList<AttachFilesBean> attachFiles;
        private String eirBillId;
        private String photo_account;

        public String getCan_modify() {
            return can_modify;
        }

        public void setCan_modify(String can_modify) {
            this.can_modify = can_modify;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }

        public String getEirBillId() {
            return eirBillId;
        }

        public void setEirBillId(String eirBillId) {
            this.eirBillId = eirBillId;
        }

        public String getPhoto_account() {
            return photo_account;
        }

        public void setPhoto_account(String photo_account) {
            this.photo_account = photo_account;
        }

        public String getOwnerSeq() {
            return ownerSeq;
        }

        public void setOwnerSeq(String ownerSeq) {
            this.ownerSeq = ownerSeq;
        }

        public String getCertificateNo() {
            return certificateNo;
        }

        public void setCertificateNo(String certificateNo) {
            this.certificateNo = certificateNo;
        }

        public String getDateStatus() {
            return dateStatus;
        }

        public void setDateStatus(String dateStatus) {
            this.dateStatus = dateStatus;
        }

        public String getEirDetailSeq() {
            return eirDetailSeq;
        }

        public void setEirDetailSeq(String eirDetailSeq) {
            this.eirDetailSeq = eirDetailSeq;
        }

        public String getCostAmount() {
            return costAmount;
        }

        public void setCostAmount(String costAmount) {
            this.costAmount = costAmount;
        }

        public String getSealCost() {
            return sealCost;
        }

        public void setSealCost(String sealCost) {
            this.sealCost = sealCost;
        }

        public String getServiceCost() {
            return serviceCost;
        }

        public void setServiceCost(String serviceCost) {
            this.serviceCost = serviceCost;
        }

        public boolean isIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public ArrayList<AttachFilesBean> getAttachFiles() {
            // Returns the stored list itself, so changes a caller makes to it show up in this
            // bean.
            return attachFiles;
        }

        public void setAttachFiles(ArrayList<AttachFilesBean> attachFiles) {
            this.attachFiles = attachFiles;
        }

        /**
         * Describes one attached file. All three fields are plain strings with no checks, and any
         * of them may be null if it is missing from the JSON.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class AttachFilesBean implements Serializable{

            private String attachId;
            private String attachType;
            private String attachFilename;

            public String getAttachId() {
                return attachId;
            }

            public void setAttachId(String attachId) {
                this.attachId = attachId;
            }

            public String getAttachType() {
                return attachType;
            }

            public void setAttachType(String attachType) {
                this.attachType = attachType;
            }

            public String getAttachFilename() {
                return attachFilename;
            }

            public void setAttachFilename(String attachFilename) {
                this.attachFilename = attachFilename;
            }
        }
    }


}
