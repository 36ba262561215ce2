/*
 * Shows lotto numbers as text cells whose background follows each bean's type, and reports a tap
 * on a cell to the listener set with setOnItemClickListener. create inflates item_lottto_number
 * into a HolderCard, and bind sets the background, the text and the click handler.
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
import com.peldevo.ggl.bean.NumberBean;

public class LottoNumberAdapter extends BaseDataAdapter<NumberBean>{
    /**
     * Receives the tapped NumberBean; while it is null, taps are ignored.
     */
    private onItemClickListener listener;
    public interface onItemClickListener{
        void onItemClick(NumberBean number);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public LottoNumberAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder create(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottto_number, parent, false);
        return new HolderCard(view);
    }

    @Override
    protected void bind(RecyclerView.ViewHolder holder, int position) {
        final NumberBean bean = mDatas.get(position);
        HolderCard viewHolder = (HolderCard) holder;
        // Type 0 gives the normal background, type 1 red and type 2 blue; any other type sets no
        // background here.
        switch (bean.getType()){
            case 0:
                viewHolder.numberTv.setBackgroundResource(R.drawable.shape_number_normal);
                break;
            case 1:
                viewHolder.numberTv.setBackgroundResource(R.drawable.shape_number_red);
                break;
            case 2:
                viewHolder.numberTv.setBackgroundResource(R.drawable.shape_number_blue);
                break;
        }
        viewHolder.numberTv.setText(bean.getNumber());

        // The handler is replaced on every bind, so a tap reports the bean at the position last
        // bound to this cell.
        viewHolder.numberTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick(bean);
                }
            }
        });



    }

    /**
     * Holds the single number text view of a cell.
     */
    private class HolderCard extends RecyclerView.ViewHolder{
        TextView numberTv;

        public HolderCard(@NonNull View itemView) {
            super(itemView);
            numberTv = itemView.findViewById(R.id.tv_number);
        }
    }
}
