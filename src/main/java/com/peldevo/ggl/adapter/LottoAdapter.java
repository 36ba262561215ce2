/*
 * Shows the user's lotto tickets, one card per TicketBean, with a panel chosen by the ticket's
 * type: type 1 shows no panel, type 2 ll_2, type 3 a pending draw with its numbers and a
 * countdown, and type 4 the result numbers. Each type 3 card owns a countdown timer in its holder.
 * bind cancels any old timer before setting up the row, and the timer's finish turns the ticket
 * into type 4 and refreshes the list. Taps on the card picture go to the listener set through
 * setOnItemClickListener.
 */
package com.peldevo.ggl.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.ggl.R;
import com.peldevo.ggl.base.BaseDataAdapter;
import com.peldevo.ggl.bean.TicketBean;
import com.peldevo.ggl.common.CustomCountDownTimer;
import com.peldevo.ggl.utils.DateUtils;

public class LottoAdapter extends BaseDataAdapter<TicketBean> {
    /**
     * Receives the ticket when a card picture is tapped; while it is null, taps do nothing.
     */
    private onItemClickListener listener;
    /**
     * Card backgrounds indexed by row position; positions 2 and 3 share the same shape.
     */
    private int[] imageArray = {R.drawable.shape_ticket_1, R.drawable.shape_ticket_2, R.drawable.shape_ticket_3,
            R.drawable.shape_ticket_3};

    /**
     * Callback for card picture taps, passed the bean of the tapped row.
     */
    public interface onItemClickListener {
        void onItemClick(TicketBean ticket);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public LottoAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder create(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottto, parent, false);
        return new HolderCard(view);
    }

