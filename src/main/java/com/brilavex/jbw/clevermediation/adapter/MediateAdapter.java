/*
 * Binds each mediation case row: date, mediator, area, institution and title labels, a coloured
 * status badge, and either a text body with an optional image or an audio player. Each row also
 * holds a nested list of nine fixed mediation steps. The step list is rebuilt on every bind from
 * the case's processType and handed to a ProblemThingsGoAdapter. A SparseBooleanArray keyed by
 * adapter position decides which single row shows its step list. The constructor creates that
 * array through getDatas, setItemChecked updates it, and convert reads it, so the array already
 * exists by the first bind.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.bean.HomeBean;
import com.brilavex.jbw.clevermediation.bean.ThingsGoBean;
import com.brilavex.jbw.clevermediation.utils.DateUtils;
import com.brilavex.jbw.clevermediation.utils.BrilaVexAudioRelPlayer;
import com.brilavex.jbw.clevermediation.utils.SDCardUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class MediateAdapter extends BaseQuickAdapter<HomeBean.ListBean, BaseViewHolder> {

    private Context context;

    /**
     * Expanded flag per adapter position. Missing keys read as false, so only positions set true
     * by setItemChecked show their step list.
     */
    private SparseBooleanArray mBooleanArray;
    private List<HomeBean.ListBean> listData = new ArrayList<>();
    private int type;
    /**
     * Position currently expanded, or -1 when none has been chosen yet.
     */
    private int mLastCheckedPosition = -1;

    /**
     * Holds the item last passed to convert or last clicked; every bind overwrites it, so it
     * follows binding order as well as clicks.
     */
    private HomeBean.ListBean hasCheckItem;

    @SuppressWarnings("unchecked")
    public MediateAdapter(List data, Context context, int layOut, int type) {
        super(layOut, data);
        this.context = context;
        this.type = type;
        // listData refers to the same list object given to the constructor, so getDatas sizes the
        // flag array from its length at this moment.
        listData = data;
        getDatas();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(final BaseViewHolder helper, final HomeBean.ListBean item) {

        hasCheckItem = item;

        // A null or empty processTime shows a fixed placeholder label; otherwise DateUtils parses
        // and formats the value.
        if (TextUtils.isEmpty(item.processTime)) {
            helper.setText(R.id.question_time_tv, "受理日期:暂无");
        } else {
            helper.setText(R.id.question_time_tv, "受理日期:" + DateUtils.getTimeFormatText(DateUtils.showDate(item.processTime)));
        }

        if (TextUtils.isEmpty(item.mediatorName)) {
            helper.setText(R.id.question_mediate_tv, "调解员:暂无");
        } else {
            helper.setText(R.id.question_mediate_tv, "调解员:" + item.mediatorName);
        }

        if (TextUtils.isEmpty(item.bbsArea)) {
            helper.setText(R.id.question_addr_tv, "所属地区:暂无");
        } else {
            helper.setText(R.id.question_addr_tv, "所属地区:" + item.bbsArea);
        }

        helper.setText(R.id.question_title_tv, item.bbsTitle);

        final RelativeLayout openThingView = (RelativeLayout) helper.getView(R.id.open_thing);
        openThingView.setVisibility(View.GONE);

        final TextView question_judFullName_tv = (TextView) helper.getView(R.id.question_judFullName_tv);
        question_judFullName_tv.setVisibility(View.VISIBLE);
        // getJudiciary() is dereferenced directly, so each item is expected to carry a judiciary
        // object.
        if (TextUtils.isEmpty(item.getJudiciary().getJudFullName())) {
            question_judFullName_tv.setText("所属机构:" + "暂无");
        } else {
            question_judFullName_tv.setText("所属机构:" + item.getJudiciary().getJudFullName());
        }

        RecyclerView stepList = (RecyclerView) helper.getView(R.id.rv_spinner_list);
        // A new layout manager is made on each bind; its default child params make every step row
        // fill the width and wrap its height.
        LinearLayoutManager linearTimeLayout = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        linearTimeLayout.setOrientation(LinearLayoutManager.VERTICAL);
        stepList.setLayoutManager(linearTimeLayout);
        // With nested scrolling off, the outer list handles the scroll gestures instead of the
        // inner step list.
        stepList.setNestedScrollingEnabled(false);
        // The nine step titles in order; index i here lines up with index i of proType below.
        String[] titles = new String[]{"受理登记表",
                "选定调解员",
                "同意调解确认书",
                "调解员声明",
                "调查记录",
                "调解记录",
                "调解协议书",
                "调解回访记录",
                "调解卷宗"};

        List<ThingsGoBean> datas = new ArrayList<>();
        // With no processType, every step gets status 0. Otherwise each title is paired with its
        // status field by index, e.g. titles[1], the mediator step, takes proMeditorStatus and
        // titles[8] takes proArcStatus.
        if (SDCardUtil.isNullOrEmpty(item.processType)) {
            datas.clear();
            for (int i = 0; i < titles.length; i++) {
                ThingsGoBean step = new ThingsGoBean(titles[i], 0);
                datas.add(step);
            }
        } else {
            datas.clear();
            int[] proType = new int[]{item.processType.proAccStatus, item.processType.proMeditorStatus,
                    item.processType.proAgrStatus, item.processType.proDecStatus, item.processType.proResStatus,
                    item.processType.proMedStatus, item.processType.proPtcStatus, item.processType.proRetStatus, item.processType.proArcStatus};

            for (int i = 0; i < titles.length; i++) {
                ThingsGoBean step = new ThingsGoBean(titles[i], proType[i]);
                datas.add(step);
            }
        }


        // A fresh step adapter on each bind, so the nested list shows this item's steps rather
        // than those of the row the view last held.
        ProblemThingsGoAdapter stepAdapter = new ProblemThingsGoAdapter(datas, context, R.layout.item_thingsgo_list);
        stepAdapter.openLoadAnimation();
        stepList.setAdapter(stepAdapter);

        openThingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the holder's adapter position at click time, not at bind time, so the flag
                // lands on the row's current position.
                setItemChecked(helper.getAdapterPosition());
                hasCheckItem = item;
            }
        });

        // Only the position marked true by setItemChecked expands; every other bound row collapses
        // its step list.
        if (mBooleanArray.get(helper.getAdapterPosition())) {
            stepList.setVisibility(View.VISIBLE);
        } else {
            stepList.setVisibility(View.GONE);
        }

        // Statuses 0 to 4 each set their own text, colour and background; any other value leaves
        // the badge as the recycled view last had it.
        if (item.processStatus == 0) {
            TextView sl_id = (TextView) helper.getView(R.id.sl_id);
            sl_id.setText("已受理");
            sl_id.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            sl_id.setBackgroundResource(R.drawable.mediate_style_button);
        } else if (item.processStatus == 2) {
            TextView sl_id = (TextView) helper.getView(R.id.sl_id);
            sl_id.setText("已终止");
            sl_id.setTextColor(context.getResources().getColor(R.color.havestop));
            sl_id.setBackgroundResource(R.drawable.mediate_styley_button);
        } else if (item.processStatus == 1) {
            TextView sl_id = (TextView) helper.getView(R.id.sl_id);
            sl_id.setText("已调解");
            sl_id.setTextColor(context.getResources().getColor(R.color.havefinish));
            sl_id.setBackgroundResource(R.drawable.mediate_styleg_button);
        } else if (item.processStatus == 3) {
            TextView sl_id = (TextView) helper.getView(R.id.sl_id);
            sl_id.setText("其他");
            sl_id.setTextColor(context.getResources().getColor(R.color.other));
            sl_id.setBackgroundResource(R.drawable.mediate_styleother_button);
        } else if (item.processStatus == 4) {
            TextView sl_id = (TextView) helper.getView(R.id.sl_id);
            sl_id.setText("未受理");
            sl_id.setTextColor(context.getResources().getColor(R.color.unaccese));
            sl_id.setBackgroundResource(R.drawable.mediate_styleunaccess_button);
        }

        // bbsType 0 is a text post whose image shows only when bbsFirstImg is neither empty nor
        // the literal string "null". Any other type hides text and image and shows the audio
        // player.
        if (item.bbsType == 0) {
            helper.setVisible(R.id.audio_player, false);
            helper.setVisible(R.id.question_content_tv, true);
            TextView textView = (TextView) helper.getView(R.id.question_content_tv);
            //如果有图片就显示
            if (!TextUtils.isEmpty(item.bbsFirstImg) && !"null".equals(item.bbsFirstImg)) {
                helper.setVisible(R.id.first_img, true);
                // Glide loads into first_img using the base adapter's mContext and falls back to
                // default_banner_icon if loading fails.
                Glide.with(mContext)
                        .load(item.bbsFirstImg)
                        .error(R.mipmap.default_banner_icon)  //错误图
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.first_img));
            } else {
                helper.setVisible(R.id.first_img, false);
            }
            textView.setText(item.bbsDetails);
        } else {
            helper.setVisible(R.id.first_img, false);
            helper.setVisible(R.id.question_content_tv, false);
            helper.setVisible(R.id.audio_player, true);

            WindowManager wm = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE);
            // The default display width in pixels and the R.dimen.h size in pixels, truncated to
            // int, are set as widthRatio and heightRatio before setUp runs.
            int width = wm.getDefaultDisplay().getWidth();
            BrilaVexAudioRelPlayer brilaVexAudioPlayer = (BrilaVexAudioRelPlayer) helper.getView(R.id.audio_player);
            brilaVexAudioPlayer.widthRatio = width;
            int height= (int) context.getResources().getDimension(R.dimen.h);
            brilaVexAudioPlayer.heightRatio = height;
            // bbsDetails is given as both the media source and the title, in list layout mode.
            brilaVexAudioPlayer.setUp(item.bbsDetails, JCVideoPlayer.SCREEN_LAYOUT_LIST, item.bbsDetails);
        }
    }

    /**
     * Builds one index string per item, "0" to size-1, and replaces the flag array, dropping every
     * earlier expanded flag. mLastCheckedPosition is left unchanged here.
     */
    public List<String> getDatas() {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            datas.add("" + i);
        }
        mBooleanArray = new SparseBooleanArray(datas.size());
        return datas;
    }

    /**
     * Keeps at most one true entry. Trace: the first call with 3 sets 3 true and records 3. A call
     * with 5 sets 5 true, sets 3 false, refreshes item 3 and records 5. Calling with 5 again
     * returns at once.
     */
    public void setItemChecked(int position) {
        //if the item press is have pressed before, return
        if (mLastCheckedPosition == position) return;
        mBooleanArray.put(position, true);
        if (mLastCheckedPosition > -1) {
            mBooleanArray.put(mLastCheckedPosition, false);
            notifyItemChanged(mLastCheckedPosition);
        }
        // Rebinding every row makes convert re-read the flags for all of them, collapsing rows
        // that were open.
        notifyDataSetChanged();
        mLastCheckedPosition = position;
    }
}
