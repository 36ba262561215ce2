/*
 * Shows two server lists on one screen. initData attaches an adapter to each RecyclerView, then
 * requests "/withdraw" and "/recent". Gson parses each reply into its bean list, which goes to
 * that list's own adapter. The two requests are independent, so either list may fill first, and an
 * error reply only shows the server's toast and leaves that list empty.
 */
package com.peldevo.ggl.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldevo.ggl.R;
import com.peldevo.ggl.adapter.RecentAdapter;
import com.peldevo.ggl.adapter.WithdrawAdapter;
import com.peldevo.ggl.base.BaseActivity;
import com.peldevo.ggl.bean.RecentBean;
import com.peldevo.ggl.bean.WithdrawBean;

import java.util.List;

/**
 * Cash-out: the withdraw options (channel 100 rows are headers) and the recent cash-outs.
 */
public class CashOutActivity extends BaseActivity {
    private RecyclerView withdrawRecycler;
    private RecyclerView recentRecycler;
    private WithdrawAdapter withdrawAdapter;
    private RecentAdapter recentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_out;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("CASH OUT");
        withdrawRecycler = findViewById(R.id.rv_withdraw);
        recentRecycler = findViewById(R.id.rv_recent);
    }

    @Override
    protected void initData() {
        // Both adapters are attached before the requests go out, so a reply always has an adapter
        // to fill.
        withdrawAdapter = new WithdrawAdapter(this);
        withdrawRecycler.setLayoutManager(new LinearLayoutManager(this));
        withdrawRecycler.setAdapter(withdrawAdapter);
        recentAdapter = new RecentAdapter(this);
        recentRecycler.setLayoutManager(new LinearLayoutManager(this));
        recentRecycler.setAdapter(recentAdapter);
        getFromServer("/withdraw", null, new OnReplyListener() {
            @Override
            public void onReply(String response) {
                // The anonymous TypeToken subclass keeps the generic element type, which Gson
                // needs to build WithdrawBean objects rather than maps.
                List<WithdrawBean> list = new Gson().fromJson(response, new TypeToken<List<WithdrawBean>>() {
                }.getType());
                withdrawAdapter.setData(list);
                // setData only swaps the list; this call is what redraws the rows.
                withdrawAdapter.notifyDataSetChanged();
            }
        });
        getFromServer("/recent", null, new OnReplyListener() {
            @Override
            public void onReply(String response) {
                List<RecentBean> list = new Gson().fromJson(response, new TypeToken<List<RecentBean>>() {
                }.getType());
                recentAdapter.setData(list);
                recentAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListener() {
    }
}
