/*
 * Hands the application context to the preference and toast helpers before any screen can use
 * them, then sets the "gua_ten" scratch count to "0" if it is missing or empty.
 */
package com.peldevo.ggl;

import android.app.Application;
import android.text.TextUtils;

import com.peldevo.ggl.utils.PreferenceUtil;
import com.peldevo.ggl.utils.ToastUtil;

/**
 * Gives the utils their context, and starts the scratch count at "0" (GuaActivity parses it).
 */
public class GglApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceUtil.getInstance().init(this);
        ToastUtil.init(this);
        // This read depends on the init call above; readData returns "" when nothing is stored,
        // which is what the emptiness check catches.
        if (TextUtils.isEmpty(PreferenceUtil.getInstance().readData("gua_ten", "gua_ten"))) {
            PreferenceUtil.getInstance().writeData("gua_ten", "gua_ten", "0", MODE_PRIVATE);
        }
    }
}
