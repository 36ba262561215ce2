/*
 * Static fields that carry data between screens for the life of the process. Nothing here is
 * saved, so every field starts empty or null again after a restart.
 */
package com.peldevo.ggl.common;

import com.peldevo.ggl.bean.ConfigBean;
import com.peldevo.ggl.bean.HomeBean;
import com.peldevo.ggl.bean.LottoBean;
import com.peldevo.ggl.bean.MoneyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the screens. gglData holds the playable cards, the very instances the home
 * list shows, so GuaActivity can remove currentBean from it.
 */
public class GeneralConst {
    public static ConfigBean configBean;
    public static List<HomeBean> gglData = new ArrayList<>();
    public static HomeBean currentBean;
    public static LottoBean lottoBean;
    /** The server's time in seconds, sent with the lotto records. */
    public static int clientDate;
    /**
     * Set from each "/users/mine" reply on the home screen, and null until the first one arrives.
     */
    private static MoneyBean moneyBean;

    public static MoneyBean getMoneyBean() {
        return moneyBean;
    }

    public static void setMoneyBean(MoneyBean moneyBean) {
        GeneralConst.moneyBean = moneyBean;
    }
}
