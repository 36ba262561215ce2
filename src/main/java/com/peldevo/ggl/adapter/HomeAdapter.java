/*
 * Builds the home screen list from HomeBean rows of three kinds: a lotto header with a countdown
 * cover, scratch-card entries and native ad slots. getItemViewType maps each bean's style to a
 * view type, create inflates the matching holder, and bind fills it. The header reuses one
 * countdown timer across binds, driven by the shared lotto data in GeneralConst. All ad rows share
 * one NativeAd whose listener is replaced on each ad bind; its load runs on a background thread,
 * and inflateAd draws the result on the UI thread.
 */
package com.peldevo.ggl.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.peldevo.ggl.R;
import com.peldevo.ggl.activity.GuaActivity;
import com.peldevo.ggl.activity.LottoActivity;
import com.peldevo.ggl.base.BaseDataAdapter;
import com.peldevo.ggl.bean.HomeBean;
import com.peldevo.ggl.common.CustomCountDownTimer;
import com.peldevo.ggl.common.GeneralConst;
import com.peldevo.ggl.utils.DateUtils;
import com.peldevo.ggl.utils.StatisticUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseDataAdapter<HomeBean> {
    /**
     * View type codes returned by getItemViewType and switched on in create and bind.
     */
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_LIST = 2;
    private static final int TYPE_AD = 3;
    /**
     * Held as an Activity because bind needs startActivity and runOnUiThread; the constructor
     * casts, so a non-Activity context throws ClassCastException.
     */
    private Activity mContext;
    /**
     * Header countdown, null when none is running. It is created on the first header bind with
     * time left and cleared in its own onFinish.
     */
    private CustomCountDownTimer mTimer;

    /**
     * Ad container and inflated ad view from the most recent inflateAd call; each call overwrites
     * them.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * One native ad for the whole adapter, created with it; every ad row loads and shows this same
     * instance.
     */
    private NativeAd nativeAd;
    private LinearLayout adView;
    /**
     * Set when a load starts and cleared in onAdLoaded or onError, so bind starts no second load
     * while one is pending.
     */
    private boolean isLoading;

    public HomeAdapter(Context context) {
        super(context);
        this.mContext = (Activity) context;
        nativeAd = new NativeAd(mContext, "YOUR_PLACEMENT_ID");
    }

    @Override
    protected RecyclerView.ViewHolder create(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEAD:
                View headView = LayoutInflater.from(mContext).inflate(R.layout.item_home_head, parent, false);
                return new HolderHead(headView);
            case TYPE_LIST:
                View listView = LayoutInflater.from(mContext).inflate(R.layout.item_home_list, parent, false);
                return new HolderList(listView);
            case TYPE_AD:
                View adView = LayoutInflater.from(mContext).inflate(R.layout.item_home_ad, parent, false);
                return new HolderAd(adView);
        }
        // Not reached through this adapter's own getItemViewType, which returns only the three
        // codes above.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        HomeBean bean = mDatas.get(position);
        // Style 1 is the header, style 2 a scratch-card entry, and any other style, including 0,
        // an ad slot.
        if (bean.getStyle() == 1) {
            return TYPE_HEAD;
        } else if (bean.getStyle() == 2) {
            return TYPE_LIST;
        } else {
            return TYPE_AD;
        }
    }

    @Override
    protected void bind(RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HEAD: {
                final HolderHead viewHolder = (HolderHead) holder;
                // Hidden first so a recycled header shows the cover only when a countdown below
                // applies.
                viewHolder.coverRl.setVisibility(View.GONE);
                viewHolder.containerRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs the header click to both loggers before opening the lotto screen.
                        Bundle bundle = new Bundle();
                        bundle.putString("feature", "Lotto");
                        StatisticUtil.addLogger(mContext, "homeClick", bundle);
                        StatisticUtil.addAppsFlyerLogger(mContext, "homeBannerClick_Lotto");
                        mContext.startActivity(new Intent(mContext, LottoActivity.class));
                    }
                });

                if (GeneralConst.lottoBean != null) {
                    // Seconds until the draw opens, from shared values in GeneralConst; for
                    // example an open time of 1000 and a client date of 940 give 60, so the timer
                    // below runs 60000 ms in 1000 ms ticks.
                    int time = GeneralConst.lottoBean.getOpen_time() - GeneralConst.clientDate;
                    if (time > 0) {
                        viewHolder.coverRl.setVisibility(View.VISIBLE);
                        // One countdown per adapter. Later binds reuse the running timer and point
                        // its listener at the holder now showing the header.
                        if (mTimer == null) {
                            mTimer = new CustomCountDownTimer(time * 1000, 1000);
                            mTimer.start();
                        }
                        mTimer.setUpdateListener(new CustomCountDownTimer.OnTimeUpdateListener() {
                            @Override
                            public void onTick(long ms) {
                                Log.i("initTimer", "onTick" + ms);
                                // Ticks arrive in milliseconds and are turned into whole seconds
                                // before formatting.
                                viewHolder.timeTv.setText(DateUtils.covertBalanceTime(ms / 1000));
                            }

                            @Override
                            public void onFinish() {
                                // Hides the cover and clears mTimer, so a later header bind with
                                // time still left can start a new countdown.
                                viewHolder.coverRl.setVisibility(View.GONE);
                                mTimer.cancel();
                                mTimer = null;
                            }
                        });
                    }
                } else {
                    viewHolder.coverRl.setVisibility(View.GONE);
                }
                break;
            }
            case TYPE_LIST:
                if (mDatas.size() > 0) {
                    HolderList viewHolder = (HolderList) holder;
                    final HomeBean bean = mDatas.get(position);
                    // The card placeholder and error image apply only to the cover load below, not
                    // to the match image.
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.card).error(R.drawable.card);

                    Glide.with(mContext).load(bean.getMatch_image()).into(viewHolder.matchImage);
                    // Reward type 0 shows a dollar amount with the dollar icon; type 1 shows a
                    // plain count with the coin icon.
                    switch (bean.getReward_type()) {
                        case 0:
                            viewHolder.priceTv.setText("$ " + bean.getReward_num());
                            viewHolder.coinImage.setBackgroundResource(R.drawable.home_icon_dollar);
                            break;
                        case 1:
                            viewHolder.priceTv.setText(bean.getReward_num());
                            viewHolder.coinImage.setBackgroundResource(R.drawable.home_icon_coin);
                            break;
                    }
                    Glide.with(mContext).load(bean.getCover()).apply(options).into(viewHolder.picImage);
                    viewHolder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("feature", "Scratcher");
                            StatisticUtil.addLogger(mContext, "homeClick", bundle);
                            StatisticUtil.addAppsFlyerLogger(mContext, "homeBannerClick_Scratcher");
                            Intent intent = new Intent(mContext, GuaActivity.class);
                            // The chosen bean goes both into the intent as "model" and into
                            // GeneralConst.currentBean before GuaActivity starts.
                            intent.putExtra("model", bean);
                            GeneralConst.currentBean = bean;
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                }
            case TYPE_AD: {
                final HomeBean bean = mDatas.get(position);
                final HolderAd viewHolder = (HolderAd) holder;
                // Replaces the shared NativeAd's listener on every ad bind, so a loaded ad is
                // drawn into the holder bound last, and the bean captured here is the one marked
                // as having an ad.
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        isLoading = false;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        isLoading = false;
                        // Ignores a callback for any ad other than this adapter's current
                        // instance.
                        if (nativeAd == null || nativeAd != ad) {
                            return;
                        }
                        // Marks the row so later binds of it start no new load.
                        bean.setHasAd(true);
                        // The callback is not assumed to arrive on the UI thread, so the view work
                        // is posted there.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                inflateAd(nativeAd,viewHolder.itemView);
                            }
                        });
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                // Starts a load only for a row without an ad while no load is pending; two ad rows
                // bound back to back give one load, and the second row's listener receives it.
                if (!bean.isHasAd() && !isLoading) {
                    isLoading = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            nativeAd.loadAd();
                        }
                    }).start();

                }
                break;
            }
        }
    }

    /**
     * Draws the loaded ad into the row: swaps a fresh native_ad_layout into the row's ad
     * container, adds the ad options view, fills title, body, social context, call to action and
     * sponsored label, then registers the view so the SDK tracks media, icon and clicks.
     */
    private void inflateAd(NativeAd nativeAd, View view) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = view.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        // Cleared first, so a recycled row shows only its newest ad.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = view.findViewById(R.id.ad_choices_container);
        // The options view is rebuilt on each call and its container is cleared first, so it holds
        // only one at a time.
        AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button accept ad clicks; media and icon are passed
        // separately below.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Header views: containerRl takes clicks, coverRl is the countdown overlay and timeTv its time
     * text.
     */
    private class HolderHead extends RecyclerView.ViewHolder {
        RelativeLayout containerRl;
        RelativeLayout coverRl;
        TextView timeTv;

        public HolderHead(@NonNull View itemView) {
            super(itemView);
            containerRl = itemView.findViewById(R.id.rl_container);
            coverRl = itemView.findViewById(R.id.rl_cover);
            timeTv = itemView.findViewById(R.id.tv_time);
        }
    }

    private class HolderList extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView matchImage;
        ImageView picImage;
        TextView priceTv;
        ImageView coinImage;

        public HolderList(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_container);
            picImage = itemView.findViewById(R.id.image_pic);
            priceTv = itemView.findViewById(R.id.tv_price);
            coinImage = itemView.findViewById(R.id.image_coin);
            matchImage = itemView.findViewById(R.id.image_match);
        }
    }

    /**
     * Holds no view fields; inflateAd finds the ad containers through the holder's itemView each
     * time.
     */
    private class HolderAd extends RecyclerView.ViewHolder {

        public HolderAd(@NonNull View itemView) {
            super(itemView);
        }
    }
}
