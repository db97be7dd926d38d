/*
 * Jackson maps the route-record reply onto a single DatasetBean, not a list, holding the record
 * id, mbrId and the stored piers, routes and routesName as strings. Unknown keys are ignored at
 * both levels.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 司机已保存的常用线路记录(getDriverCommonRoute)，成功时 code 为 "0"。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DriverRouteRecordEntity extends BaseBean implements Serializable {

    /**
     * Has no initial value, so it stays null when the reply has no dataset, and getDataset then
     * returns null.
     */
    private DatasetBean dataset;

    public DatasetBean getDataset() {
        return dataset;
    }

    public void setDataset(DatasetBean dataset) {
        this.dataset = dataset;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {

        private String id;
        private String mbrId;
        /**
         * piers, routes and routesName are whole strings; any list they encode is not split here.
         */
        private String piers;
        private String routes;
        private String routesName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMbrId() {
            return mbrId;
        }

        public void setMbrId(String mbrId) {
            this.mbrId = mbrId;
        }

        public String getPiers() {
            return piers;
        }

        public void setPiers(String piers) {
            this.piers = piers;
        }

        public String getRoutes() {
            return routes;
        }

        public void setRoutes(String routes) {
            this.routes = routes;
        }

        public String getRoutesName() {
            return routesName;
        }

        public void setRoutesName(String routesName) {
            this.routesName = routesName;
        }
    }
}
