/*
 * Jackson-mapped node record with an id, a name and a weight, ignoring unknown keys.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 异常称重节点(getExWeightNode)。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExWeightNode extends BaseBean implements Serializable {

    private String nodeId;
    private String nodeName;
    /**
     * Text, not a number: no unit is attached and no parsing happens, so a value such as "12.5"
     * stays the string "12.5".
     */
    private String weight;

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

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
