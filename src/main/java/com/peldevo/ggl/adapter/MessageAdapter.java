/*
 * Lists MessageBean entries, each row showing the message's title, content and creation time as
 * plain text. create inflates item_message into a HolderList, and bind copies the three fields in.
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
import com.peldevo.ggl.bean.MessageBean;

public class MessageAdapter extends BaseDataAdapter<MessageBean> {
    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder create(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false);
        return new HolderList(view);
    }

    @Override
    protected void bind(RecyclerView.ViewHolder holder, int position) {
        // Every bind sets all three texts, so a recycled row keeps nothing from its previous
        // message.
        MessageBean bean = mDatas.get(position);
        HolderList viewHolder = (HolderList) holder;
        viewHolder.titleTv.setText(bean.getTitle());
        viewHolder.descTv.setText(bean.getContent());

        // The creation value is shown as it stands, with no date formatting here.
        viewHolder.timeTv.setText(bean.getCreated());
    }

    /**
     * Caches the title, time and description views so bind does no lookups.
     */
    private class HolderList extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView timeTv;
        TextView descTv;

        public HolderList(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.tv_title);
            timeTv = itemView.findViewById(R.id.tv_time);
            descTv = itemView.findViewById(R.id.tv_desc);
        }
    }
}
