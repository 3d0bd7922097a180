/*
 * Binds mediation topic entries (MediatorDetleBean.ListBean) into list rows through
 * BaseQuickAdapter's convert, with type choosing between a topic row and an in-progress case row.
 * A topic row builds a nested vertical list of nine named stages from the item's processType
 * statuses, a wrapping label list whose taps open LablesQuestionsActivity, and either text with an
 * optional first image or an audio player. Rows share expansion state through mBooleanArray, isch
 * and mLastCheckedPosition. A tap on open_thing calls setItemChecked, which rewrites that state
 * and refreshes the list, and convert then reads it to show either the stage list or rvsp_id.
 * mBooleanArray must exist before the first bind, so the constructor calls getDatas.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.brilavex.jbw.clevermediation.bean.MediatorDetleBean;
import com.brilavex.jbw.clevermediation.bean.ThingsGoBean;
import com.brilavex.jbw.clevermediation.utils.DateUtils;
import com.brilavex.jbw.clevermediation.utils.BrilaVexAudioRelPlayer;
import com.brilavex.jbw.clevermediation.utils.SDCardUtil;
import com.brilavex.jbw.clevermediation.view.activity.LablesQuestionsActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for mediation topics. type selects the row binding: 1 binds a topic row with an
 * expandable step list, 0 binds an in-progress case row. Any other value binds nothing in convert.
 */
public class MediatorTalkAdapter extends BaseQuickAdapter<MediatorDetleBean.ListBean, BaseViewHolder> {
    /**
     * Used for layout managers, resources, the window service and starting activities.
     */
    private Context context;
    /**
     * Read on every bind; fixed at construction.
     */
    private int type;

    /**
     * Maps adapter position to expanded. A key never written reads as false, so rows start
     * collapsed. Keys are positions rather than items.
     */
    private SparseBooleanArray mBooleanArray;
    /**
     * Holds the same list reference handed to the base adapter; only getDatas reads it, to size
     * mBooleanArray.
     */
    private List<MediatorDetleBean.ListBean> listData = new ArrayList<>();
    /**
     * The expanded value last written for mLastCheckedPosition; setItemChecked flips it when the
     * same row is tapped again.
     */
    private boolean isch = true;
    /**
     * Stays -1 until the first tap, which tells setItemChecked there is no earlier row to
     * collapse.
     */
    private int mLastCheckedPosition = -1; //标记上次点击的Posotion
    /**
     * Overwritten on each type-1 bind and on each open_thing tap, so it holds whichever happened
     * last.
     */
    private MediatorDetleBean.ListBean hasCheckItem;


    /**
     * data must be non-null because getDatas reads its size. Without the getDatas call,
     * mBooleanArray would stay null and the first type-1 bind would fail when it reads the array.
     */
    public MediatorTalkAdapter(int type, int layout_id, List data, Context context) {
        super(layout_id, data);
        this.context = context;
        this.type = type;
        this.listData = data;
        getDatas();

    }

