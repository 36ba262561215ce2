/*
 * Base for the Robolectric tests. Each test wipes the static state cached in GeneralConst, starts
 * a fresh GameServer and stops it at the end. The helpers start screens, press views and read
 * texts, and every start and click is followed by GameServer.settle() before a test inspects the
 * screen.
 */
package com.peldevo.ggl;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peldevo.ggl.activity.MainActivity;
import com.peldevo.ggl.common.GeneralConst;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import example.api.GameServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in for each test and walks the app's screens as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public abstract class AppTest {
    protected GameServer server;

    /**
     * GeneralConst's fields are static and outlive a single test, so they are cleared before the
     * server starts; otherwise a card list or balance from an earlier test could carry over.
     */
    @Before
    public void startServer() throws IOException {
        GeneralConst.configBean = null;
        GeneralConst.gglData.clear();
        GeneralConst.currentBean = null;
        GeneralConst.lottoBean = null;
        GeneralConst.setMoneyBean(null);
        server = new GameServer();
    }

    @After
    public void stopServer() throws IOException {
        server.stop();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start, resume and visible before settle
        // runs.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        GameServer.settle();
        return activity;
    }

    protected static MainActivity home() {
        return start(MainActivity.class, null);
    }

    /** Starts the screen that from asked for last, after checking that it is of that type. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        // If nothing was started, the intent is null and this fails with a NullPointerException
        // rather than an assertion message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected static void click(View view) {
        view.performClick();
        GameServer.settle();
    }

    protected static View row(Activity activity, int recyclerId, int position) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        // Only rows already laid out have a view holder; a row off screen gives null here and
        // fails the caller.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
