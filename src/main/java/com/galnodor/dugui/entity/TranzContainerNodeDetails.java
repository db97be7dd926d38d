/*
 * Response bean holding a list of node rows, each with an id, name, status and operation time, all
 * kept as strings. Jackson fills the list with one row per array element and skips unknown keys.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 交易的节点明细(getTranzContainerNodeDetails)。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TranzContainerNodeDetails extends BaseBean implements Serializable {

    /**
     * Starts empty; a response without the key leaves it empty, while an explicit JSON null sets
     * it to null.
     */
    private ArrayList<DatasetBean> dataset = new ArrayList<>();

    public ArrayList<DatasetBean> getDataset() {
        return dataset;
    }

    public void setDataset(ArrayList<DatasetBean> dataset) {
        this.dataset = dataset;
    }

    /**
     * Static and Serializable so Jackson can create rows on their own and the list can be
     * serialized with its parent.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable {

        private String nodeId;
        private String nodeName;
        private String nodeStatus;
        /**
         * Kept as text in the server's format; parse it before comparing times.
         */
        private String operateTime;

        public String getNodeId() {
            return nodeId;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        public String getNodeName() {
            return nodeName;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }

        public String getNodeStatus() {
            return nodeStatus;
        }

        public void setNodeStatus(String nodeStatus) {
            this.nodeStatus = nodeStatus;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }
    }
}
