/*
 * Home screen that rebuilds itself from the server on every resume rather than once in initData,
 * so balances and cards are current after other screens. loadData fires three independent
 * requests: "/config" replaces the shared ConfigBean, "/users/mine" stores and shows the balance,
 * and "/items" builds the list rows. The rows and GeneralConst.gglData share the same HomeBean
 * instances, which lets the scratch screen remove a played card.
 */
package com.peldevo.ggl.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldevo.ggl.R;
import com.peldevo.ggl.adapter.HomeAdapter;
import com.peldevo.ggl.base.BaseActivity;
import com.peldevo.ggl.bean.ConfigBean;
import com.peldevo.ggl.bean.HomeBean;
import com.peldevo.ggl.bean.MoneyBean;
import com.peldevo.ggl.common.GeneralConst;

import java.util.ArrayList;
import java.util.List;

/**
 * The home: the balance, the lotto header, the scratch cards and ad rows. It loads again on
 * every resume, so a played card is gone when the user comes back.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRecycler;
    private HomeAdapter mAdapter;
    private TextView coinTv;
    private TextView cashTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("LUCKY ME");
        mRecycler = findViewById(R.id.rv_home);
        coinTv = findViewById(R.id.tv_coin);
        cashTv = findViewById(R.id.tv_cash);
    }

    @Override
    protected void initData() {
        // Only the adapter is set up here; its rows come from loadData, which runs from onResume
        // after onCreate finishes.
        mAdapter = new HomeAdapter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_balance).setOnClickListener(this);
        findViewById(R.id.btn_message).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first start, since onResume follows onCreate, so no separate first
        // load is needed.
        loadData();
    }

    private void loadData() {
        getFromServer("/config", null, new OnReplyListener() {
            @Override
            public void onReply(String response) {
                // Replaced wholesale on each resume; readers of GeneralConst.configBean see null
                // until the first reply arrives.
                GeneralConst.configBean = new Gson().fromJson(response, ConfigBean.class);
            }
        });
        getFromServer("/users/mine", null, new OnReplyListener() {
            @Override
            public void onReply(String response) {
                GeneralConst.setMoneyBean(new Gson().fromJson(response, MoneyBean.class));
                coinTv.setText(String.valueOf(GeneralConst.getMoneyBean().getGold_coin()));
                cashTv.setText("$ " + GeneralConst.getMoneyBean().getMoney());
            }
        });
        getFromServer("/items", null, new OnReplyListener() {
            @Override
            public void onReply(String response) {
                List<HomeBean> items = new Gson().fromJson(response, new TypeToken<List<HomeBean>>() {
                }.getType());
                // A bare row with style 1 goes first as the lotto header, so three items from the
                // server give four rows.
                HomeBean head = new HomeBean();
                head.setStyle(1);
                List<HomeBean> rows = new ArrayList<>();
                rows.add(head);
                rows.addAll(items);
                // Cleared before refilling, so gglData holds only the cards of this reply and no
                // leftovers from an earlier load.
                GeneralConst.gglData.clear();
                for (HomeBean item : items) {
                    // Only style 2 items count as playable cards; the header and any other style
                    // stay out of gglData.
                    if (item.getStyle() == 2) {
                        GeneralConst.gglData.add(item);
                    }
                }
                mAdapter.setData(rows);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_balance:
                startActivity(new Intent(this, CashOutActivity.class));
                break;
            case R.id.btn_message:
                startActivity(new Intent(this, MessageActivity.class));
                break;
        }
    }
}
