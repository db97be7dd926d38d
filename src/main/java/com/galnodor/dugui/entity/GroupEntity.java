/*
 * Jackson maps the group-list reply onto a list of DatasetBean entries. Each entry describes one
 * group with its sequence, name, description, company, member count and apply status. Unknown keys
 * are ignored at both levels.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 司机组列表(getGroupList / myGroups)，成功时 code 为 "0"。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupEntity extends BaseBean implements Serializable {

    /**
     * Starts empty, so a reply without dataset still gives a list to iterate; only an explicit
     * JSON null leaves it null.
     */
    private ArrayList<DatasetBean> dataset = new ArrayList<>();

    public ArrayList<DatasetBean> getDataset() {
        return dataset;
    }

    public void setDataset(ArrayList<DatasetBean> dataset) {
        this.dataset = dataset;
    }

    /**
     * Static and Serializable, so Jackson can create each group on its own and serializing the
     * outer bean also serializes the list.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {

        /**
         * Kept as a string, so a value like "007" keeps its leading zeros.
         */
        private String groupSeq;
        private String groupName;
        private String groupDesc;
        private String compName;
        /**
         * Primitive int, so a missing or null count reads as 0.
         */
        private int memberCount;
        /**
         * Free text from the server; this bean does not restrict it to any set of values.
         */
        private String applyStatus;

        public String getGroupSeq() {
            return groupSeq;
        }

        public void setGroupSeq(String groupSeq) {
            this.groupSeq = groupSeq;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupDesc() {
            return groupDesc;
        }

        public void setGroupDesc(String groupDesc) {
            this.groupDesc = groupDesc;
        }

        public String getCompName() {
            return compName;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }
    }
}
