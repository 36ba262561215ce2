/*
 * Holds the fields of one home list entry: item, card, skin and unique ids, reward type and
 * amount, sort order, style, cover and match image references, and an ad flag. It implements
 * Serializable, which lets it be passed in an Intent extra or Bundle. Every field is a primitive
 * or a String, so all of its state serializes.
 */
package com.peldevo.ggl.bean;

import com.peldevo.ggl.base.BaseBean;

import java.io.Serializable;

public class HomeBean extends BaseBean implements Serializable {
    private int item_id;
    private int reward_type;
    /**
     * reward_num is a string while reward_type is an int, so a numeric reward amount must be
     * parsed by the reader.
     */
    private String reward_num;
    /**
     * order is only stored here; nothing in this class sorts by it.
     */
    private int order;
    private int skin_id;
    private String cover;
    private String match_image;
    private int unique_id;
    private int card_id;
    private int style;
    private boolean hasAd;//是否有广告弹窗

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }

    public boolean isHasAd() {
        return hasAd;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public int getCard_id() {
        return card_id;
    }

    public int getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(int unique_id) {
        this.unique_id = unique_id;
    }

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

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getSkin_id() {
        return skin_id;
    }

    public void setSkin_id(int skin_id) {
        this.skin_id = skin_id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMatch_image() {
        return match_image;
    }

    public void setMatch_image(String match_image) {
        this.match_image = match_image;
    }
}
