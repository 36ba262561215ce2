/*
 * Holds app configuration values as strings, with plain getters and setters and no checks or
 * conversion. Any numeric settings, such as ad_scratcher_between or rate_scratch_times, must be
 * parsed by whoever reads them.
 */
package com.peldevo.ggl.bean;

import com.peldevo.ggl.base.BaseBean;

public class ConfigBean extends BaseBean {
    private String ShareGoogleURL;//谷歌分享的URL
    private String lotto_tip;
    private String ad_bonus;
    private String ad_scratcher_between;
    private String rate_scratch_times;
    private String ad_scratcher_list;

    public String getShareGoogleURL() {
        return ShareGoogleURL;
    }

    /**
     * The field starts with a capital letter, so the assignment needs no this prefix; the field
     * and the parameter differ only in case.
     */
    public void setShareGoogleURL(String shareGoogleURL) {
        ShareGoogleURL = shareGoogleURL;
    }

    public String getLotto_tip() {
        return lotto_tip;
    }

    public void setLotto_tip(String lotto_tip) {
        this.lotto_tip = lotto_tip;
    }

    public String getAd_bonus() {
        return ad_bonus;
    }

    public void setAd_bonus(String ad_bonus) {
        this.ad_bonus = ad_bonus;
    }

    public String getAd_scratcher_between() {
        return ad_scratcher_between;
    }

    public void setAd_scratcher_between(String ad_scratcher_between) {
        this.ad_scratcher_between = ad_scratcher_between;
    }

    public String getRate_scratch_times() {
        return rate_scratch_times;
    }

    public void setRate_scratch_times(String rate_scratch_times) {
        this.rate_scratch_times = rate_scratch_times;
    }

    public String getAd_scratcher_list() {
        return ad_scratcher_list;
    }

    public void setAd_scratcher_list(String ad_scratcher_list) {
        this.ad_scratcher_list = ad_scratcher_list;
    }
}
