package com.peldevo.ggl;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peldevo.ggl.activity.GuaActivity;
import com.peldevo.ggl.activity.MainActivity;
import com.peldevo.ggl.utils.PreferenceUtil;
import com.peldevo.ggl.view.GuaGuaKa;
import com.peldevo.ggl.view.InviteDialog;
import com.peldevo.ggl.view.RewardDialog;
import com.peldevo.ggl.view.TitleDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import example.api.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScratchTest extends AppTest {

    private static GuaActivity openFirstCard() {
        MainActivity home = home();
        click(row(home, R.id.rv_home, 1));
        return opened(home, GuaActivity.class);
    }

    /** Zig-zags a finger over the whole view. */
    private static void scratchAll(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        for (int y = 0; y <= view.getHeight(); y += 8) {
            touch(view, MotionEvent.ACTION_MOVE, 0, y);
            touch(view, MotionEvent.ACTION_MOVE, view.getWidth(), y);
        }
        touch(view, MotionEvent.ACTION_UP, view.getWidth(), view.getHeight());
        GameServer.settle();
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Scratches the card on screen and presses the result dialog's button. */
    private static void playAndPress(GuaActivity gua, int button) {
        scratchAll(gua.findViewById(R.id.scratch_out_view));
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
        assertEquals("10", text(bonus, R.id.tv_price));
        assertEquals(View.GONE, row(gua, R.id.rv_card, 0).findViewById(R.id.ll_price).getVisibility());
        assertEquals("$ 5", text(gua, R.id.tv_price));
    }

    @Test
    public void scratchingCompletesTheCardAndShowsTheRewardWithTheSound() {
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
        scratchAll(gua.findViewById(R.id.scratch_out_view));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        Dialog dialog = shownDialog();
        assertTrue(dialog instanceof RewardDialog);
        assertEquals("You won $ 5!", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("1", PreferenceUtil.getInstance().readData("gua_ten", "gua_ten"));
    }

    @Test
    public void scratchErrorShowsTheMessageAndNoDialog() {
        GuaActivity gua = openFirstCard();
        server.failNext("/item", "Try again later");
        scratchAll(gua.findViewById(R.id.scratch_out_view));
        assertEquals("Try again later", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shownDialog());
    }

    @Test
    public void collectLoadsTheNextCardUntilNoneIsLeft() {
        GuaActivity gua = openFirstCard();
        playAndPress(gua, R.id.btn_first);
        assertEquals("500", text(gua, R.id.tv_price));
        assertEquals("1010", text(gua, R.id.tv_coin));
        assertEquals("$ 5.50", text(gua, R.id.tv_cash));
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
        assertEquals("1030", text(gua, R.id.tv_coin));

        playAndPress(gua, R.id.btn_second);
        Dialog invite = shownDialog();
        assertTrue(invite instanceof InviteDialog);
        assertTrue(text(invite.getWindow().getDecorView(), R.id.tv_desc).contains("LUCKY7"));
        click(invite.findViewById(R.id.btn_first));
        Intent chooser = shadowOf(gua).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://api.example/lucky/invite", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void everySecondClickShowsAnInterstitialAndHelpAndBannerShow() {
        GuaActivity gua = openFirstCard();
        playAndPress(gua, R.id.btn_first);
        assertEquals(0, interstitials());
        playAndPress(gua, R.id.btn_first);
        assertEquals(1, interstitials());

        click(gua.findViewById(R.id.fl_right));
        assertTrue(shownDialog() instanceof TitleDialog);
        ViewGroup banner = gua.findViewById(R.id.native_banner_ad_container);
        assertEquals("Stand-in advertiser", text(banner, R.id.native_ad_title));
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
        cover.layout(0, 0, 200, 200);
        touch(cover, MotionEvent.ACTION_DOWN, 10, 10);
        touch(cover, MotionEvent.ACTION_MOVE, 190, 10);
        assertEquals(0, completes[0]);
        scratchAll(cover);
        scratchAll(cover);
        assertEquals(1, completes[0]);
        cover.resetView();
        scratchAll(cover);
        assertEquals(2, completes[0]);
        cover.resetView();
        cover.setEnabled(false);
        scratchAll(cover);
        assertEquals(2, completes[0]);
    }
}
