/*
 * One cash-out option from the "/withdraw" reply, Serializable so it can travel as the "model"
 * extra to WithdrawActivity. There, type 0 is priced in gold and any other type in cash taken from
 * count.
 */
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

    public int getOnly_new() {
        return only_new;
    }

    public String getCount() {
        return count;
    }

    public int getGold() {
        return gold;
    }

    public int getType() {
        return type;
    }

    public int getChannel() {
        return channel;
    }
}
