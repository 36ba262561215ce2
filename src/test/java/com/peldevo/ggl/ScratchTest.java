/*
 * Plays scratch cards on a 360x640dp screen. The test dispatches zig-zag touches over the cover
 * until it completes, then checks the dialog or toast that GameServer's reply brings. The reward
 * dialog's buttons collect, invite or run a video. Symbols are told apart by the centre pixel of
 * the loaded images, and interstitials are counted from GuaActivity's log. The GuaGuaKa cover is
 * also tested alone for how often it reports completion.
 */
package com.peldevo.ggl;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldevo.ggl.activity.GuaActivity;
import com.peldevo.ggl.activity.MainActivity;
import com.peldevo.ggl.utils.PreferenceUtil;
import com.peldevo.ggl.view.GuaGuaKa;
import com.peldevo.ggl.view.InviteDialog;
import com.peldevo.ggl.view.RewardDialog;
import com.peldevo.ggl.view.TitleDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import example.api.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h640dp")
public class ScratchTest extends AppTest {

    private static GuaActivity openFirstCard() {
        MainActivity home = home();
        click(row(home, R.id.rv_home, 1));
        return opened(home, GuaActivity.class);
    }

    /** Zig-zags a finger over the view's top left width x height. */
    private static void scratch(View view, int width, int height) {
        // One DOWN, then for each row 8 px apart a move to the left edge and one to the right
        // edge, then UP at the far corner; height 200 gives rows 0, 8, …, 200.
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        for (int y = 0; y <= height; y += 8) {
            touch(view, MotionEvent.ACTION_MOVE, 0, y);
            touch(view, MotionEvent.ACTION_MOVE, width, y);
        }
        touch(view, MotionEvent.ACTION_UP, width, height);
        GameServer.settle();
    }

    /** Scratches the nine cells of the card on screen, and no more. */
    private static void scratchCard(GuaActivity gua) {
        View grid = gua.findViewById(R.id.rv_card);
        // The grid's size bounds the swipe, so the strokes stay over the nine cells.
        scratch(gua.findViewById(R.id.scratch_out_view), grid.getWidth(), grid.getHeight());
    }

