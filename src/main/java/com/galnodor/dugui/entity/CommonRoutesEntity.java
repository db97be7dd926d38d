/*
 * Jackson maps the routes reply onto a list of DatasetBean entries, each holding code and nameCh,
 * and ignores unknown keys.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 可选的常跑线路(queryDriverRoutes)，成功时 code 为 "0"。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommonRoutesEntity extends BaseBean implements Serializable {

    /**
     * Starts empty, so a reply without dataset still yields a list; an explicit null in the JSON
     * replaces it with null.
     */
    private ArrayList<DatasetBean> dataset = new ArrayList<>();

    public ArrayList<DatasetBean> getDataset() {
        return dataset;
    }

    public void setDataset(ArrayList<DatasetBean> dataset) {
        this.dataset = dataset;
    }

    /**
     * Static and Serializable, so Jackson can build entries on their own and the outer list can be
     * serialized with them.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {

        private String code;
        private String nameCh;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getNameCh() {
            return nameCh;
        }

        public void setNameCh(String nameCh) {
            this.nameCh = nameCh;
        }
    }
}
