/*
 * One-button dialog whose title and text are set once in the constructor; Close only dismisses it,
 * with no listener to tell.
 */
package com.peldevo.ggl.view;

import android.content.Context;
import android.view.View;

import com.peldevo.ggl.R;
import com.peldevo.ggl.base.BaseDialog;

/**
 * A title, a text and a close button.
 */
public class TitleDialog extends BaseDialog {

    public TitleDialog(Context context, String title, String content) {
        super(context);
        setText(title, content);
        showButton(R.id.btn_first, "Close");
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
