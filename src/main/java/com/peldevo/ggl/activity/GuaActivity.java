/*
 * Runs one scratch-card screen: it reads a card from the intent, fetches that card's symbols from
 * the server, lays them out in a 3-column grid under a scratch cover, and claims the prize once
 * the cover is scratched. A claim opens a result dialog, and the user's choice there leads to a
 * rewarded video, an invite/share dialog or a possible interstitial ad. After that choice the
 * balance is refreshed, the card is removed from the shared GeneralConst.gglData list and the next
 * card is loaded. initView must run before initData and initListener, because both use the views
 * and the interstitial ad it creates. State shared across these steps is resultBean (the current
 * card's server result), beforeBean (the card a video reward is owed for), isRewarding and the two
 * counters.
 */
package com.peldevo.ggl.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.peldevo.ggl.R;
import com.peldevo.ggl.adapter.GglAdapter;
import com.peldevo.ggl.base.BaseActivity;
import com.peldevo.ggl.bean.GameBean;
import com.peldevo.ggl.bean.GameResultBean;
import com.peldevo.ggl.bean.HomeBean;
import com.peldevo.ggl.bean.MoneyBean;
import com.peldevo.ggl.common.GeneralConst;
import com.peldevo.ggl.common.MyRecyclerViewDivider;
import com.peldevo.ggl.utils.DialogUtil;
import com.peldevo.ggl.utils.HeaderUtil;
import com.peldevo.ggl.utils.Mp3Util;
import com.peldevo.ggl.utils.PreferenceUtil;
import com.peldevo.ggl.utils.RandomUtil;
import com.peldevo.ggl.utils.StatisticUtil;
import com.peldevo.ggl.utils.ToastUtil;
import com.peldevo.ggl.view.GuaGuaKa;
import com.peldevo.ggl.view.InviteDialog;
import com.peldevo.ggl.view.LoadingDialog;
import com.peldevo.ggl.view.RewardDialog;
import com.peldevo.ggl.view.TitleDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for its own reward and invite dialogs and for the title-bar help button, so
 * all user choices come back through onRewardClick, onInviteClick and onClick.
 */
public class GuaActivity extends BaseActivity implements RewardDialog.RewardDialogListener, InviteDialog.InviteDialogListener, View.OnClickListener {
    private RecyclerView mRecycler;
    private GglAdapter mAdapter;
    private GuaGuaKa guaView;//刮刮卡

    /**
     * Counts reward-dialog choices in this activity only; it is not persisted. Together with the
     * configured ad_scratcher_between it decides when an interstitial may show.
     */
    private int gCount = 0;//刮的次数

    private RewardDialog dialog;//结果弹窗
    private InviteDialog inviteDialog;//喜提弹窗
    private LoadingDialog loadingDialog;//loading弹窗

    private HomeBean mBean;
    private TitleDialog titleDialog;

    private ImageView coinImage;
    private TextView priceTv;
    private TextView coinTv;
    private TextView cashTv;
    private ImageView matchImage;
    private Mp3Util mp3Util = new Mp3Util();

    private final String TAG = GuaActivity.class.getSimpleName();
    private InterstitialAd interstitialAd;//广告位
    private NativeBannerAd nativeBannerAd;//广告位
    private RewardedVideoAd rewardedVideoAd;//广告位
    private LinearLayout adView;
    private NativeAdLayout nativeAdLayout;

    /**
     * Latest result from /open, replaced on every successful loadData; reward() reads its oid, and
     * giveReward() falls back to it.
     */
    private GameResultBean resultBean;
    /**
     * Holds the card a rewarded video was requested for, because loadData replaces resultBean for
     * the next card before the video finishes; giveReward() clears it.
     */
    private GameResultBean beforeBean;

    /**
     * Grid cells as GameBean objects, rebuilt from scratch on each /open response before being
     * handed to the adapter.
     */
    private List mData;

    /**
     * Set when a claim starts and cleared by either /item callback, so a cover that reports
     * completion again during one request sends only one claim.
     */
    private boolean isRewarding = false;

    /**
     * Persisted count of claims, stored as a string under the "gua_ten" preference key and
     * incremented on every /item response.
     */
    private int guaCount;

