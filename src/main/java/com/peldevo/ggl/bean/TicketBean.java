/*
 * One saved lotto ticket. It is Serializable so that an Intent can carry it as the "model" extra
 * to LottoResultActivity. That screen sends the id to the server and shows youNumber split on
 * commas.
 */
package com.peldevo.ggl.bean;

import com.peldevo.ggl.base.BaseBean;

import java.io.Serializable;

public class TicketBean extends BaseBean implements Serializable {
    private int id;
    private int type;
    private String youNumber;
    private int balanceTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getYouNumber() {
        return youNumber;
    }

    public void setYouNumber(String youNumber) {
        this.youNumber = youNumber;
    }

    public int getBalanceTime() {
        return balanceTime;
    }

    public void setBalanceTime(int balanceTime) {
        this.balanceTime = balanceTime;
    }
}
