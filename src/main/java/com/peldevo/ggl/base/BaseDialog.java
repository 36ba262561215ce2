/*
 * Sets up dialog_common as a title-less dialog; subclasses choose which buttons to show and handle
 * all of their clicks in their own onClick.
 */
package com.peldevo.ggl.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.peldevo.ggl.R;

/**
 * The dialogs' shared frame (dialog_common): a title, a text and up to three buttons, each of
 * which reports to onClick.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    public BaseDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
    }

    protected void setText(String title, String content) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_desc)).setText(content);
    }

    /**
     * The id must name a Button in dialog_common; showing it also routes its clicks to this
     * dialog's onClick.
     */
    protected void showButton(int id, String text) {
        Button button = findViewById(id);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(this);
    }
}
