/*
 * Plain holder for a url, an int type and a reward text, set through the setters and read back
 * through the getters.
 */
package com.peldevo.ggl.bean;

import com.peldevo.ggl.base.BaseBean;

public class GameBean extends BaseBean {
    private String url;
    private int type;
    private String reward;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
