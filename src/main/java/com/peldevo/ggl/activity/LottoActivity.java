/*
 * Shows the lottery ticket list: each time the screen resumes it fetches the user's lotto records
 * from the server and builds three ticket slots. Each slot gets a state from two sources: the
 * records returned by the server and a comma-separated list of unlocked slot ids saved in
 * preferences. Tapping a slot follows that state: it opens the number picker, loads a rewarded
 * video to unlock the slot, or opens the result screen. When a video is watched to the end, the
 * slot id is added to the saved list, so the next rebuild in onResume shows that slot as pickable.
 */
package com.peldevo.ggl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.peldevo.ggl.R;
import com.peldevo.ggl.adapter.LottoAdapter;
import com.peldevo.ggl.base.BaseActivity;
import com.peldevo.ggl.bean.LottoBean;
import com.peldevo.ggl.bean.TicketBean;
import com.peldevo.ggl.common.GeneralConst;
import com.peldevo.ggl.utils.DialogUtil;
import com.peldevo.ggl.utils.HeaderUtil;
import com.peldevo.ggl.utils.PreferenceUtil;
import com.peldevo.ggl.utils.StatisticUtil;
import com.peldevo.ggl.utils.ToastUtil;
import com.peldevo.ggl.view.LoadingDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LottoActivity extends BaseActivity {

    private final String TAG = LottoActivity.class.getSimpleName();
    private RecyclerView mRecycler;
    private LottoAdapter mAdapter;
    /**
     * Holds exactly three TicketBean slots; it is replaced with a new list on every successful
     * load, not updated in place.
     */
    private ArrayList mData;
    private LoadingDialog loadingDialog;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Slot id of the ticket whose unlock video is being loaded; set on click before loadAd and
     * read back in onRewardedVideoCompleted.
     */
    private int currentVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lotto;
    }

    @Override
    protected void initView() {
        TextView mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setText("LOTTO");
        mRecycler = findViewById(R.id.rv_lotto);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initData() {
        StatisticUtil.addAppsFlyerLogger(this, "lottoPageShow");
        // The adapter is created here, and initListener attaches its click listener to it, so
        // initData must run before initListener.
        mAdapter = new LottoAdapter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);

    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new LottoAdapter.onItemClickListener() {
            @Override
            public void onItemClick(TicketBean bean) {
                // Dispatches on the slot state set in loadData; types 3 and 4 both open the result
                // screen with the same extra.
                switch (bean.getType()) {
                    case 1:
                        Intent intent = new Intent(LottoActivity.this, LottoNumberActivity.class);
                        intent.putExtra("model", bean);
                        startActivity(intent);//去选数字
                        // The event name embeds the slot id, so tapping slot 2 logs
                        // "lottoPageClick_Tiket2".
                        StatisticUtil.addAppsFlyerLogger(LottoActivity.this, "lottoPageClick_Tiket" + bean.getId());
                        Bundle b = new Bundle();
                        b.putString("tiketnumber", String.valueOf(bean.getId()));
                        StatisticUtil.addLogger(LottoActivity.this, "lottoTiketClick", b);
                        break;
                    case 2:
                        // The loading dialog stays up until the ad listener's onError or
                        // onAdLoaded dismisses it.
                        DialogUtil.showDialog(loadingDialog);
                        // For a locked slot the id is still the slot number 1 to 3, because no
                        // server record overrode it in loadData.
                        currentVideo = bean.getId();
                        rewardedVideoAd.loadAd();
                        break;
                    case 3:
                        Intent intent1 = new Intent(LottoActivity.this, LottoResultActivity.class);
                        intent1.putExtra("model", bean);
                        startActivity(intent1);//查看结果
                        break;
                    case 4:
                        Intent intent2 = new Intent(LottoActivity.this, LottoResultActivity.class);
                        intent2.putExtra("model", bean);
                        startActivity(intent2);//查看结果
                        break;
                }
            }
        });

        // The ad object is built here, so a type-2 click would fail if it happened before this
        // listener setup ran.
        rewardedVideoAd = new RewardedVideoAd(this, "YOUR_PLACEMENT_ID");
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                Log.e(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage());
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
                DialogUtil.dismissDialog(loadingDialog);
                // The ad is shown only when the SDK reports it as loaded; otherwise the dialog is
                // already gone and nothing is shown.
                if (rewardedVideoAd.isAdLoaded()) {
                    //视频曝光
                    Bundle b = new Bundle();
                    b.putString("placement", "LottoChance");
                    StatisticUtil.addLogger(LottoActivity.this, "AdShow", b);
                    StatisticUtil.addAppsFlyerLogger(LottoActivity.this, "AdShow_LottoChance");
                    rewardedVideoAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                Log.d(TAG, "Rewarded video ad clicked!");
                Bundle b = new Bundle();
                b.putString("placement", "LottoChance");
                StatisticUtil.addLogger(LottoActivity.this, "AdClick", b);
                StatisticUtil.addAppsFlyerLogger(LottoActivity.this, "AdClick_LottoChance");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded video ad impression
                Log.d(TAG, "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded video played to the end: remember the unlocked ticket
                Log.d(TAG, "Rewarded video completed!");
                // Reads the saved comma-separated list of unlocked slot ids.
                String video = PreferenceUtil.getInstance().readData("video", "video");
                // The id is appended only when it is not already present; for example, a saved "2"
                // with currentVideo 3 becomes "2,3", and an empty value becomes "3".
                if (TextUtils.isEmpty(video) || !video.contains(String.valueOf(currentVideo))) {
                    if (!TextUtils.isEmpty(video)) {
                        video = video + "," + currentVideo;
                    } else {
                        video = String.valueOf(currentVideo);
                    }
                }
                // The value is written back even when it did not change.
                PreferenceUtil.getInstance().writeData("video", "video", video, MODE_PRIVATE);
            }

            @Override
            public void onRewardedVideoClosed() {
                // The rewarded video ad was closed
                Log.d(TAG, "Rewarded video ad closed!");
            }
        });
    }

    private void loadData() {
        // The dialog is dismissed on both the error and the response paths.
        DialogUtil.showDialog(loadingDialog);
        OkHttpUtils.get()
                .url("https://api.example/lucky/api/users/lotto")
                .headers(HeaderUtil.getCommonHeader("GET", "/users/lotto", null))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissDialog(loadingDialog);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DialogUtil.dismissDialog(loadingDialog);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A "code" key marks a server error; its message is shown and the list
                            // is left unchanged.
                            if (jsonObject.has("code")) {
                                ToastUtil.showLongToast(jsonObject.getString("message"));
                            } else {
                                JSONArray jsonArray = jsonObject.getJSONArray("lottoRecord");
                                int clientDate = jsonObject.getInt("clientDate");
                                // The server time is kept in a shared static field and is also
                                // used below to work out how long each ticket has until its draw.
                                GeneralConst.clientDate = clientDate;
                                ArrayList<LottoBean> lottoBeans = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject o = (JSONObject) jsonArray.get(i);
                                    LottoBean lottoBean = new Gson().fromJson(o.toString(), LottoBean.class);
                                    lottoBeans.add(lottoBean);
                                }
                                // Only the first record is kept as the shared current bean, and
                                // only when at least one record exists.
                                if (jsonArray.length() > 0) {
                                    GeneralConst.lottoBean = lottoBeans.get(0);
                                }
                                mData = new ArrayList();
                                String video = PreferenceUtil.getInstance().readData("video", "video");
                                // Ticket types: 1 pickable, 2 locked behind a video, 3 waiting for the draw, 4 drawn
                                for (int i = 0; i < 3; i++) {
                                    TicketBean ticketBean = new TicketBean();
                                    ticketBean.setId(i + 1);
                                    // Slot 1 is always pickable; slots 2 and 3 start locked unless
                                    // their id appears in the saved unlock list.
                                    if (i == 0) {
                                        ticketBean.setType(1);
                                    } else {
                                        ticketBean.setType(2);
                                        if (!TextUtils.isEmpty(video) && video.contains(String.valueOf(ticketBean.getId()))) {
                                            ticketBean.setType(1);
                                        }
                                    }

                                    // A server record whose ticket_type matches this slot number
                                    // overrides the unlock state, so a used ticket never appears
                                    // as pickable or locked.
                                    for (LottoBean bean : lottoBeans) {
                                        if (bean.getTicket_type() == i + 1) {
                                            ticketBean.setYouNumber(bean.getTicket_num());
                                            // The slot id is replaced by the record id, so screens
                                            // opened for types 3 and 4 receive the record id
                                            // rather than the slot number.
                                            ticketBean.setId(bean.getId());
                                            // For example, open_time 1000 with clientDate 400
                                            // gives type 3 with a balance of 600; open_time equal
                                            // to or before clientDate gives type 4.
                                            if (bean.getOpen_time() - clientDate > 0) {
                                                ticketBean.setType(3);
                                                ticketBean.setBalanceTime(bean.getOpen_time() - clientDate);
                                            } else {
                                                ticketBean.setType(4);
                                            }
                                        }
                                    }
                                    mData.add(ticketBean);
                                }
                                // The whole list is replaced, so a full notify is used instead of
                                // per-item updates.
                                mAdapter.setData(mData);
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the slots after returning from the number picker or the result
        // screen, and after a rewarded video.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rewardedVideoAd != null) {
            // Checked for null because the ad object only exists once initListener has run.
            rewardedVideoAd.destroy();
        }
    }
}
