/*
 * Jackson maps the fee-name reply onto a list of code and name pairs, ignoring keys that are not
 * declared.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 可录入的附加费用名称(getFeeNames)。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeeNames extends BaseBean implements Serializable {

    /**
     * Empty by default, so a reply with no dataset still gives an empty list; an explicit null
     * sets it to null.
     */
    private ArrayList<DatasetBean> dataset = new ArrayList<>();

    public ArrayList<DatasetBean> getDataset() {
        return dataset;
    }

    public void setDataset(ArrayList<DatasetBean> dataset) {
        this.dataset = dataset;
    }

    /**
     * Static and Serializable, so Jackson can create each pair on its own and the list can be
     * serialized with the outer bean.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
