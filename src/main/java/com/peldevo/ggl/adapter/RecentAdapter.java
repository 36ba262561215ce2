/*
 * Turns each RecentBean in the shared list into one row of a RecyclerView. Every row inflates
 * item_recent, and its three text views are filled from the bean's count, name, country, time and
 * time type.
 */
package com.peldevo.ggl.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevo.ggl.R;
import com.peldevo.ggl.base.BaseDataAdapter;
import com.peldevo.ggl.bean.RecentBean;

/**
 * Rows for recent cash-outs.
 */
public class RecentAdapter extends BaseDataAdapter<RecentBean> {
    public RecentAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder create(ViewGroup group, int i) {
        // Every row uses the same layout, so the view-type argument is ignored. attachToRoot is
        // false because RecyclerView attaches the row itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recent, group, false);
        return new HolderList(convertView);
    }

    @Override
    protected void bind(RecyclerView.ViewHolder holder, int i) {
        RecentBean bean = mDatas.get(i);
        HolderList pHolder = (HolderList) holder;
        pHolder.priceTv.setText("$" + bean.getCount() + " Cash out");
        pHolder.addrTv.setText(bean.getName() + ", " + bean.getCountry());
        // A TType of 0 reads as minutes and any other value as hours, so a bean with time 5 and
        // TType 1 shows "5 hours ago".
        pHolder.timeTv.setText(bean.getTime() + (bean.getTType() == 0 ? " minutes ago" : " hours ago"));
    }

    private class HolderList extends RecyclerView.ViewHolder {
        TextView priceTv;
        TextView addrTv;
        TextView timeTv;

        public HolderList(@NonNull View itemView) {
            super(itemView);
            priceTv = itemView.findViewById(R.id.tv_price);
            addrTv = itemView.findViewById(R.id.tv_addr);
            timeTv = itemView.findViewById(R.id.tv_time);
        }
    }
}
