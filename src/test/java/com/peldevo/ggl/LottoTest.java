/*
 * Drives the lotto screens: a list of three tickets where only the first can be picked at once and
 * the other two wait behind a video, a picker that takes six numbers, and a result screen before
 * and after the draw. The home screen is kept, so every lotto() call reopens the list from it and
 * shows the tickets as they are now. GameServer's clock is moved forward to reach the draw.
 */
package com.peldevo.ggl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.peldevo.ggl.activity.LottoActivity;
import com.peldevo.ggl.activity.LottoNumberActivity;
import com.peldevo.ggl.activity.LottoResultActivity;
import com.peldevo.ggl.activity.MainActivity;
import com.peldevo.ggl.bean.TicketBean;
import com.peldevo.ggl.utils.PreferenceUtil;
import com.peldevo.ggl.view.TitleDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import example.api.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LottoTest extends AppTest {
    /**
     * Created by the first lotto() call and reused after that.
     */
    private MainActivity home;

    /** The lotto list, opened from the home's banner. */
    private LottoActivity lotto() {
        if (home == null) {
            home = home();
        }
        // Each banner click starts a new LottoActivity, so a ticket saved earlier shows up in the
        // list it returns.
        click(row(home, R.id.rv_home, 0));
        return opened(home, LottoActivity.class);
    }

    private static int visible(View ticket, int id) {
        return ticket.findViewById(id).getVisibility();
    }

    private static void pickBall(Activity picker, int number) {
        click(row(picker, R.id.rv_number, number - 1));
    }

    /** Picks 1..6 on the ticket at that row and submits it. */
    private LottoNumberActivity submitTicket(int ticket) {
        LottoActivity lotto = lotto();
        click(row(lotto, R.id.rv_lotto, ticket).findViewById(R.id.image_pic));
        LottoNumberActivity picker = opened(lotto, LottoNumberActivity.class);
        for (int number = 1; number <= 6; number++) {
            pickBall(picker, number);
        }
        click(picker.findViewById(R.id.image_next));
        return picker;
    }

    @Test
    public void ticketsAreOnePickableAndTwoLockedBehindAVideo() {
        LottoActivity lotto = lotto();
        View first = row(lotto, R.id.rv_lotto, 0);
        // Ticket 0 shows neither ll_2 nor ll_3; ll_2 marks tickets 1 and 2 until a video hides it.
        assertEquals(View.GONE, visible(first, R.id.ll_2));
        assertEquals(View.GONE, visible(first, R.id.ll_3));
        assertEquals(View.VISIBLE, visible(row(lotto, R.id.rv_lotto, 1), R.id.ll_2));
        assertEquals(View.VISIBLE, visible(row(lotto, R.id.rv_lotto, 2), R.id.ll_2));
    }

    @Test
    public void videoUnlocksALockedTicket() {
        click(row(lotto(), R.id.rv_lotto, 1).findViewById(R.id.image_pic));
        // A click on locked ticket 1 stores "2" under "video"; the reload below then shows tickets
        // 0 and 1 open and ticket 2 still locked.
        assertEquals("2", PreferenceUtil.getInstance().readData("video", "video"));
        LottoActivity reloaded = lotto();
        assertEquals(View.GONE, visible(row(reloaded, R.id.rv_lotto, 1), R.id.ll_2));
        assertEquals(View.VISIBLE, visible(row(reloaded, R.id.rv_lotto, 2), R.id.ll_2));
    }

    @Test
    public void pickingStopsAtSixUndoTakesTheLastAndSubmitSavesTheTicket() {
        LottoActivity lotto = lotto();
        click(row(lotto, R.id.rv_lotto, 0).findViewById(R.id.image_pic));
        LottoNumberActivity picker = opened(lotto, LottoNumberActivity.class);
        for (int number = 1; number <= 5; number++) {
            pickBall(picker, number);
        }
        assertFalse(picker.findViewById(R.id.image_next).isEnabled());
        // Five picks keep next disabled; the sixth pick is 7, and the sixth slot must still hold 7
        // after 8 is picked, so a full ticket takes no more balls.
        pickBall(picker, 7);
        pickBall(picker, 8);
        assertEquals("7", text(picker, R.id.tv_win_6));
        assertTrue(picker.findViewById(R.id.image_next).isEnabled());
        // image_clean takes only the last pick, emptying the sixth slot and disabling next again;
        // image_random must then leave a full ticket.
        click(picker.findViewById(R.id.image_clean));
        assertEquals("", text(picker, R.id.tv_win_6));
        assertFalse(picker.findViewById(R.id.image_next).isEnabled());
        click(picker.findViewById(R.id.image_random));
        assertTrue(picker.findViewById(R.id.image_next).isEnabled());

        click(picker.findViewById(R.id.image_next));
        assertEquals("Submit Success", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
        View saved = row(lotto(), R.id.rv_lotto, 0);
        assertEquals(View.VISIBLE, visible(saved, R.id.ll_3));
        // Slot 1 still holds 1, so undo and random left the earlier picks alone.
        assertEquals("1", text(saved, R.id.tv_win_1));
        // The countdown starts at about one hour; the pattern accepts 00:59:50 up to 01:00:00,
        // leaving up to ten seconds for the test itself.
        assertTrue(text(saved, R.id.tv_time).matches("(00:59:5\\d|01:00:00)"));
    }

    @Test
    public void everyWaitingTicketCountsDown() {
        submitTicket(0);
        // Ticket 1 is unlocked by a video click first, so that submitTicket(1) can open the picker
        // for it.
        click(row(lotto(), R.id.rv_lotto, 1).findViewById(R.id.image_pic));
        submitTicket(1);
        LottoActivity lotto = lotto();
        String first = text(row(lotto, R.id.rv_lotto, 0), R.id.tv_time);
        String second = text(row(lotto, R.id.rv_lotto, 1), R.id.tv_time);
        // Three seconds on the main looper must change both texts, so every waiting ticket runs
        // its own countdown, not just the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(first, text(row(lotto, R.id.rv_lotto, 0), R.id.tv_time));
        assertNotEquals(second, text(row(lotto, R.id.rv_lotto, 1), R.id.tv_time));
    }

    @Test
    public void aRepeatedTicketShowsTheServersMessage() {
        submitTicket(0);
        // A bean with the same id and type as the ticket already submitted goes straight to the
        // picker, so the server sees that ticket a second time.
        TicketBean first = new TicketBean();
        first.setId(1);
        first.setType(1);
        LottoNumberActivity again = start(LottoNumberActivity.class,
                new Intent().setClassName(home, LottoNumberActivity.class.getName()).putExtra("model", first));
        for (int number = 1; number <= 6; number++) {
            pickBall(again, number);
        }
        click(again.findViewById(R.id.image_next));
        assertEquals("This ticket was already submitted", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void resultShowsTheServersMessageBeforeTheDrawAndTheDrawAfter() {
        submitTicket(0);
        LottoActivity lotto = lotto();
        click(row(lotto, R.id.rv_lotto, 0).findViewById(R.id.image_pic));
        LottoResultActivity waiting = opened(lotto, LottoResultActivity.class);
        // Before the draw the result screen shows the ticket's own numbers, with 6 in the sixth
        // slot, and the server's message as a toast.
        assertEquals("6", text(waiting, R.id.tv_win_6));
        assertEquals("The draw has not taken place yet", ShadowToast.getTextOfLatestToast());

        // Moving GameServer's clock by DRAW_DELAY brings the draw; the reloaded ticket then shows
        // ll_4, and its result screen shows drawn numbers and a "Matched " summary.
        server.advanceClock(GameServer.DRAW_DELAY);
        lotto = lotto();
        View drawn = row(lotto, R.id.rv_lotto, 0);
        assertEquals(View.VISIBLE, visible(drawn, R.id.ll_4));
        click(drawn.findViewById(R.id.image_pic));
        LottoResultActivity result = opened(lotto, LottoResultActivity.class);
        assertFalse(text(result, R.id.tv_result_6).isEmpty());
        assertTrue(text(result, R.id.tv_desc).startsWith("Matched "));
    }

    @Test
    public void helpShowsTheLottoTip() {
        LottoActivity lotto = lotto();
        click(row(lotto, R.id.rv_lotto, 0).findViewById(R.id.image_pic));
        LottoNumberActivity picker = opened(lotto, LottoNumberActivity.class);
        click(picker.findViewById(R.id.fl_right));
        assertTrue(ShadowDialog.getLatestDialog() instanceof TitleDialog);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_desc).startsWith("Pick five red balls"));
    }
}
