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
     * 线路列表，缺省为空列表
     */
    private ArrayList<DatasetBean> dataset = new ArrayList<>();

    public ArrayList<DatasetBean> getDataset() {
        return dataset;
    }

    public void setDataset(ArrayList<DatasetBean> dataset) {
        this.dataset = dataset;
    }

    /**
     * 一条线路：提交时用 code，显示 nameCh。
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {

        /**
         * 线路代码
         */
        private String code;
        /**
         * 线路中文名
         */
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
