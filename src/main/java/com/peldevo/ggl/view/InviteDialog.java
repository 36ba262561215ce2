/*
 * Two-button dialog whose description is rebuilt from the MoneyBean in GeneralConst on every show.
 * Either button always dismisses it first, then tells the listener, if one is set, which button
 * was pressed.
 */
package com.peldevo.ggl.view;

import android.content.Context;
import android.view.View;

import com.peldevo.ggl.R;
import com.peldevo.ggl.base.BaseDialog;
import com.peldevo.ggl.bean.MoneyBean;
import com.peldevo.ggl.common.GeneralConst;

/**
 * The invite reward and the player's invite code. Share reports 1, close 0.
 */
public class InviteDialog extends BaseDialog {
    /**
     * Optional; while null, a press only dismisses the dialog.
     */
    private InviteDialogListener listener;

    public interface InviteDialogListener {
        void onInviteClick(int status);
    }

    public InviteDialog(Context context) {
        super(context);
        showButton(R.id.btn_first, "Share");
        showButton(R.id.btn_second, "Close");
    }

    public void setListener(InviteDialogListener listener) {
        this.listener = listener;
    }

    /** The texts follow the balance fetched last. */
    @Override
    public void show() {
        MoneyBean money = GeneralConst.getMoneyBean();
        // With no MoneyBean yet the description is empty, so no null reward or code is ever
        // printed.
        setText("Invite friends", money == null ? "" : "Get " + money.getInvite_reward()
                + " for each friend who joins with your code " + money.getInvite_code());
        super.show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            // Any id other than btn_first maps to 0, so only Share yields 1.
            listener.onInviteClick(v.getId() == R.id.btn_first ? 1 : 0);
        }
    }
}
