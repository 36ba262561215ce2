/*
 * Holds a reward result: reward type, result number, a match value and the reward amount, with
 * plain accessors. Like GameResultBean, it neither extends BaseBean nor implements Serializable.
 */
package com.peldevo.ggl.bean;

public class RewardBean {
    private int reward_type;
    /**
     * result_num and reward_num are strings, not numbers.
     */
    private String result_num;
    private int match;
    private String reward_num;

    public void setReward_type(int reward_type) {
        this.reward_type = reward_type;
    }

    public int getReward_type() {
        return reward_type;
    }

    public String getResult_num() {
        return result_num;
    }

    public void setResult_num(String result_num) {
        this.result_num = result_num;
    }

    public int getMatch() {
        return match;
    }

    public void setMatch(int match) {
        this.match = match;
    }

    public String getReward_num() {
        return reward_num;
    }

    public void setReward_num(String reward_num) {
        this.reward_num = reward_num;
    }
}
