/*
 * Holds a response whose data property deserializes into a list of NotifyMessage. Jackson skips
 * unknown JSON properties, and data stays null when the property is absent.
 */
package com.galnodor.bem.entity;

import com.solvedor.base.BaseBean;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExecutionOrderGpsEntity extends BaseBean implements Serializable {
    private ArrayList<NotifyMessage> data;

    public ArrayList<NotifyMessage> getData() {
        return data;
    }

    public void setData(ArrayList<NotifyMessage> data) {
        this.data = data;
    }

}
