/*
 * Jackson maps the filter-condition reply onto a list of entries, each a code, a name and a count,
 * skipping unknown keys.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 货单筛选条件(filterShelfOrderCondition)。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterShelfOrderConditionEntity extends BaseBean implements Serializable {

    /**
     * Starts empty, so a missing dataset key yields an empty list rather than null.
     */
    private ArrayList<DatasetBean> dataset = new ArrayList<>();

    public ArrayList<DatasetBean> getDataset() {
        return dataset;
    }

    public void setDataset(ArrayList<DatasetBean> dataset) {
        this.dataset = dataset;
    }

    /**
     * Static and Serializable, so each entry can be built on its own and serialized with the outer
     * bean.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {

        private String code;
        private String name;
        /**
         * Primitive int: a missing count reads as 0, and with Jackson's default settings a JSON
         * null also gives 0.
         */
        private int count;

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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
