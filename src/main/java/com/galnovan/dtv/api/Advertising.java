/*
 * Holds the data of one advertisement: each field is protected and exposed only through a getter,
 * so values are filled in by subclasses or code in this package.
 */
package com.galnovan.dtv.api;

import java.util.ArrayList;

/**
 * 广告实体类
 */
public class Advertising {

    /** 广告编号 */
    protected int id;

    protected String param;

    protected String mparam;

    /** 资源类型 */
    protected int mType;

    /** 显示类型 */
    protected int showType;

    /** 截止时间 */
    protected String endTime;

    /** 频点集合 */
    protected ArrayList<Integer> tsIds;

    /** 节目集合 */
    protected ArrayList<Integer> serviceIds;

    public int getId() {
        return id;
    }

    public String getParam() {
        return param;
    }

    public String getMparam() {
        return mparam;
    }

    public int getMType() {
        return mType;
    }

    public int getShowType() {
        return showType;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Hands out the stored list itself, so a caller's changes show up here; null until it is set.
     */
    public ArrayList<Integer> getTsIds() {
        return tsIds;
    }

    public ArrayList<Integer> getServiceIds() {
        return serviceIds;
    }
}
