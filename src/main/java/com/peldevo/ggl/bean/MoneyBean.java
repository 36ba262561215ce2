/*
 * Holds one user's balance and invite data: user id, money as a string, gold coins as an int,
 * invite reward and code, and a friend count. Its accessors only read and write fields.
 */
package com.peldevo.ggl.bean;

import com.peldevo.ggl.base.BaseBean;

public class MoneyBean extends BaseBean {

    private int user_id;
    /**
     * Money is kept as a string, so it must be parsed before any sum or comparison, while
     * gold_coin is already an int.
     */
    private String money;
    private int gold_coin;
    private String invite_reward;
    private String invite_code;
    private int friends;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getGold_coin() {
        return gold_coin;
    }

    public void setGold_coin(int gold_coin) {
        this.gold_coin = gold_coin;
    }

    public String getInvite_reward() {
        return invite_reward;
    }

    public void setInvite_reward(String invite_reward) {
        this.invite_reward = invite_reward;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getFriends() {
        return friends;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }
}
