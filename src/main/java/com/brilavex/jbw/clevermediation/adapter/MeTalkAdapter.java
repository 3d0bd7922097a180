/*
 * Binds the user's own topics to question_item rows and lets one row at a time expand a nine-step
 * progress list. convert builds that list from the item's processType statuses and shows it, or
 * the collapsed rvsp_id view, according to mBooleanArray. It then fills the text, labels, avatar,
 * text-or-audio content and badge much as LayersTalkAdapter does. Clicking open_thing calls
 * setItemChecked, which updates mBooleanArray and mLastCheckedPosition and redraws the list so
 * convert reapplies the expanded state.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.bean.MeTalk;
import com.brilavex.jbw.clevermediation.bean.ThingsGoBean;
import com.brilavex.jbw.clevermediation.utils.DateUtils;
import com.brilavex.jbw.clevermediation.utils.BrilaVexAudioRelPlayer;
import com.brilavex.jbw.clevermediation.utils.SDCardUtil;
import com.brilavex.jbw.clevermediation.view.activity.LablesQuestionsActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: MeTalkAdapter
 * @Description: 我的话题数据适配类
 */
public class MeTalkAdapter extends BaseQuickAdapter<MeTalk.ListBean, BaseViewHolder> {
    /**
     * Keyed by adapter position; a missing key reads as false, so every row starts collapsed.
     */
    private SparseBooleanArray mBooleanArray;//储存列表item 的选中状态
    /**
     * Holds the same list object passed to the constructor; only its size is read, in getDatas.
     */
    private List<MeTalk.ListBean> listData = new ArrayList<>();
    /**
     * The expanded value last written for mLastCheckedPosition; setItemChecked flips it on
     * repeated clicks of that row.
     */
    private boolean isch = true;
    /**
     * Set on every bind and on each open_thing click, so it holds whichever item was last bound or
     * clicked.
     */
    private MeTalk.ListBean hasCheckItem;
    private int mLastCheckedPosition = -1;//记录上一次被点击的条目
    private Context context;