    /**
     * Called by the base adapter for each row bind; a recycled view keeps whatever earlier binds
     * set unless a branch below overwrites it.
     */
    @Override
    protected void convert(BaseViewHolder helper, final MediatorDetleBean.ListBean item) {


        // Topic row: stage list, expansion toggle, labels, content and author badge.
        if (type == 1) {
            hasCheckItem = item;
            RelativeLayout rv = (RelativeLayout) helper.getView(R.id.open_thing);
            //进度条
            RecyclerView ry = (RecyclerView) helper.getView(R.id.rv_spinner_list);
            // Overrides the default child layout params so each stage row spans the full width and
            // wraps its height.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return
                            new RecyclerView.LayoutParams
                                    (RecyclerView.LayoutParams.MATCH_PARENT,
                                            RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ry.setLayoutManager(layoutManager);
            // Disables nested scrolling so the inner list does not take scroll gestures from the
            // outer list it sits in.
            ry.setNestedScrollingEnabled(false);


            // Nine stage names whose order must match stepStatuses below index for index. The loop
            // indexes stepStatuses by stepNames.length, so a shorter status array would throw.
            String[] stepNames = {"受理登记表", "选定调解员", "同意调解确认书", "调解员声明", "调查记录", "调解记录", "调解协议书", "调解回访记录", "调解卷宗"};
            List<ThingsGoBean> datas = new ArrayList<>();
            // When SDCardUtil.isNullOrEmpty reports processType as missing, every stage gets
            // status 0.
            if (SDCardUtil.isNullOrEmpty(item.processType)) {

                datas.clear();
                for (int i = 0; i < stepNames.length; i++) {
                    ThingsGoBean step = new ThingsGoBean(stepNames[i], 0);
                    datas.add(step);
                }

            } else {
                datas.clear();
                // Statuses in the same order as stepNames; for example index 1 pairs 选定调解员 with
                // proMeditorStatus and index 8 pairs 调解卷宗 with proArcStatus.
                int[] stepStatuses = {item.processType.proAccStatus, item.processType.proMeditorStatus, item.processType.proAgrStatus,
                        item.processType.proDecStatus, item.processType.proResStatus, item.processType.proMedStatus, item.processType.proPtcStatus, item.processType.proRetStatus, item.processType.proArcStatus};

                for (int i = 0; i < stepNames.length; i++) {
                    ThingsGoBean step = new ThingsGoBean(stepNames[i], stepStatuses[i]);
                    datas.add(step);
                }
            }

            // A fresh stage adapter is created on every bind, so the stage list always reflects
            // the item just bound.
            ProblemThingsGoAdapter stepAdapter = new ProblemThingsGoAdapter(datas, context, R.layout.item_thingsgo_list);
            stepAdapter.openLoadAnimation();
            ry.setAdapter(stepAdapter);

            // The listener is reattached on every bind. It reads the position when tapped rather
            // than when bound, so it follows the row if items shift.
            rv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setItemChecked(helper.getAdapterPosition());
                    hasCheckItem = item;
                }
            });
            RelativeLayout rvsp_id = (RelativeLayout) helper.getView(R.id.rvsp_id);
            // Expanded shows the stage list and hides rvsp_id; collapsed does the reverse. Both
            // views are set each time so recycled rows do not keep stale visibility.
            if (mBooleanArray.get(helper.getAdapterPosition())) {
                ry.setVisibility(View.VISIBLE);
                rvsp_id.setVisibility(View.GONE);

            } else {
                ry.setVisibility(View.GONE);
                rvsp_id.setVisibility(View.VISIBLE);

            }
            //地址
            if (TextUtils.isEmpty(item.bbsArea)) {
                helper.setText(R.id.addr_id, "所属地区:暂无");
            } else {
                helper.setText(R.id.addr_id, "所属地区:" + item.bbsArea);

            }
            //时间
            helper.setText(R.id.question_date_tv, DateUtils.getTimeFormatText(DateUtils.showDate(item.releaseTime)));

            //来自
            helper.setText(R.id.question_author_tv, "话题来自：" + item.name)
                    .setText(R.id.question_title_tv, item.bbsTitle)
                    .setText(R.id.question_response_tv, "回复(" + item.commNum + ")")
                    .setText(R.id.question_share_tv, "分享(" + item.bbsShareNum + ")")
                    .setText(R.id.question_collection_tv, "收藏(" + item.collectNum + ")");
            // This mode hides turn_id and shows the open_thing toggle area; type 0 hides
            // open_thing instead.
            helper.setVisible(R.id.turn_id,false);

            helper.setVisible(R.id.open_thing,true);
            RecyclerView ly = (RecyclerView) helper.getView(R.id.ry_id);

