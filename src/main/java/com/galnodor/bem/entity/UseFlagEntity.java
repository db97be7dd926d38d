/*
 * Wraps one string useFlag read from a JSON response. Unknown properties are skipped, and a
 * missing useFlag leaves it null.
 */
package com.galnodor.bem.entity;

import com.solvedor.base.BaseBean;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UseFlagEntity extends BaseBean {

    private String useFlag;

    public String getUseFlag() {
        return useFlag;
    }

    public void setUseFlag(String useFlag) {
        this.useFlag = useFlag;
    }
}
