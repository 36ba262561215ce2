/*
 * Lets the user pick six distinct numbers from 1 to 60 for one ticket and submits them to the
 * server. Picks come from taps on a 10-column grid or from random draws. Every pick goes into an
 * ordered list that drives everything else: the highlight type in the grid, the six revealed
 * slots, and which of the random, clear and next buttons are enabled. Submitting sends the numbers
 * in pick order together with the ticket's id as ticket_type. On success the saved unlock list is
 * edited and the screen closes, so the list screen can reload.
 */
package com.peldevo.ggl.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.ggl.R;
import com.peldevo.ggl.adapter.LottoNumberAdapter;
import com.peldevo.ggl.base.BaseActivity;
import com.peldevo.ggl.bean.NumberBean;
import com.peldevo.ggl.bean.TicketBean;
import com.peldevo.ggl.common.GeneralConst;
import com.peldevo.ggl.utils.DialogUtil;
import com.peldevo.ggl.utils.HeaderUtil;
import com.peldevo.ggl.utils.PreferenceUtil;
import com.peldevo.ggl.utils.RandomUtil;
import com.peldevo.ggl.utils.StatisticUtil;
import com.peldevo.ggl.utils.ToastUtil;
import com.peldevo.ggl.view.LoadingDialog;
import com.peldevo.ggl.view.TitleDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class LottoNumberActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRecycler;
    private ImageView randomImage;
    private ImageView nextImage;
    private ImageView cleanImage;
    private LottoNumberAdapter mAdapter;
    private ArrayList<NumberBean> mData;
    /**
     * Picks in selection order, at most six; index 5 is the sixth, special number, and the clear
     * button always removes the last entry.
     */
    private ArrayList<NumberBean> mSelectedData = new ArrayList<>();
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;
    private TextView mTv5;
    private TextView mTv6;
    private TextView mCoverTv1;
    private TextView mCoverTv2;
    private TextView mCoverTv3;
    private TextView mCoverTv4;
    private TextView mCoverTv5;
    private TextView mCoverTv6;
    private TitleDialog titleDialog;
    private TicketBean mBean;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lotto_number;
    }

    @Override
    protected void initView() {
        mRecycler = findViewById(R.id.rv_number);
        randomImage = findViewById(R.id.image_random);
        nextImage = findViewById(R.id.image_next);
        cleanImage = findViewById(R.id.image_clean);
        mTv1 = findViewById(R.id.tv_win_1);
        mTv2 = findViewById(R.id.tv_win_2);
        mTv3 = findViewById(R.id.tv_win_3);
        mTv4 = findViewById(R.id.tv_win_4);
        mTv5 = findViewById(R.id.tv_win_5);
        mTv6 = findViewById(R.id.tv_win_6);
        mCoverTv1 = findViewById(R.id.tv_cover_1);
        mCoverTv2 = findViewById(R.id.tv_cover_2);
        mCoverTv3 = findViewById(R.id.tv_cover_3);
        mCoverTv4 = findViewById(R.id.tv_cover_4);
        mCoverTv5 = findViewById(R.id.tv_cover_5);
        mCoverTv6 = findViewById(R.id.tv_cover_6);
        findViewById(R.id.fl_right).setOnClickListener(this);
        // Reads the tip text from GeneralConst.configBean, so that config must already be loaded
        // before this screen opens.
        titleDialog = new TitleDialog(this, "How to win on lucky me?", GeneralConst.configBean.getLotto_tip());
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initData() {
        // The ticket passed by the list screen; its id is later sent as ticket_type.
        mBean = (TicketBean) getIntent().getSerializableExtra("model");
        mAdapter = new LottoNumberAdapter(this);
        // Ten columns over the 60 numbers built in loadData gives six rows.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 10));
        mRecycler.setAdapter(mAdapter);
        loadData();
    }

    @Override
    protected void initListener() {
        randomImage.setOnClickListener(this);
        nextImage.setOnClickListener(this);
        cleanImage.setOnClickListener(this);
        // Next and clear start disabled; refreshNumberUi enables them once the selection allows
        // it.
        nextImage.setEnabled(false);
        cleanImage.setEnabled(false);
        mAdapter.setOnItemClickListener(new LottoNumberAdapter.onItemClickListener() {
            @Override
            public void onItemClick(NumberBean bean) {
                // The first five picks are marked type 1 and the sixth is marked type 2. Tapping
                // an already selected number while fewer than five are picked re-sets its type but
                // does not add it again. Once six are selected, further taps change nothing.
                if (mSelectedData.size() < 5) {
                    bean.setType(1);
                    if (!bean.isSelect()) {
                        bean.setSelect(true);
                        mSelectedData.add(bean);
                    }
                } else if (mSelectedData.size() < 6 && !bean.isSelect()) {
                    bean.setType(2);
                    bean.setSelect(true);
                    mSelectedData.add(bean);
                }

                // A full notify is needed because a tap may change the highlight of any cell.
                mAdapter.notifyDataSetChanged();
                refreshNumberUi();
            }
        });
    }

    private void loadData() {
        mData = new ArrayList();
        for (int i = 0; i < 60; i++) {
            NumberBean bean = new NumberBean();
            // Numbers are stored as strings "1" to "60", so index i always holds number i + 1;
            // randomNumber relies on this.
            bean.setNumber((i + 1) + "");
            mData.add(bean);
        }
        mAdapter.setData(mData);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_right:
                DialogUtil.showDialog(titleDialog);
                break;
            case R.id.image_random:
                randomNumber();
                refreshNumberUi();
                break;
            case R.id.image_clean:
                // Undoes only the most recent pick and resets its cell to the unselected state.
                if (mSelectedData.size() > 0) {
                    NumberBean numberBean = mSelectedData.get(mSelectedData.size() - 1);
                    numberBean.setSelect(false);
                    numberBean.setType(0);
                    mSelectedData.remove(numberBean);
                }
                mAdapter.notifyDataSetChanged();
                refreshNumberUi();
                break;
            case R.id.image_next:
                submitNumber();
                break;
        }
    }

    private void randomNumber() {
        boolean repeat = false;
        // Draws a value and checks it against current picks; a duplicate triggers another draw by
        // recursion. The random button is disabled once six are picked, which keeps this from
        // being entered with every number taken.
        int number = RandomUtil.getRandomNumber(1, 60);
        for (NumberBean bean : mSelectedData) {
            if (Integer.parseInt(bean.getNumber()) == number) {
                repeat = true;
            }
        }
        if (!repeat) {
            // The drawn value is used as a 1-based index, so number 7 selects mData.get(6).
            NumberBean bean = mData.get(number - 1);
            bean.setSelect(true);
            bean.setNumber(String.valueOf(number));
            // The sixth pick becomes type 2, matching the manual-tap rule; for example, with five
            // picks already made, the next draw gets type 2.
            bean.setType(mSelectedData.size() >= 5 ? 2 : 1);
            mSelectedData.add(bean);
            mAdapter.notifyDataSetChanged();
        } else {
            randomNumber();
        }
    }

    private void refreshNumberUi() {
        // Clear is enabled with at least one pick; next is enabled only at exactly six picks, when
        // random becomes disabled.
        cleanImage.setBackgroundResource(mSelectedData.size() > 0 ? R.drawable.lotto_number_clean2 : R.drawable.lotto_number_clean1);
        cleanImage.setEnabled(mSelectedData.size() > 0);
        nextImage.setBackgroundResource(mSelectedData.size() > 5 ? R.drawable.lotto_number_next2 : R.drawable.lotto_number_next1);
        nextImage.setEnabled(mSelectedData.size() > 5);
        randomImage.setEnabled(mSelectedData.size() <= 5);
        // Each cover is cleared and loses its "?" once its position is filled, so with three picks
        // covers 1 to 3 are clear and 4 to 6 show "?".
        mCoverTv1.setBackgroundResource(mSelectedData.size() >= 1 ? R.drawable.shape_number_clear : R.drawable.shape_number_cover);
        mCoverTv2.setBackgroundResource(mSelectedData.size() >= 2 ? R.drawable.shape_number_clear : R.drawable.shape_number_cover);
        mCoverTv3.setBackgroundResource(mSelectedData.size() >= 3 ? R.drawable.shape_number_clear : R.drawable.shape_number_cover);
        mCoverTv4.setBackgroundResource(mSelectedData.size() >= 4 ? R.drawable.shape_number_clear : R.drawable.shape_number_cover);
        mCoverTv5.setBackgroundResource(mSelectedData.size() >= 5 ? R.drawable.shape_number_clear : R.drawable.shape_number_cover);
        mCoverTv6.setBackgroundResource(mSelectedData.size() >= 6 ? R.drawable.shape_number_clear : R.drawable.shape_number_cover);
        mCoverTv1.setText(mSelectedData.size() >= 1 ? "" : "?");
        mCoverTv2.setText(mSelectedData.size() >= 2 ? "" : "?");
        mCoverTv3.setText(mSelectedData.size() >= 3 ? "" : "?");
        mCoverTv4.setText(mSelectedData.size() >= 4 ? "" : "?");
        mCoverTv5.setText(mSelectedData.size() >= 5 ? "" : "?");
        mCoverTv6.setText(mSelectedData.size() >= 6 ? "" : "?");
        // Shows each pick in its slot in selection order and blanks slots that are not filled,
        // which also resets them after a clear.
        if (mSelectedData.size() >= 1) {
            NumberBean bean = mSelectedData.get(0);
            mTv1.setText(bean.getNumber());
        } else {
            mTv1.setText("");
        }
        if (mSelectedData.size() >= 2) {
            NumberBean bean = mSelectedData.get(1);
            mTv2.setText(bean.getNumber());
        } else {
            mTv2.setText("");
        }
        if (mSelectedData.size() >= 3) {
            NumberBean bean = mSelectedData.get(2);
            mTv3.setText(bean.getNumber());
        } else {
            mTv3.setText("");
        }
        if (mSelectedData.size() >= 4) {
            NumberBean bean = mSelectedData.get(3);
            mTv4.setText(bean.getNumber());
        } else {
            mTv4.setText("");
        }
        if (mSelectedData.size() >= 5) {
            NumberBean bean = mSelectedData.get(4);
            mTv5.setText(bean.getNumber());
        } else {
            mTv5.setText("");
        }
        if (mSelectedData.size() >= 6) {
            NumberBean bean = mSelectedData.get(5);
            mTv6.setText(bean.getNumber());
        } else {
            mTv6.setText("");
        }
    }

    private void submitNumber() {
        // Joins the picks in selection order with commas; for example, picks 5, 12, 33, 41, 50 and
        // 7 give "5,12,33,41,50,7".
        String number = "";
        for (int i = 0; i < mSelectedData.size(); i++) {
            NumberBean bean = mSelectedData.get(i);
            if (i == 0) {
                number = bean.getNumber();
            } else {
                number = number + "," + bean.getNumber();
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ticket_num", number);
            // The ticket id received from the list screen is sent as ticket_type.
            jsonObject.put("ticket_type", mBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same two fields are also passed to the header helper together with the method and
        // path.
        Map map = new HashMap();
        map.put("ticket_num", number);
        map.put("ticket_type", mBean.getId());
        DialogUtil.showDialog(loadingDialog);
        OkHttpUtils.postString()
                .url("https://api.example/lucky/api/users/lotto")
                .content(jsonObject.toString())
                .headers(HeaderUtil.getCommonHeader("POST", "/users/lotto", map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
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
                            // A "code" key in the response means failure; only the message is
                            // shown and the screen stays open.
                            if (jsonObject.has("code")) {
                                ToastUtil.showLongToast(jsonObject.getString("message"));
                            } else {
                                String video = PreferenceUtil.getInstance().readData("video", "video");
                                // Removes the commas from the saved unlock list and then every
                                // occurrence of this ticket's id, and writes the result back.
                                if (!TextUtils.isEmpty(video)) {
                                    video = video.replace(",", "");
                                    video = video.replace(String.valueOf(mBean.getId()), "");
                                    PreferenceUtil.getInstance().writeData("video", "video", video, MODE_PRIVATE);
                                }
                                ToastUtil.showShortToast("Submit Success");
                                StatisticUtil.addAppsFlyerLogger(LottoNumberActivity.this, "lottoPageClick_Tiket" + mBean.getId() + "_CR");
                                Bundle b = new Bundle();
                                b.putString("tiketnumber", String.valueOf(mBean.getId()));
                                StatisticUtil.addLogger(LottoNumberActivity.this, "lottoPickSuccess", b);
                                // Closing returns to the list screen, whose onResume fetches the
                                // records again and shows this ticket as waiting or drawn.
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