            // Row direction with wrapping lets labels flow onto extra lines. STRETCH makes items
            // in a line share its height.
            FlexboxLayoutManager manager = new FlexboxLayoutManager();
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            manager.setAlignItems(AlignItems.STRETCH);
            ly.setLayoutManager(manager);
            ly.setHasFixedSize(true);
            ly.setNestedScrollingEnabled(false);
            // The label adapter gets item.labelList, the same list the click handler indexes, so
            // tap positions line up with labels.
            LablesMediatorQuestiontAdapter adapter = new LablesMediatorQuestiontAdapter(item.labelList, context);
            adapter.openLoadAnimation();
            ly.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Sends the tapped label's name as extra "txt" and its id as extra "id".
                    MediatorDetleBean.ListBean.LabelListBean labelListBean = item.labelList.get(position);
                    Intent intent = new Intent(context, LablesQuestionsActivity.class);
                    intent.putExtra("txt", labelListBean.labelName);
                    intent.putExtra("id", labelListBean.labelId);
                    context.startActivity(intent);

                }
            });


            // Visibility is set by userType below; its text is set afterwards in every case.
            TextView from =  helper.getView(R.id.question_author_from);
            // bbsType 0 means text content; any other value takes the audio branch.
            if (item.bbsType == 0) {
                helper.setVisible(R.id.audio_player, false);
                helper.setVisible(R.id.question_content_tv, true);
                TextView tv = (TextView) helper.getView(R.id.question_content_tv);
                // The literal string "null" counts as no image, as does an empty value.
                if (TextUtils.isEmpty(item.bbsFirstImg) || "null".equals(item.bbsFirstImg)) {
                    helper.setVisible(R.id.first_img, false);
                } else {
                    helper.setVisible(R.id.first_img, true);
                    // Glide loads through mContext from the base adapter and shows
                    // default_banner_icon if loading fails.
                    Glide.with(mContext).load(item.bbsFirstImg).error(R.mipmap.default_banner_icon).crossFade().into((ImageView) helper.getView(R.id.first_img));
                }
                // homeDetails is shown as text here. In the audio branch the same field is passed
                // to the player as its source.
                tv.setText(item.homeDetails);

            } else {
                //音频
                helper.setVisible(R.id.first_img, false);
                helper.setVisible(R.id.question_content_tv, false);
                helper.setVisible(R.id.audio_player, true);
                helper.setVisible(R.id.tv_detail, false);
                // The default display width becomes the player's widthRatio, and the dimension
                // resource h becomes its heightRatio.
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                BrilaVexAudioRelPlayer brilaVexAudioPlayer = (BrilaVexAudioRelPlayer) helper.getView(R.id.audio_player);
                brilaVexAudioPlayer.widthRatio = width;
                brilaVexAudioPlayer.heightRatio = (int) context.getResources().getDimension(R.dimen.h);
                // homeDetails serves as both the media source and the title; SCREEN_LAYOUT_LIST
                // puts the player in its in-list layout.
                brilaVexAudioPlayer.setUp(item.homeDetails, JCVideoPlayer.SCREEN_LAYOUT_LIST, item.homeDetails);
            }
            // Shows head_icon when the avatar fails to load.
            Glide.with(mContext).load(item.headimgurl).error(R.mipmap.head_icon).crossFade().into((ImageView) helper.getView(R.id.user_favicon));	//头像
            ImageView imageView = (ImageView) helper.getView(R.id.jb);//头像标
            // Routes avatar taps to the base adapter's child-click listener, set outside this
            // class.
            helper.addOnClickListener(R.id.user_favicon);
            Log.e("--main--", item.userType + "mt2");
            // userType 2 hides the badge and the certification line. Types 6, 7, 99, 98, 97 and 96
            // show both with their own icon. Any other type hides both, as for 2.
            if (item.userType == 2) {
                imageView.setVisibility(View.INVISIBLE);
                from.setVisibility(View.GONE);

            } else if (item.userType == 6) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.layericon);
                from.setVisibility(View.VISIBLE);
            } else if (item.userType == 7) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.yellow);
                from.setVisibility(View.VISIBLE);
            } else if (item.userType == 99) {//调解员
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.yellow);
                from.setVisibility(View.VISIBLE);
            } else if (item.userType == 98) {//管理员
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.red);
                from.setVisibility(View.VISIBLE);
            } else if (item.userType == 97 || item.userType == 96) {//律师,
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.blue);
                from.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
                from.setVisibility(View.GONE);
            }

            // The certification text is written even when userType hid the line.
            if (TextUtils.isEmpty(item.comment)) {
                helper.setText(R.id.question_author_from, "家播认证:暂无");
            } else {
                helper.setText(R.id.question_author_from, "家播认证:" + item.comment);

            }

        } else if (type == 0) {//0进行中
            // Case row: no expansion toggle; shows acceptance date, mediator, area, organisation,
            // status badge and content.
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
            // Hiding open_thing removes the tap target, so setItemChecked is never reached from
            // this mode.
            RelativeLayout rv = (RelativeLayout) helper.getView(R.id.open_thing);
            rv.setVisibility(View.GONE);
            TextView question_judFullName_tv = (TextView) helper.getView(R.id.question_judFullName_tv);
            question_judFullName_tv.setVisibility(View.VISIBLE);
            // item.getJudiciary() must be non-null here, because its full name is read without a
            // check.
            if (TextUtils.isEmpty(item.getJudiciary().getJudFullName())) {
                question_judFullName_tv.setText("所属机构:暂无");
            } else {
                question_judFullName_tv.setText("所属机构:" + item.getJudiciary().getJudFullName());
            }

            // Builds the stage list's layout manager in the same way as type 1.
            RecyclerView ry = (RecyclerView) helper.getView(R.id.rv_spinner_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return
                            new RecyclerView.LayoutParams
                                    (RecyclerView.LayoutParams.MATCH_PARENT,
                                            RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ry.setLayoutManager(layoutManager);
            ry.setNestedScrollingEnabled(false);


            // Stage names and statuses are paired the same way as in type 1.
            String[] stepNames = {"受理登记表", "选定调解员", "同意调解确认书", "调解员声明", "调查记录", "调解记录", "调解协议书", "调解回访记录", "调解卷宗"};
            List<ThingsGoBean> datas = new ArrayList<>();
            if (SDCardUtil.isNullOrEmpty(item.processType)) {

                datas.clear();
                for (int i = 0; i < stepNames.length; i++) {
                    ThingsGoBean step = new ThingsGoBean(stepNames[i], 0);
                    datas.add(step);
                }

            } else {
                datas.clear();
                int[] stepStatuses = {item.processType.proAccStatus, item.processType.proMeditorStatus, item.processType.proAgrStatus,
                        item.processType.proDecStatus, item.processType.proResStatus, item.processType.proMedStatus, item.processType.proPtcStatus, item.processType.proRetStatus, item.processType.proArcStatus};

                for (int i = 0; i < stepNames.length; i++) {
                    ThingsGoBean step = new ThingsGoBean(stepNames[i], stepStatuses[i]);
                    datas.add(step);
                }
            }


            // Here 0 means 已受理, 1 已调解, 2 已终止, 3 其他 and 4 未受理. Any other value leaves sl_id as the
            // layout or an earlier bind set it.
            if (item.processStatus == 0) {
                TextView sl = (TextView) helper.getView(R.id.sl_id);
                sl.setText("已受理");
                sl.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                sl.setBackgroundResource(R.drawable.mediate_style_button);

            }else if (item.processStatus == 2) {
                TextView sl = (TextView) helper.getView(R.id.sl_id);
                sl.setText("已终止");
                sl.setTextColor(context.getResources().getColor(R.color.havestop));
                sl.setBackgroundResource(R.drawable.mediate_styley_button);

            }else if (item.processStatus == 1) {
                TextView sl = (TextView) helper.getView(R.id.sl_id);
                sl.setText("已调解");
                sl.setTextColor(context.getResources().getColor(R.color.havefinish));
                sl.setBackgroundResource(R.drawable.mediate_styleg_button);

            }else if (item.processStatus == 3) {
                TextView sl = (TextView) helper.getView(R.id.sl_id);
                sl.setText("其他");
                sl.setTextColor(context.getResources().getColor(R.color.other));
                sl.setBackgroundResource(R.drawable.mediate_styleother_button);
            }else if (item.processStatus == 4) {
                TextView sl = (TextView) helper.getView(R.id.sl_id);
                sl.setText("未受理");
                sl.setTextColor(context.getResources().getColor(R.color.unaccese));
                sl.setBackgroundResource(R.drawable.mediate_styleunaccess_button);

            }
            // Same split as type 1, but the content and audio source come from bbsDetails.
            if (item.bbsType == 0) {
                helper.setVisible(R.id.audio_player, false);
                helper.setVisible(R.id.question_content_tv, true);
                TextView tv = (TextView) helper.getView(R.id.question_content_tv);
                if (TextUtils.isEmpty(item.bbsFirstImg) || "null".equals(item.bbsFirstImg)) {
                    helper.setVisible(R.id.first_img, false);
                } else {
                    helper.setVisible(R.id.first_img, true);
                    Glide.with(mContext).load(item.bbsFirstImg).error(R.mipmap.default_banner_icon).crossFade().into((ImageView) helper.getView(R.id.first_img));
                }
                // Unlike type 1, this mode shows bbsDetails rather than homeDetails.
                tv.setText(item.bbsDetails);

            } else {
                //音频
                helper.setVisible(R.id.first_img, false);
                helper.setVisible(R.id.question_content_tv, false);
                helper.setVisible(R.id.audio_player, true);
                // Player sizing matches type 1: screen width and the h dimension.
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                BrilaVexAudioRelPlayer brilaVexAudioPlayer = (BrilaVexAudioRelPlayer) helper.getView(R.id.audio_player);
                brilaVexAudioPlayer.widthRatio = width;
                brilaVexAudioPlayer.heightRatio = (int) context.getResources().getDimension(R.dimen.h);
                // bbsDetails is both the media source and the title.
                brilaVexAudioPlayer.setUp(item.bbsDetails, JCVideoPlayer.SCREEN_LAYOUT_LIST, item.bbsDetails);
            }
        }
    }


    /**
     * 得到数据源
     */
    public List<String> getDatas() {
        // Builds the strings "0" to "n-1", one per item; for three items it returns "0", "1", "2".
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            datas.add("" + i);
        }
        // A new, empty array replaces any earlier one, so calling this again collapses every row
        // and forgets past toggles. The size argument is only a starting capacity.
        mBooleanArray = new SparseBooleanArray(datas.size());
        return datas;
    }

    /**
     * 设置Item为选中状态
     *
     * @param position RecyclerView被选中的position
     */
    public void setItemChecked(int position) {
        // 同一位置再次点击则切换展开状态
        if (mLastCheckedPosition == position) {
            // Example: tap row 3 first, so row 3 is set true and becomes mLastCheckedPosition. Tap
            // row 3 again and isch flips to false, collapsing it. A third tap expands it again.
            isch = !isch;//变值
            mBooleanArray.put(position, isch);
            notifyDataSetChanged();
        } else {
            // A new row always opens expanded, and isch is reset to match so the next repeat tap
            // collapses it.
            mBooleanArray.put(position, true);
            isch = true;
            // Skipped on the first tap, when there is no earlier row. Otherwise the earlier row is
            // marked collapsed; e.g. tapping 5 after 3 sets 3 to false.
            if (mLastCheckedPosition > -1) {
                mBooleanArray.put(mLastCheckedPosition, false);
                notifyItemChanged(mLastCheckedPosition); //刷新上次点击的Item
            }
            // A full refresh rebinds every row so convert re-reads mBooleanArray. This also covers
            // the single-item refresh above.
            notifyDataSetChanged();
            // Updated last, so the earlier position can still be collapsed before it is replaced.
            mLastCheckedPosition = position;
        }
    }



}
