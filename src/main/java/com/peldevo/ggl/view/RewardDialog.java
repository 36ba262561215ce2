/*
 * Builds the result dialog from a GameResultBean once, in the constructor, so its texts don't
 * change afterwards. On any press it dismisses itself and hands the listener a number for the
 * button.
 */
package com.peldevo.ggl.view;

import android.content.Context;
import android.view.View;

import com.peldevo.ggl.R;
import com.peldevo.ggl.base.BaseDialog;
import com.peldevo.ggl.bean.GameResultBean;

/**
 * The result of a scratched card. Collect reports 0, invite friends 1, and, when the card offers
 * a video bonus, watch a video 2.
 */
public class RewardDialog extends BaseDialog {
    private RewardDialogListener listener;

    public interface RewardDialogListener {
        void onRewardClick(int which);
    }

    public RewardDialog(Context context, GameResultBean bean) {
        super(context);
        // Back and outside touches can't close it, so it only closes through a button, and a set
        // listener then always gets a choice.
        setCancelable(false);
        // reward_type 0 means dollars and any other value coins; for example, type 0 with
        // reward_num 5 gives "$ 5", and a win then reads "You won $ 5!".
        String prize = bean.getReward_type() == 0 ? "$ " + bean.getReward_num() : bean.getReward_num() + " coins";
        setText(bean.getWon() == 1 ? "You won " + prize + "!" : "No match this time",
                "Bonus: +" + bean.getBonus() + " coins");
        showButton(R.id.btn_first, "Collect");
        showButton(R.id.btn_second, "Invite friends");
        // Without the video bonus the third button isn't shown, so 2 can't be reported.
        if (bean.isAd_bonus()) {
            showButton(R.id.btn_third, "Watch a video for more");
        }
    }

    public void setListener(RewardDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onRewardClick(v.getId() == R.id.btn_first ? 0 : v.getId() == R.id.btn_second ? 1 : 2);
        }
    }
}