    /** The colour in the middle of the picture that Glide loaded from the server stand-in. */
    private static int pictureColor(ImageView image) {
        // Images arrive asynchronously, so settle is repeated up to 100 times until a drawable is
        // set; if none comes, getBitmap is called on null and the test fails.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            GameServer.settle();
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** How often the match symbol shows on the card's grid; each other symbol shows once. */
    private static int matchesOnCard(GuaActivity gua) {
        int match = pictureColor((ImageView) gua.findViewById(R.id.image_match));
        Set<Integer> others = new HashSet<>();
        int matches = 0;
        // Cell 4 holds the bonus, not a symbol, so it is skipped; among the other eight, every
        // colour that isn't the match colour must be new, e.g. 3 matches leave 5 distinct other
        // colours.
        for (int cell = 0; cell < 9; cell++) {
            if (cell != 4) {
                int color = pictureColor((ImageView) row(gua, R.id.rv_card, cell).findViewById(R.id.image_pic));
                matches += color == match ? 1 : 0;
                assertTrue(color == match || others.add(color));
            }
        }
        return matches;
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and then dismissed counts as none, so a test can check that
        // pressing a button closed it.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Scratches the card on screen and presses the result dialog's button. */
    private static void playAndPress(GuaActivity gua, int button) {
        scratchCard(gua);
        click(shownDialog().findViewById(button));
    }

    private static int interstitials() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GuaActivity")) {
            count += item.msg.equals("Interstitial ad displayed.") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void openingACardFillsTheGridWithTheBonusInTheMiddle() {
        GuaActivity gua = openFirstCard();
        assertEquals(9, ((RecyclerView) gua.findViewById(R.id.rv_card)).getAdapter().getItemCount());
        View bonus = row(gua, R.id.rv_card, 4);
        assertEquals(View.VISIBLE, bonus.findViewById(R.id.ll_price).getVisibility());
        // The middle cell's 10 is the bonus that collect later adds to the coins.
        assertEquals("10", text(bonus, R.id.tv_price));
        assertEquals(View.GONE, row(gua, R.id.rv_card, 0).findViewById(R.id.ll_price).getVisibility());
        assertEquals("$ 5", text(gua, R.id.tv_price));
        // The first card has three copies of the match symbol and wins $ 5; the card after it has
        // two.
        assertEquals(3, matchesOnCard(gua));
    }

    @Test
    public void scratchingCompletesTheCardAndShowsTheRewardWithTheSound() {
        // The reward sound resource is registered with a 10 s length so the shadow player can
        // prepare and start it; the create listener keeps each player so its state can be read.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.peldevo.ggl/" + R.raw.reward),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        final List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });
        GuaActivity gua = openFirstCard();
        scratchCard(gua);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        Dialog dialog = shownDialog();
        assertTrue(dialog instanceof RewardDialog);
        assertEquals("You won $ 5!", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("1", PreferenceUtil.getInstance().readData("gua_ten", "gua_ten"));
    }

    @Test
    public void scratchErrorShowsTheMessageAndNoDialog() {
        GuaActivity gua = openFirstCard();
        // The failure is set after the card is open, so it hits the scratch's request and not the
        // opening.
        server.failNext("/item", "Try again later");
        scratchCard(gua);
        assertEquals("Try again later", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shownDialog());
    }

    @Test
    public void theCoverTakesNoScratchUntilItsCardHasCome() {
        GuaActivity gua = openFirstCard();
        scratchCard(gua);
        // While the next card's /open fails, a scratch must produce no newer toast, so the error
        // stays the latest.
        server.failNext("/open", "Card unavailable");
        click(shownDialog().findViewById(R.id.btn_first));
        scratchCard(gua);
        assertEquals("Card unavailable", ShadowToast.getTextOfLatestToast());

        gua = openFirstCard();
        scratchCard(gua);
        // Collect is pressed without settle, so the scratch that follows comes before the new
        // card; only the scratch after that one may bring the win dialog.
        shownDialog().findViewById(R.id.btn_first).performClick();
        scratchCard(gua);
        scratchCard(gua);
        assertEquals("You won $ 5!", text(shownDialog().getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void collectLoadsTheNextCardUntilNoneIsLeft() {
        GuaActivity gua = openFirstCard();
        playAndPress(gua, R.id.btn_first);
        assertEquals("500", text(gua, R.id.tv_price));
        // 1000 coins plus the 10 bonus, and $ 0.50 plus the $ 5 win.
        assertEquals("1010", text(gua, R.id.tv_coin));
        assertEquals("$ 5.50", text(gua, R.id.tv_cash));
        assertEquals(2, matchesOnCard(gua));
        // Cards 2 to 4 are played in turn; after the fourth none is left, so the toast appears and
        // the cover is disabled.
        for (int card = 2; card <= 4; card++) {
            playAndPress(gua, R.id.btn_first);
        }
        assertEquals("No more scratcher，please try later", ShadowToast.getTextOfLatestToast());
        assertFalse(gua.findViewById(R.id.scratch_out_view).isEnabled());
    }

    @Test
    public void videoCreditsTheFinishedCardAndInviteSharesTheLink() {
        GuaActivity gua = openFirstCard();
        playAndPress(gua, R.id.btn_third);
        // The video button raises the coins from 1000 to 1030 without a press on collect.
        assertEquals("1030", text(gua, R.id.tv_coin));

        playAndPress(gua, R.id.btn_second);
        Dialog invite = shownDialog();
        assertTrue(invite instanceof InviteDialog);
        assertTrue(text(invite.getWindow().getDecorView(), R.id.tv_desc).contains("LUCKY7"));
        click(invite.findViewById(R.id.btn_first));
        // Share starts a chooser; the intent it wraps carries the invite link as its text.
        Intent chooser = shadowOf(gua).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://api.example/lucky/invite", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void everySecondClickShowsAnInterstitialAndHelpAndBannerShow() {
        GuaActivity gua = openFirstCard();
        playAndPress(gua, R.id.btn_first);
        // The first collect shows no interstitial and the second shows one, so they come on every
        // second press.
        assertEquals(0, interstitials());
        playAndPress(gua, R.id.btn_first);
        assertEquals(1, interstitials());

        click(gua.findViewById(R.id.fl_right));
        assertTrue(shownDialog() instanceof TitleDialog);
        ViewGroup banner = gua.findViewById(R.id.native_banner_ad_container);
        assertEquals("Stand-in advertiser", text(banner, R.id.native_ad_title));
        int[] top = new int[2];
        banner.getLocationOnScreen(top);
        // The banner must have height and begin above the bottom of the window, so at least part
        // of it is on screen.
        assertTrue(banner.getHeight() > 0 && top[1] < gua.getWindow().getDecorView().getHeight());
        assertEquals(gua.findViewById(R.id.rv_card).getHeight(), gua.findViewById(R.id.scratch_out_view).getHeight());
    }

    @Test
    public void coverCompletesOnceAboveTheShareAndNotWhenDisabled() {
        GuaGuaKa cover = new GuaGuaKa(RuntimeEnvironment.getApplication(), null);
        final int[] completes = {0};
        cover.setOnGuaGuaKaCompleteListener(new GuaGuaKa.OnGuaGuaKaCompleteListener() {
            @Override
            public void complete() {
                completes[0]++;
            }
        });
        // The cover isn't attached to a window, so it is laid out by hand at 200x200.
        cover.layout(0, 0, 200, 200);
        touch(cover, MotionEvent.ACTION_DOWN, 10, 10);
        // One stroke along the top is too little to complete.
        touch(cover, MotionEvent.ACTION_MOVE, 190, 10);
        assertEquals(0, completes[0]);
        scratch(cover, 200, 200);
        // Scratching again after completion doesn't report again; resetView allows one more
        // report, and setEnabled(false) stops even that.
        scratch(cover, 200, 200);
        assertEquals(1, completes[0]);
        cover.resetView();
        scratch(cover, 200, 200);
        assertEquals(2, completes[0]);
        cover.resetView();
        cover.setEnabled(false);
        scratch(cover, 200, 200);
        assertEquals(2, completes[0]);
    }
}
