/*
 * Shows one lotto ticket against its draw. The ticket arrives as the Serializable "model" extra,
 * and its numbers fill the first row of six views at once. "/users/lotto/result", sent with the
 * ticket id, brings back the drawn numbers for the second row and the prize for the description.
 */
package com.peldevo.ggl.activity;

import android.widget.TextView;

import com.google.gson.Gson;
import com.peldevo.ggl.R;
import com.peldevo.ggl.base.BaseActivity;
import com.peldevo.ggl.bean.RewardBean;
import com.peldevo.ggl.bean.TicketBean;

import java.util.HashMap;
import java.util.Map;

/**
 * A saved ticket's numbers and, once drawn, the draw: the numbers, how many matched and the
 * prize. Before the draw the server's message shows.
 */
public class LottoResultActivity extends BaseActivity {
    private static final int[] WIN_IDS = {R.id.tv_win_1, R.id.tv_win_2, R.id.tv_win_3,
            R.id.tv_win_4, R.id.tv_win_5, R.id.tv_win_6};
    private static final int[] RESULT_IDS = {R.id.tv_result_1, R.id.tv_result_2, R.id.tv_result_3,
            R.id.tv_result_4, R.id.tv_result_5, R.id.tv_result_6};
    private TicketBean mBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lotto_result;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("LOTTO RESULT");
    }

    @Override
    protected void initData() {
        // The starting Intent must carry a TicketBean under "model"; everything below reads it.
        mBean = (TicketBean) getIntent().getSerializableExtra("model");
        showNumbers(WIN_IDS, mBean.getYouNumber());
        Map<String, Object> params = new HashMap<>();
        params.put("id", mBean.getId());
        getFromServer("/users/lotto/result", params, new OnReplyListener() {
            @Override
            public void onReply(String response) {
                // A reward_type of 0 reads as cash, so a reward of 5 with 3 matches shows "Matched
                // 3: $ 5". Any other type reads as coins, as "Matched 3: 5 coins".
                RewardBean reward = new Gson().fromJson(response, RewardBean.class);
                showNumbers(RESULT_IDS, reward.getResult_num());
                ((TextView) findViewById(R.id.tv_desc)).setText("Matched " + reward.getMatch() + ": "
                        + (reward.getReward_type() == 0 ? "$ " + reward.getReward_num() : reward.getReward_num() + " coins"));
            }
        });
    }

    /**
     * Fills the views in order from comma-separated numbers and stops at whichever runs out first.
     * For example, "3,17,22" fills three of six views and leaves the rest as they were, and null
     * fills none.
     */
    private void showNumbers(int[] ids, String numbers) {
        String[] split = numbers == null ? new String[0] : numbers.split(",");
        for (int i = 0; i < ids.length && i < split.length; i++) {
            ((TextView) findViewById(ids[i])).setText(split[i]);
        }
    }

    @Override
    protected void initListener() {
    }
}
