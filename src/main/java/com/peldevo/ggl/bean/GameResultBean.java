/*
 * Carries the outcome of one game round: item id, reward type and amount, a bonus, an ad-bonus
 * flag, a won value, oid, and elements, match image and background strings. It has plain accessors
 * only. Unlike HomeBean, it neither extends BaseBean nor implements Serializable, so it cannot be
 * passed as a serializable Intent extra.
 */
package com.peldevo.ggl.bean;

public class GameResultBean {
    private int item_id;
    private int reward_type;
    /**
     * reward_num and bonus are strings, so any arithmetic on them needs parsing first.
     */
    private String reward_num;
    private String bonus;
    private boolean ad_bonus;
    private int won;
    private String oid;
    private String elements;
    private String match_image;
    private String background;

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public int getReward_type() {
        return reward_type;
    }

    public void setReward_type(int reward_type) {
        this.reward_type = reward_type;
    }

    public String getReward_num() {
        return reward_num;
    }

    public void setReward_num(String reward_num) {
        this.reward_num = reward_num;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public boolean isAd_bonus() {
        return ad_bonus;
    }

    public void setAd_bonus(boolean ad_bonus) {
        this.ad_bonus = ad_bonus;
    }

    public int getWon() {
        return won;
    }

    public void setWon(int won) {
        this.won = won;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getElements() {
        return elements;
    }

    public void setElements(String elements) {
        this.elements = elements;
    }

    public String getMatch_image() {
        return match_image;
    }

    public void setMatch_image(String match_image) {
        this.match_image = match_image;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
