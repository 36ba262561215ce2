package com.peldevo.ggl.bean;

import com.peldevo.ggl.base.BaseBean;

/**
 * One recent cash-out from the "/recent" reply. Gson matches the JSON keys to these field names
 * exactly, including the capitalised TType.
 */
public class RecentBean extends BaseBean {
    private String count;
    private String name;
    private String country;
    private int time;
    private int TType;

    public String getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public int getTime() {
        return time;
    }

    public int getTType() {
        return TType;
    }
}
