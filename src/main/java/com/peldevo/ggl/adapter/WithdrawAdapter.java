/*
 * Shows a withdraw list in which some rows are section headers and the rest are tappable payout
 * options, all drawn from one list of WithdrawBean. getItemViewType decides each row's kind from
 * its channel. RecyclerView passes that kind to create, which picks a layout and holder, and bind
 * then fills the matching holder by position. Tapping an option row opens WithdrawActivity with
 * that row's bean attached.
 */
package com.peldevo.ggl.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.ggl.R;
import com.peldevo.ggl.activity.WithdrawActivity;
import com.peldevo.ggl.base.BaseDataAdapter;
import com.peldevo.ggl.bean.WithdrawBean;

/**
 * A withdraw list that mixes header rows and option rows.
 */
public class WithdrawAdapter extends BaseDataAdapter<WithdrawBean> {
    /**
     * View-type codes returned by getItemViewType and compared in create and bind; the two values
     * must stay distinct.
     */
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_LIST = 2;

    public WithdrawAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder create(ViewGroup group, int i) {
        // Here i is the view type from getItemViewType, not a position, so the switch picks the
        // layout by row kind.
        switch (i) {
            case TYPE_HEAD:
                View convertViewHead = LayoutInflater.from(mContext).inflate(R.layout.item_withdraw_head, group, false);
                return new HolderHead(convertViewHead);
            case TYPE_LIST:
                View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_withdraw_list, group, false);
                return new HolderList(convertView);
        }
        return null;
    }

    @Override
    protected void bind(RecyclerView.ViewHolder holder, int i) {
        WithdrawBean bean = mDatas.get(i);
        // Switching on the holder's view type keeps the cast below in step with the holder that
        // create built for this row.
        switch (holder.getItemViewType()) {
            case TYPE_HEAD:
                HolderHead hHead = (HolderHead) holder;
                hHead.titleTv.setText(bean.getTitle());
                break;
            case TYPE_LIST:
                HolderList hList = (HolderList) holder;
                // The corner badge shows only when only_new is 1. Setting GONE otherwise matters
                // because a recycled holder keeps its last visibility.
                hList.cornerImage.setVisibility(bean.getOnly_new() == 1 ? View.VISIBLE : View.GONE);
                hList.priceTv.setText("$" + bean.getCount());
                // Type 0 is a coin option: its description uses the gold amount, and its
                // background depends on whether the channel is 0 or any other value. Every other
                // type is treated as cash.
                if (bean.getType() == 0) {
                    hList.descTv.setText(bean.getGold() + " Coins for charge");
                    if (bean.getChannel() == 0) {
                        hList.rl.setBackgroundResource(R.drawable.withdraw_bg_paypal_coin);
                    } else {
                        hList.rl.setBackgroundResource(R.drawable.withdraw_bg_amazon);
                    }
                } else {//cash
                    hList.descTv.setText("$ " + bean.getCount() + " Cash for charge");
                    hList.rl.setBackgroundResource(R.drawable.withdraw_bg_paypal_cash);
                }
                hList.rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, WithdrawActivity.class);
                        // The bean is captured from this bind call, so each listener sends the row
                        // it was bound to. putExtra with an object needs it to be Serializable or
                        // Parcelable.
                        intent.putExtra("model", bean);
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        WithdrawBean bean = mDatas.get(position);
        // Channel 100 marks a header row and gets TYPE_HEAD, which shows only its title; channel 0
        // or 1, for example, gives TYPE_LIST.
        if (bean.getChannel() == 100) {
            return TYPE_HEAD;
        } else {
            return TYPE_LIST;
        }
    }

    private class HolderHead extends RecyclerView.ViewHolder {
        private TextView titleTv;

        public HolderHead(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.tv_title);
        }
    }

    private class HolderList extends RecyclerView.ViewHolder {
        TextView priceTv;
        TextView descTv;
        TextView titleTv;
        RelativeLayout rl;
        ImageView cornerImage;

        public HolderList(@NonNull View itemView) {
            super(itemView);
            priceTv = itemView.findViewById(R.id.tv_price);
            titleTv = itemView.findViewById(R.id.tv_title);
            descTv = itemView.findViewById(R.id.tv_desc);
            rl = itemView.findViewById(R.id.rl_bg);
            cornerImage = itemView.findViewById(R.id.image_corner);
        }
    }
}
