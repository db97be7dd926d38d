/*
 * Response bean carrying one group count, filled by Jackson through its setter; unknown JSON keys
 * are skipped.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solvedor.base.BaseBean;

import java.io.Serializable;

/**
 * 司机是否已在某个组内，成功时 code 为 "0"。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HasInGroupEntity extends BaseBean implements Serializable {

    /**
     * Integer, not int, so a missing key leaves null rather than 0.
     */
    private Integer groupCount;

    public Integer getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(Integer groupCount) {
        this.groupCount = groupCount;
    }
}
