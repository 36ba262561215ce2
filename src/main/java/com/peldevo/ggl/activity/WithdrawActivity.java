/*
 * Shows the details of one cash-out option read from the Serializable "model" extra as a
 * WithdrawBean; nothing is fetched from the server.
 */
package com.peldevo.ggl.activity;

import android.widget.TextView;

import com.peldevo.ggl.R;
import com.peldevo.ggl.base.BaseActivity;
import com.peldevo.ggl.bean.WithdrawBean;

/**
 * The cash-out option chosen on the list: its price and what it is.
 */
public class WithdrawActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("CASH OUT");
    }

    @Override
    protected void initData() {
        // The starting Intent must carry a WithdrawBean under "model". For example, count "5",
        // gold 500, type 0 and title T show "$5" and "T: 500 Coins for charge".
        WithdrawBean bean = (WithdrawBean) getIntent().getSerializableExtra("model");
        ((TextView) findViewById(R.id.tv_price)).setText("$" + bean.getCount());
        // Type 0 is paid for with coins, any other type with cash, as on the list.
        ((TextView) findViewById(R.id.tv_desc)).setText(bean.getTitle() + ": " + (bean.getType() == 0
                ? bean.getGold() + " Coins for charge" : "$ " + bean.getCount() + " Cash for charge"));
    }

    @Override
    protected void initListener() {
    }
}
