/*
 * Lists the player's messages. The adapter is attached first, then "/users/messages" is fetched
 * once when the screen is created, and its JSON array is parsed into MessageBean objects for the
 * adapter. An error reply shows only the server's toast and leaves the list empty.
 */
package com.peldevo.ggl.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldevo.ggl.R;
import com.peldevo.ggl.adapter.MessageAdapter;
import com.peldevo.ggl.base.BaseActivity;
import com.peldevo.ggl.bean.MessageBean;

import java.util.List;

/**
 * The player's messages.
 */
public class MessageActivity extends BaseActivity {
    private RecyclerView mRecycler;
    private MessageAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("MESSAGES");
        mRecycler = findViewById(R.id.rv_message);
    }

    @Override
    protected void initData() {
        mAdapter = new MessageAdapter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        getFromServer("/users/messages", null, new OnReplyListener() {
            @Override
            public void onReply(String response) {
                List<MessageBean> list = new Gson().fromJson(response, new TypeToken<List<MessageBean>>() {
                }.getType());
                mAdapter.setData(list);
                // Needed after setData, which only replaces the list, before the rows draw.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListener() {
    }
}
