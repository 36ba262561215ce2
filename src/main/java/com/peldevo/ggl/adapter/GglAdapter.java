/*
 * Renders a list of GameBean items as cards, each showing either a reward amount or a picture.
 * create inflates item_ggl into a HolderCard, and bind picks the branch from the bean's reward
 * text, so each card shows exactly one of the two.
 */
package com.peldevo.ggl.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevo.ggl.R;
import com.peldevo.ggl.base.BaseDataAdapter;
import com.peldevo.ggl.bean.GameBean;

public class GglAdapter extends BaseDataAdapter<GameBean> {
    public GglAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder create(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ggl, parent, false);
        return new HolderCard(view);
    }

    @Override
    protected void bind(RecyclerView.ViewHolder holder, int position) {
        GameBean bean = mDatas.get(position);
        HolderCard viewHolder = (HolderCard) holder;
        // A non-empty reward shows the price row with the coin icon and hides the picture; a null
        // or empty reward does the reverse. Both branches set both visibilities, so a recycled
        // card never keeps the other state.
        if (!TextUtils.isEmpty(bean.getReward())) {
            viewHolder.ll.setVisibility(View.VISIBLE);
            viewHolder.picImage.setVisibility(View.GONE);
            viewHolder.priceTv.setText(bean.getReward());
            viewHolder.coinImage.setBackgroundResource(R.drawable.home_icon_coin);
        } else {
            viewHolder.ll.setVisibility(View.GONE);
            viewHolder.picImage.setVisibility(View.VISIBLE);

            // Glide loads the bean's URL into the picture view asynchronously, after bind has
            // returned.
            Glide.with(mContext).load(bean.getUrl()).into(viewHolder.picImage);
        }
    }

    /**
     * Caches the card's views once per holder, so bind does no view lookups.
     */
    private class HolderCard extends RecyclerView.ViewHolder {
        LinearLayout ll;
        TextView priceTv;
        ImageView picImage;
        ImageView coinImage;

        public HolderCard(@NonNull View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.ll_price);
            priceTv = itemView.findViewById(R.id.tv_price);
            picImage = itemView.findViewById(R.id.image_pic);
            coinImage = itemView.findViewById(R.id.image_coin);

        }
    }

}