    @Override
    protected void bind(RecyclerView.ViewHolder holder, int position) {
        final TicketBean bean = mDatas.get(position);
        final HolderCard viewHolder = (HolderCard) holder;
        // A recycled holder first stops the countdown of the row it showed before.
        if (viewHolder.timer != null) {
            viewHolder.timer.cancel();
            viewHolder.timer = null;
        }
        // Looks the ticket icon up by name from the row position, so position 0 uses drawable
        // lotto_icon_script1 and position 2 uses lotto_icon_script3.
        int ticketId = mContext.getResources().getIdentifier("lotto_icon_script" + (position + 1),
                "drawable", mContext.getPackageName());
        viewHolder.ticketImage.setBackgroundResource(ticketId);
        viewHolder.rl.setBackgroundResource(imageArray[position]);

        // The ticket's numbers come as a comma-separated string; a null or empty string leaves an
        // empty array. For example "3,7,12,19,25,31" gives six parts, which fill all six number
        // views.
        String[] youNumber = new String[0];
        if (!TextUtils.isEmpty(bean.getYouNumber())) {
            youNumber = bean.getYouNumber().split(",");
        }
        switch (bean.getType()) {
            // Type 1 hides all three panels.
            case 1:
                viewHolder.ll_2.setVisibility(View.GONE);
                viewHolder.ll_3.setVisibility(View.GONE);
                viewHolder.ll_4.setVisibility(View.GONE);
                break;
            case 2:
                // Type 2 shows only ll_2.
                viewHolder.ll_2.setVisibility(View.VISIBLE);
                viewHolder.ll_3.setVisibility(View.GONE);
                viewHolder.ll_4.setVisibility(View.GONE);
                break;
            case 3:
                viewHolder.ll_2.setVisibility(View.GONE);
                viewHolder.ll_3.setVisibility(View.VISIBLE);
                viewHolder.ll_4.setVisibility(View.GONE);
                // Fewer than six parts leaves the number views unchanged.
                if (youNumber.length > 5) {
                    viewHolder.winTv1.setText(youNumber[0]);
                    viewHolder.winTv2.setText(youNumber[1]);
                    viewHolder.winTv3.setText(youNumber[2]);
                    viewHolder.winTv4.setText(youNumber[3]);
                    viewHolder.winTv5.setText(youNumber[4]);
                    viewHolder.winTv6.setText(youNumber[5]);
                }

                // A balance of zero or less starts no timer and leaves timeTv as it was.
                if (bean.getBalanceTime() > 0) {
                    // Shows the remaining seconds at once instead of waiting for the first tick.
                    viewHolder.timeTv.setText(DateUtils.covertBalanceTime(bean.getBalanceTime()));
                    // One timer per type 3 row, held by its holder. Its ticks keep the ticket's
                    // remaining time, so a later bind counts on from there.
                    viewHolder.timer = new CustomCountDownTimer(bean.getBalanceTime() * 1000, 1000);
                    viewHolder.timer.start();
                    viewHolder.timer.setUpdateListener(new CustomCountDownTimer.OnTimeUpdateListener() {
                        @Override
                        public void onTick(long ms) {
                            Log.i("initTimer", "onTick" + ms);
                            // For example, a ticket that starts at 90 seconds holds 60 after about
                            // 30 ticks.
                            bean.setBalanceTime((int) (ms / 1000));
                            viewHolder.timeTv.setText(DateUtils.covertBalanceTime(ms / 1000));
                        }

                        @Override
                        public void onFinish() {
                            viewHolder.timer.cancel();
                            viewHolder.timer = null;
                            bean.setType(4);
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 4:
                // Type 4 shows the result panel, with the same six numbers in the result views.
                viewHolder.ll_2.setVisibility(View.GONE);
                viewHolder.ll_3.setVisibility(View.GONE);
                viewHolder.ll_4.setVisibility(View.VISIBLE);
                if (youNumber.length > 5) {
                    viewHolder.resultTv1.setText(youNumber[0]);
                    viewHolder.resultTv2.setText(youNumber[1]);
                    viewHolder.resultTv3.setText(youNumber[2]);
                    viewHolder.resultTv4.setText(youNumber[3]);
                    viewHolder.resultTv5.setText(youNumber[4]);
                    viewHolder.resultTv6.setText(youNumber[5]);
                }
                break;
        }

        // Set on each bind, so the listener gets the bean this holder currently shows.
        viewHolder.picImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }


    /**
     * Views of one card plus the countdown timer it currently runs, which is null when the row has
     * none.
     */
    private class HolderCard extends RecyclerView.ViewHolder {
        RelativeLayout rl;
        ImageView picImage;
        ImageView ticketImage;
        LinearLayout ll_2, ll_3, ll_4;
        TextView winTv1, winTv2, winTv3, winTv4, winTv5, winTv6;
        TextView resultTv1, resultTv2, resultTv3, resultTv4, resultTv5, resultTv6;
        TextView timeTv;
        CustomCountDownTimer timer;

        public HolderCard(@NonNull View itemView) {
            super(itemView);
            rl = itemView.findViewById(R.id.rl_bg);
            picImage = itemView.findViewById(R.id.image_pic);
            ticketImage = itemView.findViewById(R.id.image_ticket);
            ll_2 = itemView.findViewById(R.id.ll_2);
            ll_3 = itemView.findViewById(R.id.ll_3);
            ll_4 = itemView.findViewById(R.id.ll_4);
            winTv1 = itemView.findViewById(R.id.tv_win_1);
            winTv2 = itemView.findViewById(R.id.tv_win_2);
            winTv3 = itemView.findViewById(R.id.tv_win_3);
            winTv4 = itemView.findViewById(R.id.tv_win_4);
            winTv5 = itemView.findViewById(R.id.tv_win_5);
            winTv6 = itemView.findViewById(R.id.tv_win_6);
            resultTv1 = itemView.findViewById(R.id.tv_result_1);
            resultTv2 = itemView.findViewById(R.id.tv_result_2);
            resultTv3 = itemView.findViewById(R.id.tv_result_3);
            resultTv4 = itemView.findViewById(R.id.tv_result_4);
            resultTv5 = itemView.findViewById(R.id.tv_result_5);
            resultTv6 = itemView.findViewById(R.id.tv_result_6);
            timeTv = itemView.findViewById(R.id.tv_time);
        }
    }
}