    @Override
    protected void initData() {
        // The stored value must parse as an int, or parseInt throws NumberFormatException and the
        // screen fails to start.
        guaCount = Integer.parseInt(PreferenceUtil.getInstance().readData("gua_ten", "gua_ten"));
        StatisticUtil.addAppsFlyerLogger(this, "scratcherPageShow");
        // The card must be passed under "model"; it is dereferenced right away, so a missing extra
        // fails here.
        mBean = (HomeBean) getIntent().getSerializableExtra("model");
        mAdapter = new GglAdapter(GuaActivity.this);
        // When the server sends six elements, the grid gets 6 symbols + 2 matches + 1 bonus cell =
        // 9 cells, which makes a 3x3 board with the bonus at index 4 in the centre.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Dividers in both directions draw the lines between grid cells.
        mRecycler.addItemDecoration(new MyRecyclerViewDivider(this, GridLayoutManager.VERTICAL, 1, ContextCompat.getColor(this, R.color.color_card_line)));
        mRecycler.addItemDecoration(new MyRecyclerViewDivider(this, GridLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.color_card_line)));
        mRecycler.setAdapter(mAdapter);
        // The request is asynchronous, so the header below is bound before the grid arrives.
        loadData();
        Glide.with(GuaActivity.this).load(mBean.getMatch_image()).into(matchImage);
        // Reward type 0 shows a dollar amount with the dollar icon, and 1 shows a plain number
        // with the coin icon; any other value leaves the price and icon unchanged.
        switch (mBean.getReward_type()) {
            case 0:
                priceTv.setText("$ " + mBean.getReward_num());
                coinImage.setBackgroundResource(R.drawable.home_icon_dollar);
                break;
            case 1:
                priceTv.setText(mBean.getReward_num());
                coinImage.setBackgroundResource(R.drawable.home_icon_coin);
                break;
        }
        // Shows the cached balance, if there is one; updateMoney() refreshes it from the server
        // after each reward choice.
        if (GeneralConst.getMoneyBean() != null) {
            coinTv.setText(String.valueOf(GeneralConst.getMoneyBean().getGold_coin()));
            cashTv.setText("$ " + GeneralConst.getMoneyBean().getMoney());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        guaView.setOnGuaGuaKaCompleteListener(new GuaGuaKa.OnGuaGuaKaCompleteListener() {
            @Override
            public void complete() {//刮开完成后领奖,防止重复请求
                // This locks the anonymous listener, not the activity; the isRewarding flag is
                // what stops a second claim until the first request answers.
                synchronized (this) {
                    if (!isRewarding) {
                        isRewarding = true;
                        reward();
                    }
                }
            }
        });

        // The listener only logs and records statistics, apart from reloading after dismissal;
        // both show paths check isAdLoaded first, so an ad that is not ready is simply skipped.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
                Bundle params = new Bundle();
                params.putString("placement", "ScratcherBonus");
                StatisticUtil.addLogger(GuaActivity.this, "AdShow", params);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
                // Reloading after each dismissal keeps an ad ready for the next qualifying choice.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
                Bundle params = new Bundle();
                params.putString("placement", "ScratcherBonus");
                StatisticUtil.addLogger(GuaActivity.this, "AdClick", params);
                StatisticUtil.addAppsFlyerLogger(GuaActivity.this, "AdClick_Scratcher");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });
        // First load; the ad is shown later from onRewardClick or onInviteClick.
        interstitialAd.loadAd();

        // The banner is filled in by inflateAd() once it loads; nothing else reads it before
        // onDestroy.
        nativeBannerAd = new NativeBannerAd(GuaActivity.this, "NATIVE_BANNER_PLACEMENT_ID");
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignores callbacks for any ad object other than the current field, so only the
                // banner this screen requested gets inflated.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
                Bundle params = new Bundle();
                params.putString("placement", "Scratcher");
                StatisticUtil.addLogger(GuaActivity.this, "AdShow", params);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Native ad clicked!");
                Bundle params = new Bundle();
                params.putString("placement", "Scratcher");
                StatisticUtil.addLogger(GuaActivity.this, "AdClick", params);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Native ad impression logged!");
            }
        });
        // Request an ad
        nativeBannerAd.loadAd();

        // The video is loaded only on demand, when the user picks option 2, and onAdLoaded shows
        // it at once, so loading and showing count as one user action. The loading dialog opened
        // in onRewardClick is closed on both load and error.
        rewardedVideoAd = new RewardedVideoAd(this, "REWARDED_VIDEO_PLACEMENT_ID");
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Log.e(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage());
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
                DialogUtil.dismissDialog(loadingDialog);
                // Shows the video only if the SDK still reports it as loaded, and logs the
                // impression statistics first.
                if (rewardedVideoAd.isAdLoaded()) {
                    Bundle params = new Bundle();
                    params.putString("placement", "LottoChance");
                    StatisticUtil.addLogger(GuaActivity.this, "AdShow", params);
                    StatisticUtil.addAppsFlyerLogger(GuaActivity.this, "AdShow_LottoChance");
                    rewardedVideoAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Rewarded video ad clicked!");
                Bundle params = new Bundle();
                params.putString("placement", "LottoChance");
                StatisticUtil.addLogger(GuaActivity.this, "AdClick", params);
                StatisticUtil.addAppsFlyerLogger(GuaActivity.this, "AdClick_LottoChance");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d(TAG, "Rewarded video completed!");
                giveReward();
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d(TAG, "Rewarded video ad closed!");
            }
        });
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("SCRATCHER");
        mRecycler = findViewById(R.id.rv_card);
        guaView = findViewById(R.id.scratch_out_view);//刮刮乐的上的刮块

        coinImage = findViewById(R.id.image_coin);
        priceTv = findViewById(R.id.tv_price);
        coinTv = findViewById(R.id.tv_coin);
        cashTv = findViewById(R.id.tv_cash);
        matchImage = findViewById(R.id.image_match);
        // The help button is handled by onClick, which opens the how-to dialog.
        findViewById(R.id.fl_right).setOnClickListener(this);
        titleDialog = new TitleDialog(GuaActivity.this, "How to win on lucky me?", "1.Scratch the card.\n" +
                "2.Match 3 Winning symbols.\n" +
                "3.Scratch the bonus play.");
        inviteDialog = new InviteDialog(this);
        inviteDialog.setListener(this);
        // Only created here; its listener and first load are set up in initListener.
        interstitialAd = new InterstitialAd(this, "INTERSTITIAL_PLACEMENT_ID");
        loadingDialog = new LoadingDialog(GuaActivity.this);
    }

    /**
     * Posts the card's item, skin and unique ids (and card_id when non-zero) to /open, both as the
     * JSON body and as the map HeaderUtil uses for the common headers. A reply with a "code" key
     * is treated as an error and its message is shown as a toast. Otherwise the reply is parsed
     * into resultBean, the grid is rebuilt, a new result dialog is made and the cover is enabled.
     */
    private void loadData() {
        // The cover takes no scratch until this card has come, so reward() reports this card.
        guaView.setEnabled(false);
        // The same fields as the body are passed separately so the header helper can build headers
        // from them; a card_id of 0 is treated as absent.
        Map heads = new HashMap<>();
        heads.put("item_id", mBean.getItem_id());
        heads.put("skin_id", mBean.getSkin_id());
        heads.put("unique_id", mBean.getUnique_id());
        if (mBean.getCard_id() != 0) {
            heads.put("card_id", mBean.getCard_id());
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("item_id", mBean.getItem_id());
            jsonObject.put("skin_id", mBean.getSkin_id());
            jsonObject.put("unique_id", mBean.getUnique_id());
            if (mBean.getCard_id() != 0) {
                jsonObject.put("card_id", mBean.getCard_id());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url("https://api.example/lucky/api/open")
                .content(jsonObject.toString())
                .headers(HeaderUtil.getCommonHeader("POST", "/open", heads))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    // On a network failure the cover stays disabled and the grid keeps its
                    // previous cells.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("code")) {
                                ToastUtil.showLongToast(jsonObject.getString("message"));
                            } else {
                                resultBean = new Gson().fromJson(response, GameResultBean.class);
                                // Elements come as one comma-separated string of image URLs, and
                                // each one becomes a plain symbol cell.
                                String[] data = resultBean.getElements().split(",");
                                mData = new ArrayList();
                                for (int i = 0; i < data.length; i++) {
                                    GameBean bean = new GameBean();
                                    bean.setUrl(data[i]);
                                    mData.add(bean);
                                }
                                // The same bean object is inserted at each match position, so
                                // every match cell shows the card's match image.
                                GameBean winBean = new GameBean();
                                winBean.setUrl(resultBean.getMatch_image());
                                // The second insert's range is one position wider because the
                                // first insert has already grown the list.
                                mData.add(RandomUtil.getRandomNumber(0, 5), winBean);
                                mData.add(RandomUtil.getRandomNumber(0, 6), winBean);
                                // On a win, drop one element and add a third match, so the list
                                // keeps its size. Example: 6 elements + 2 matches = 8; remove 1
                                // and add 1 = still 8. The last element is dropped: the matches
                                // always go in before it, so it is never one of them.
                                if (resultBean.getWon() == 1) {
                                    mData.remove(mData.size() - 1);
                                    mData.add(RandomUtil.getRandomNumber(0, 7), winBean);
                                    StatisticUtil.addAppsFlyerLogger(GuaActivity.this, "match3Win");
                                    Bundle params = new Bundle();
                                    params.putString("match3", "1");
                                    StatisticUtil.addLogger(GuaActivity.this, "scratcher_Scratcher", params);
                                } else {
                                    Bundle params = new Bundle();
                                    params.putString("match3", "0");
                                    StatisticUtil.addLogger(GuaActivity.this, "scratcher_Scratcher", params);
                                }
                                // The bonus cell carries the reward type and bonus amount and is
                                // inserted last at index 4, so every symbol after that position
                                // shifts by one.
                                GameBean bean = new GameBean();
                                bean.setType(resultBean.getReward_type());
                                bean.setReward(resultBean.getBonus());
                                mData.add(4, bean);
                                mAdapter.setData(mData);
                                mAdapter.notifyDataSetChanged();
                                // A fresh dialog is built for each card, so it shows this card's
                                // result when reward() opens it.
                                dialog = new RewardDialog(GuaActivity.this, resultBean);
                                dialog.setListener(GuaActivity.this);
                                guaView.setEnabled(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Claims the scratched card: if the shared card list is empty it only shows a toast, and
     * otherwise it posts resultBean's oid to /item. On a reply without a "code" key it opens the
     * result dialog and plays the sound. The user's choice in that dialog then continues in
     * onRewardClick.
     */
    private void reward() {
        if (GeneralConst.gglData.size() == 0) {
            ToastUtil.showLongToast("No more scratcher，please try later");
            return;
        }
        StatisticUtil.addAppsFlyerLogger(this, "scratchSuccess");
        Map heads = new HashMap<>();
        // resultBean's oid is used for the claim; the cover is only enabled once loadData has set
        // resultBean for the current card.
        heads.put("oid", resultBean.getOid());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oid", resultBean.getOid());
        } catch (JSONException e) {
            e.printStackTrace();
            isRewarding = false;
        }
        OkHttpUtils.postString()
                .url("https://api.example/lucky/api/item")
                .content(jsonObject.toString())
                .headers(HeaderUtil.getCommonHeader("POST", "/item", heads))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isRewarding = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The flag is cleared before parsing, so a later card can claim even if
                        // this reply is an error.
                        isRewarding = false;
                        // The counter rises on any server reply, including ones carrying an error
                        // code, and is saved right away.
                        guaCount++;
                        PreferenceUtil.getInstance().writeData("gua_ten", "gua_ten", String.valueOf(guaCount), MODE_PRIVATE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("code")) {
                                ToastUtil.showLongToast(jsonObject.getString("message"));
                            } else {
                                DialogUtil.showDialog(dialog);
                                mp3Util.playFromRawFile(GuaActivity.this);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Handles the result-dialog choice: 2 loads a rewarded video, 1 opens the invite dialog, and
     * anything else may show an interstitial. Then, whatever the choice, it refreshes the balance,
     * removes the current card from the shared list and moves to the first card left, or disables
     * the cover when none remain.
     */
    @Override
    public void onRewardClick(int which) {
        gCount++;
        if (which == 2) {//视频
            DialogUtil.showDialog(loadingDialog);
            rewardedVideoAd.loadAd();
            // The snapshot is taken here because the loadData call below replaces resultBean
            // before the video can complete.
            beforeBean = resultBean;
        } else if (which == 1) {//邀请
            DialogUtil.showDialog(inviteDialog);
        } else {
            // Shows an interstitial every Nth choice when one is loaded. Example: with
            // ad_scratcher_between "3", choices 3, 6, 9… qualify, since gCount % 3 == 0; at gCount
            // 4 nothing shows.
            if (interstitialAd.isAdLoaded() && gCount % (Integer.parseInt(GeneralConst.configBean.getAd_scratcher_between())) == 0) {
                StatisticUtil.addAppsFlyerLogger(GuaActivity.this, "AdShow_Scratcher");
                interstitialAd.show();
            }
        }
        updateMoney();
        // Removal matches the object held in GeneralConst.currentBean, which is set below for each
        // card this screen advances to.
        GeneralConst.gglData.remove(GeneralConst.currentBean);
        if (GeneralConst.gglData.size() > 0) {
            // The next card is always the first one left in the shared list.
            mBean = GeneralConst.gglData.get(0);
            Glide.with(GuaActivity.this).load(mBean.getMatch_image()).into(matchImage);
            GeneralConst.currentBean = mBean;
            switch (mBean.getReward_type()) {
                case 0:
                    priceTv.setText("$ " + mBean.getReward_num());
                    coinImage.setBackgroundResource(R.drawable.home_icon_dollar);
                    break;
                case 1:
                    priceTv.setText(mBean.getReward_num());
                    coinImage.setBackgroundResource(R.drawable.home_icon_coin);
                    break;
            }
            // Load the new card's grid and reset the scratch layer; the layer takes scratches
            // again once the new card has come, so the next scratch reveals it.
            loadData();
            // The cover is reset right after the request is sent; it stays disabled until the new
            // card's reply enables it.
            guaView.resetView();//恢复图层,继续下次刮卡
        } else {
            // With no cards left the cover is disabled, so no further scratch can start a claim.
            guaView.setEnabled(false);
            ToastUtil.showLongToast("No more scratcher，please try later");
        }
    }

    /**
     * Status 1 opens the share dialog with the configured share URL. Any other status applies the
     * same every-Nth interstitial rule as onRewardClick, using gCount, which onRewardClick has
     * already incremented for the invite choice.
     */
    @Override
    public void onInviteClick(int status) {//关闭/查看
        if (status == 1) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(GeneralConst.configBean.getShareGoogleURL()))
                    .build();
            ShareDialog.show(GuaActivity.this, content);
        } else {
            if (interstitialAd.isAdLoaded() && gCount % (Integer.parseInt(GeneralConst.configBean.getAd_scratcher_between())) == 0) {
                StatisticUtil.addAppsFlyerLogger(GuaActivity.this, "AdShow_Scratcher");
                interstitialAd.show();
            }
        }
    }

    /**
     * GETs /users/mine with no signing fields, stores the result as the global money bean and
     * updates the coin and cash labels; a reply with a "code" key only shows its message as a
     * toast.
     */
    private void updateMoney() {
        OkHttpUtils.get().url("https://api.example/lucky/api/users/mine")
                .headers(HeaderUtil.getCommonHeader("GET", "/users/mine", null))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("code")) {
                        ToastUtil.showLongToast(jsonObject.getString("message"));
                    } else {
                        GeneralConst.setMoneyBean(new Gson().fromJson(response, MoneyBean.class));
                        if (GeneralConst.getMoneyBean() != null) {
                            coinTv.setText(String.valueOf(GeneralConst.getMoneyBean().getGold_coin()));
                            cashTv.setText("$ " + GeneralConst.getMoneyBean().getMoney());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The help button is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.fl_right:
                DialogUtil.showDialog(titleDialog);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // All three ads are released. The null checks matter because the banner and video objects
        // are only created in initListener.
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
    }

    /**
     * Builds the banner UI: it unregisters the ad's earlier views, inflates the unit layout into
     * the container, adds the AdChoices view, fills in the texts and registers the title and
     * button as the clickable areas.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // It is inflated without attaching so it can be added explicitly on the next line.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Claims the video reward for beforeBean's oid when one is set, and otherwise for the current
     * card, by posting it to /ad. beforeBean is cleared on both outcomes, so a later claim
     * defaults to the current card. On any reply, the balance is refreshed without checking for an
     * error code.
     */
    private void giveReward() {
        String oid = resultBean.getOid();
        if (beforeBean != null) {
            oid = beforeBean.getOid();
        }
        Map heads = new HashMap<>();
        heads.put("oid", oid);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oid", oid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .content(jsonObject.toString())
                .url("https://api.example/lucky/api/ad")
                .headers(HeaderUtil.getCommonHeader("POST", "/ad", heads))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        beforeBean = null;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        beforeBean = null;
                        updateMoney();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gua;
    }
}
