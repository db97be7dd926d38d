/*
 * Plain holder pairing a header string with a list of ShelfOrdersEntity.DatasetBean rows, built
 * either in code or by Jackson.
 */
package com.galnodor.dugui.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 出口货单分组(指派 / 组内 / 市场)：组标题和组内货单，供分组列表使用。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShelfOrdersGroupEntity implements Serializable {

    private String header;
    private ArrayList<ShelfOrdersEntity.DatasetBean> list = new ArrayList<>();

    /**
     * Needed by Jackson, which creates the object first and then calls the setters.
     */
    public ShelfOrdersGroupEntity() {
    }

    public ShelfOrdersGroupEntity(String header, ArrayList<ShelfOrdersEntity.DatasetBean> list) {
        this.header = header;
        // Null is replaced with an empty list so getList can be iterated; a non-null list is
        // stored as given, so later changes to it show here.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public ArrayList<ShelfOrdersEntity.DatasetBean> getList() {
        return list;
    }

    public void setList(ArrayList<ShelfOrdersEntity.DatasetBean> list) {
        this.list = list;
    }
}
