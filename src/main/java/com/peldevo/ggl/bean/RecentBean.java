package com.peldevo.ggl.bean;

import com.peldevo.ggl.base.BaseBean;

public class RecentBean extends BaseBean {
    private String count;
    private String name;
    private String country;
    private int time;
    private int TType;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTType() {
        return TType;
    }

    public void setTType(int TType) {
        this.TType = TType;
    }
}
