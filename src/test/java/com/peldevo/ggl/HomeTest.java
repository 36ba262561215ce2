/*
 * Checks the home screen against GameServer's data: the balance, the list of banner, cards and ad,
 * opening a card or the lotto, the native ad after pause and resume, the cash-out and message
 * screens, and an error reply shown as a toast.
 */
package com.peldevo.ggl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevo.ggl.activity.CashOutActivity;
import com.peldevo.ggl.activity.GuaActivity;
import com.peldevo.ggl.activity.LottoActivity;
import com.peldevo.ggl.activity.MainActivity;
import com.peldevo.ggl.activity.MessageActivity;
import com.peldevo.ggl.activity.WithdrawActivity;
import com.peldevo.ggl.common.GeneralConst;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import example.api.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsBalanceLottoAndCardsAndOpensThem() {
        MainActivity home = home();
        assertEquals("1000", text(home, R.id.tv_coin));
        assertEquals("$ 0.50", text(home, R.id.tv_cash));
        // Six rows but only four cards, so two rows are something else; the tests here use
        // position 0 for the lotto banner and 3 for the ad.
        assertEquals(6, ((RecyclerView) home.findViewById(R.id.rv_home)).getAdapter().getItemCount());
        assertEquals(4, GeneralConst.gglData.size());
        // Row 1 is gglData's first card, priced in dollars; row 2 is the next card, priced in
        // coins.
        assertEquals("$ 5", text(row(home, R.id.rv_home, 1), R.id.tv_price));
        assertEquals("500", text(row(home, R.id.rv_home, 2), R.id.tv_price));

        click(row(home, R.id.rv_home, 1));
        opened(home, GuaActivity.class);
        // The same object from gglData, not an equal copy, must become currentBean.
        assertSame(GeneralConst.gglData.get(0), GeneralConst.currentBean);
        click(row(home, R.id.rv_home, 0));
        opened(home, LottoActivity.class);
    }

    @Test
    public void adRowFillsThroughTheAdStandInAndKeepsOneAdWhenHomeReloads() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        GameServer.settle();
        View ad = row(home.get(), R.id.rv_home, 3);
        assertEquals("Stand-in advertiser", text(ad, R.id.native_ad_title));
        assertEquals("Sponsored", text(ad, R.id.native_ad_sponsored_label));
        // Pausing and resuming the screen must not leave a second ad view next to the first in the
        // container.
        home.pause().resume();
        GameServer.settle();
        ViewGroup container = row(home.get(), R.id.rv_home, 3).findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void cashOutListsOptionsAndRecentAndOpensAnOption() {
        MainActivity home = home();
        click(home.findViewById(R.id.ll_balance));
        CashOutActivity cashOut = opened(home, CashOutActivity.class);
        assertEquals(5, ((RecyclerView) cashOut.findViewById(R.id.rv_withdraw)).getAdapter().getItemCount());
        assertEquals("Amazon", text(row(cashOut, R.id.rv_withdraw, 3), R.id.tv_title));
        assertEquals("2 hours ago", text(row(cashOut, R.id.rv_recent, 1), R.id.tv_time));
        // Rows 1, 2 and 4 carry a description; each must be at least one line tall and end above
        // the row's bottom padding, so it is neither collapsed nor clipped.
        for (int option : new int[] {1, 2, 4}) {
            View row = row(cashOut, R.id.rv_withdraw, option);
            TextView desc = row.findViewById(R.id.tv_desc);
            assertTrue(desc.getHeight() >= desc.getLineHeight() && desc.getBottom() <= row.getHeight() - row.getPaddingBottom());
        }

        click(row(cashOut, R.id.rv_withdraw, 2));
        WithdrawActivity withdraw = opened(cashOut, WithdrawActivity.class);
        assertEquals("$5", text(withdraw, R.id.tv_price));
        assertEquals("PayPal: 50000 Coins for charge", text(withdraw, R.id.tv_desc));
    }

    @Test
    public void messagesListTheMessages() {
        MainActivity home = home();
        click(home.findViewById(R.id.btn_message));
        View message = row(opened(home, MessageActivity.class), R.id.rv_message, 0);
        assertEquals("Welcome", text(message, R.id.tv_title));
        assertEquals("2026-12-01 10:00", text(message, R.id.tv_time));
    }

    @Test
    public void errorReplyShowsItsMessage() {
        // Only the next /items reply fails; its message must reach the user as a toast while home
        // loads.
        server.failNext("/items", "Server busy");
        home();
        assertEquals("Server busy", ShadowToast.getTextOfLatestToast());
    }
}
