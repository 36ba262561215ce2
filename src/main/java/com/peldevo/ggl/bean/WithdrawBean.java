package com.peldevo.ggl.bean;

import com.peldevo.ggl.base.BaseBean;

import java.io.Serializable;

public class WithdrawBean extends BaseBean implements Serializable {
    private String title;
    private int only_new;
    private String count;
    private int gold;
    private int type;
    private int channel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOnly_new() {
        return only_new;
    }

    public void setOnly_new(int only_new) {
        this.only_new = only_new;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