    /**
     * listData must be assigned before getDatas runs, because getDatas sizes the state array from
     * listData; the list getDatas returns is discarded here.
     */
    public MeTalkAdapter(List data, Context context) {
        super(R.layout.question_item, data);
        this.context = context;
        listData = data;
        //获得数据集的长度，并初始化boolean集合
        getDatas();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MeTalk.ListBean item) {
        hasCheckItem = item;
        //适配步骤列表
        RelativeLayout rv = helper.getView(R.id.open_thing);
        RecyclerView ry = helper.getView(R.id.rv_spinner_list);
        // Overriding the default params makes step views that lack their own layout params span
        // the full width with wrapped height, instead of the stock wrap-content width.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ry.setLayoutManager(layoutManager);
        ry.setNestedScrollingEnabled(false);
        // The nine step names; their order must match the stadu indices below, because step i
        // takes stadu[i].
        String[] str = {"受理登记表", "选定调解员", "同意调解确认书", "调解员声明", "调查记录", "调解记录", "调解协议书", "调解回访记录", "调解卷宗"};
        List<ThingsGoBean> datas = new ArrayList<>();
        // With no processType every step gets status 0. Otherwise each status field fills one
        // slot, so a proAccStatus of 1 with the rest 0 marks only 受理登记表 as 1.
        if (SDCardUtil.isNullOrEmpty(item.processType)) {
            //没有处理进度时，所有步骤状态为0
            datas.clear();
            for (int i = 0; i < str.length; i++) {
                ThingsGoBean step = new ThingsGoBean(str[i], 0);
                datas.add(step);
            }
        } else {
            datas.clear();
            int[] stadu = new int[9];
            stadu[0] = item.processType.proAccStatus;
            stadu[1] = item.processType.proMeditorStatus;
            stadu[2] = item.processType.proAgrStatus;
            stadu[3] = item.processType.proDecStatus;
            stadu[4] = item.processType.proResStatus;
            stadu[5] = item.processType.proMedStatus;
            stadu[6] = item.processType.proPtcStatus;
            stadu[7] = item.processType.proRetStatus;
            stadu[8] = item.processType.proArcStatus;
            for (int i = 0; i < str.length; i++) {
                ThingsGoBean step = new ThingsGoBean(str[i], stadu[i]);
                datas.add(step);
            }
        }
        // A new step adapter is built on each bind, so the list always reflects this item.
        ProblemThingsGoAdapter stepAdapter = new ProblemThingsGoAdapter(datas, context, R.layout.item_thingsgo_list);
        stepAdapter.openLoadAnimation();
        ry.setAdapter(stepAdapter);
        rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at click time, so the toggle uses the row's current
                // position rather than the one it was bound at.
                setItemChecked(helper.getAdapterPosition());
                hasCheckItem = item;
            }
        });
        RelativeLayout rvsp_id = helper.getView(R.id.rvsp_id);

        // The expanded flag is looked up by the row's position. An expanded row shows the step
        // list and hides rvsp_id, and a collapsed row does the opposite, so each bind resets both
        // views.
        if (mBooleanArray.get(helper.getAdapterPosition())) {
            ry.setVisibility(View.VISIBLE);
            rvsp_id.setVisibility(View.GONE);
        } else {
            ry.setVisibility(View.GONE);
            rvsp_id.setVisibility(View.VISIBLE);
        }
        // These ids are registered as child clicks, which the base adapter routes to its
        // item-child click listener rather than handling here.
        helper.addOnClickListener(R.id.turn_id);
        helper.addOnClickListener(R.id.tv_detail);
        // tv_detail shows only when userGradeStatus is 0; unlike LayersTalkAdapter, the audio
        // branch below does not hide it.
        if (item.userGradeStatus == 0) {
            //显示
            helper.setVisible(R.id.tv_detail, true);
        } else {
            //隐藏
            helper.setVisible(R.id.tv_detail, false);
        }
        // TextUtils.isEmpty is true for null as well as "", so a missing area reads 所属地区:暂无.
        if (TextUtils.isEmpty(item.bbsArea)) {
            helper.setText(R.id.addr_id, "所属地区:" + "暂无");
        } else {
            helper.setText(R.id.addr_id, "所属地区:" + item.bbsArea);
        }
        helper.setText(R.id.question_date_tv, DateUtils.getTimeFormatText(DateUtils.showDate((item.releaseTime))));
        helper.addOnClickListener(R.id.audio_player);
        helper.setText(R.id.question_author_tv, "话题来自：" + item.name)
                .setText(R.id.question_title_tv, item.bbsTitle)
                .setText(R.id.question_response_tv, "回复(" + item.commNum + ")")
                .setText(R.id.question_share_tv, "分享(" + item.bbsShareNum + ")")
                .setText(R.id.question_collection_tv, "收藏(" + item.collectNum + ")");
        TextView from = (TextView) helper.getView(R.id.question_author_from);
        RecyclerView ly = helper.getView(R.id.ry_id);
        FlexboxLayoutManager manager = new FlexboxLayoutManager();
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        ly.setLayoutManager(manager);
        ly.setHasFixedSize(true);
        ly.setNestedScrollingEnabled(false);
        // A fresh Flexbox label list is built per bind; a label click sends that label's name and
        // id as the txt and id extras to LablesQuestionsActivity.
        LablesQuestiontMeTalkAdapter adapter = new LablesQuestiontMeTalkAdapter(item.labelList, context);
        adapter.openLoadAnimation();
        ly.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MeTalk.ListBean.LabelListBean labelListBean = item.labelList.get(position);
                Intent intent = new Intent(MeTalkAdapter.this.context, LablesQuestionsActivity.class);
                intent.putExtra("txt", labelListBean.labelName);
                intent.putExtra("id", labelListBean.labelId);
                MeTalkAdapter.this.context.startActivity(intent);
            }
        });
        Glide.with(mContext).load(item.headimgurl)        // 加载图片
                .error(R.mipmap.head_icon) //设置错误图片
                .crossFade()
                .into((ImageView) helper.getView(R.id.user_favicon));        // 指定图片控件
        // Only bbsType 0 is text. In that branch an empty or literal "null" bbsFirstImg hides
        // first_img; any other type shows the audio player instead.
        if (item.bbsType == 0) {
            //文本
            helper.setVisible(R.id.audio_player, false);
            helper.setVisible(R.id.question_content_tv, true);
            TextView textView = helper.getView(R.id.question_content_tv);
            //显示图片
            if (!TextUtils.isEmpty(item.bbsFirstImg) && !"null".equals(item.bbsFirstImg)) {
                helper.setVisible(R.id.first_img, true);
                Glide.with(mContext).load(item.bbsFirstImg)        // 加载图片
                        .error(R.mipmap.default_banner_icon) //设置错误图片
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.first_img));        // 指定图片控件
            } else {
                helper.setVisible(R.id.first_img, false);
            }
            textView.setText(item.homeDetails);
        } else {
            //音频
            helper.setVisible(R.id.first_img, false);
            helper.setVisible(R.id.question_content_tv, false);
            helper.setVisible(R.id.audio_player, true);
            // Before setUp the audio player gets the display width and the h dimension in pixels,
            // with homeDetails passed as both source and trailing argument.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            BrilaVexAudioRelPlayer brilaVexAudioPlayer = helper.getView(R.id.audio_player);
            brilaVexAudioPlayer.widthRatio = width;
            brilaVexAudioPlayer.heightRatio = (int) context.getResources().getDimension(R.dimen.h);
            brilaVexAudioPlayer.setUp(item.homeDetails, JCVideoPlayer.SCREEN_LAYOUT_LIST, item.homeDetails);
        }
        ImageView imageView = helper.getView(R.id.jb);
        helper.addOnClickListener(R.id.user_favicon);
        // Only 6 uses the layericon badge here; 7 and 99 use yellow, 98 red, 96 and 97 blue.
        // Unlisted types hide the badge and the line, as for 2.
        if (item.userType == 2) {
            // 隐藏
            imageView.setVisibility(View.INVISIBLE);
            // The badge goes INVISIBLE and keeps its space, while the author-from line goes GONE.
            from.setVisibility(View.GONE);
        } else if (item.userType == 6) {
            // 使用一种颜色
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.layericon);
            from.setVisibility(View.VISIBLE);
        } else if (item.userType == 7) {
            // 使用一种颜色
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            from.setVisibility(View.VISIBLE);
        } else if (item.userType == 99) {
            // 使用一种颜色
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            from.setVisibility(View.VISIBLE);
        } else if (item.userType == 98) {
            // 使用另外一种颜色
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.red);
            from.setVisibility(View.VISIBLE);
        } else if (item.userType == 97 || item.userType == 96) {
            // 使用另外一种颜色
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.blue);
            from.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
            from.setVisibility(View.GONE);
        }
        // The certification text is written for every userType after the branch, even when the
        // line is hidden.
        helper.setText(R.id.question_author_from, "家播认证:" + item.comment);
    }

    /**
     * For n items in listData, builds the strings "0" to "n-1" and replaces mBooleanArray with an
     * empty array of that capacity, which clears every expanded state.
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
     * Keeps at most one row expanded. Starting with none, clicking row 3 sets 3 true and
     * mLastCheckedPosition to 3. Clicking 3 again flips isch so 3 collapses, and a third click
     * reopens it. Clicking row 5 next sets 5 true and 3 false before the whole list is redrawn.
     */
    public void setItemChecked(int position) {
        //当前条目已点击，直接取反即可
        if (mLastCheckedPosition == position) {
            isch = !isch;
            mBooleanArray.put(position, isch);
            notifyDataSetChanged();
        } else {
            //当前条目还未点击,点击之前需要把上一次点击的条目收起
            mBooleanArray.put(position, true);
            isch = true;
            // Skipped on the first click, when mLastCheckedPosition is still -1 and no row is
            // expanded.
            if (mLastCheckedPosition > -1) {
                mBooleanArray.put(mLastCheckedPosition, false);
                notifyItemChanged(mLastCheckedPosition);
            }
            notifyDataSetChanged();
            // Recorded last, after the previous row has been collapsed.
            mLastCheckedPosition = position;
        }

    }

}
