/*
 * Binds topic rows in one of two layouts chosen by type: type 1 shows the topic with tag chips and
 * text or audio content, and type 2 adds reply, share and favorite counts plus a collapsible list
 * of nine case steps with their statuses. Type 2 rows open and close through setItemChecked, which
 * records per position in mBooleanArray whether the step list is expanded; convert reads that
 * array on each bind, so the constructor builds it through getDatas before any row is bound. Both
 * layouts end with the same badge logic driven by userType, and nested tag and step lists get a
 * new adapter on each bind.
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
import com.brilavex.jbw.clevermediation.bean.QuestionBean;
import com.brilavex.jbw.clevermediation.bean.ThingsGoBean;
import com.brilavex.jbw.clevermediation.utils.DateUtils;
import com.brilavex.jbw.clevermediation.utils.BrilaVexAudioRelPlayer;
import com.brilavex.jbw.clevermediation.utils.SDCardUtil;
import com.brilavex.jbw.clevermediation.view.activity.LablesQuestionsActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter extends BaseQuickAdapter<QuestionBean.ListBean, BaseViewHolder> {
    /**
     * Only its size is read, once, by getDatas during construction.
     */
    private List<QuestionBean.ListBean> listData = new ArrayList<>();
    /**
     * Set to the bound item on each type 2 bind and to the clicked item in the row click handler,
     * so it holds whichever happened last.
     */
    private QuestionBean.ListBean hasCheckItem;
    /**
     * Keyed by adapter position; true means that row's step list is expanded, and a position never
     * put reads false, so rows start collapsed.
     */
    private SparseBooleanArray mBooleanArray;
    private Context context;
    private int type;
    /**
     * One toggle shared by all rows: it holds the state last written for mLastCheckedPosition and
     * is reset to true whenever a different row is opened.
     */
    private boolean isch = true;
    /**
     * -1 means no row has been clicked yet, so there is no earlier row to collapse.
     */
    private int mLastCheckedPosition = -1;

    /**
     * layOut must contain the view ids used by the chosen type branch; a type other than 1 or 2
     * binds only the badge part. getDatas is called for its side effect of creating mBooleanArray.
     */
    public QuestionListAdapter(List data, Context context, int layOut, int type) {
        super(layOut, data);
        this.context = context;
        this.type = type;
        listData = data;
        getDatas();

    }

    @Override
    protected void convert(final BaseViewHolder helper, final QuestionBean.ListBean item) {
        // Fetched before the type branches because the badge code at the end uses it for every
        // type.
        TextView from = (TextView) helper.getView(R.id.question_author_from);

        if (type == 1) {

            helper.setText(R.id.question_date_tv, "发布时间:" + DateUtils.getTimeFormatText(DateUtils.showDate(item.releaseTime)));
            helper.addOnClickListener(R.id.audio_player);
            helper.setText(R.id.question_author_tv, "话题来自：" + item.name)
                    .setText(R.id.open_id, "所属地区:" + item.bbsArea)
                    .setText(R.id.question_title_tv, item.bbsTitle)
            ;
            // The tag list is rebuilt on each bind: the flexbox manager lays chips in rows that
            // wrap, and nested scrolling is off so the outer list does the scrolling.
            RecyclerView ly = (RecyclerView) helper.getView(R.id.ry_id);
            FlexboxLayoutManager manager = new FlexboxLayoutManager();
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            manager.setAlignItems(AlignItems.STRETCH);
            ly.setLayoutManager(manager);
            ly.setHasFixedSize(true);
            ly.setNestedScrollingEnabled(false);

            LablesQuestiontAdapter adapter = new LablesQuestiontAdapter(item.labelList, context);
            adapter.openLoadAnimation();
            ly.setAdapter(adapter);

            // position comes from the tag adapter, so it indexes item.labelList, the same list
            // that adapter was built on; item is the row bound when the listener was created.
            adapter.setOnItemClickListener(new OnItemClickListener() {


                @Override
                public void onItemClick(BaseQuickAdapter qadapter, View view, int position) {
                    QuestionBean.ListBean.LabelListBean bean = item.labelList.get(position);
                    // Opens LablesQuestionsActivity with the tag name under "txt" and its id under
                    // "id".
                    Intent intent = new Intent(context, LablesQuestionsActivity.class);
                    intent.putExtra("txt", bean.labelName);
                    intent.putExtra("id", bean.labelId);
                    context.startActivity(intent);
                }
            });

            Glide.with(mContext)
                    .load(item.headimgurl)
                    .error(R.mipmap.head_icon)
                    .crossFade()
                    .into((ImageView) helper.getView(R.id.user_favicon));

            // bbsType 0 shows homeDetails as text with an optional first image; any other value
            // plays homeDetails as audio, passed both as source and as extra argument.
            if (item.bbsType == 0) {
                helper.setVisible(R.id.audio_player, false);
                helper.setVisible(R.id.question_content_tv, true);
                TextView textView = (TextView) helper.getView(R.id.question_content_tv);

                // An empty value and the literal text "null" both mean no image, so the view is
                // hidden rather than showing the default banner.
                if (TextUtils.isEmpty(item.bbsFirstImg) || "null".equals(item.bbsFirstImg)) {
                    helper.setVisible(R.id.first_img, false);
                } else {
                    helper.setVisible(R.id.first_img, true);
                    Glide.with(mContext)
                            .load(item.bbsFirstImg)
                            .error(R.mipmap.default_banner_icon)
                            .crossFade()
                            .into((ImageView) helper.getView(R.id.first_img));
                }
                textView.setText(item.homeDetails);
            } else {
                helper.setVisible(R.id.first_img, false);
                helper.setVisible(R.id.question_content_tv, false);
                helper.setVisible(R.id.audio_player, true);
                // Width is the full display width; the height comes from R.dimen.h, truncated from
                // float pixels to int.
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();

                BrilaVexAudioRelPlayer brilaVexAudioPlayer = (BrilaVexAudioRelPlayer) helper.getView(R.id.audio_player);
                brilaVexAudioPlayer.widthRatio = width;
                brilaVexAudioPlayer.heightRatio = (int) context.getResources().getDimension(R.dimen.h);
                brilaVexAudioPlayer.setUp(item.homeDetails, JCVideoPlayer.SCREEN_LAYOUT_LIST,
                        item.homeDetails);
            }
        }
        if (type == 2) {
            hasCheckItem = item;
            RelativeLayout rv = (RelativeLayout) helper.getView(R.id.open_thing);
            final RecyclerView ry = (RecyclerView) helper.getView(R.id.rv_spinner_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ry.setLayoutManager(layoutManager);
            ry.setNestedScrollingEnabled(false);

            // Step names in fixed order; index i here pairs with index i of stadu, so both arrays
            // must keep the same order and length of nine.
            final String[] str = {"受理登记表", "选定调解员", "同意调解确认书", "调解员声明", "调查记录", "调解记录", "调解协议书", "调解回访记录", "调解卷宗"};
            List<ThingsGoBean> datas = new ArrayList<>();
            // When SDCardUtil.isNullOrEmpty reports processType empty, every step gets status 0;
            // otherwise the nine status fields are copied in the order of str, so proAccStatus
            // goes to the first step and proArcStatus to the ninth.
            if (SDCardUtil.isNullOrEmpty(item.processType)) {
                datas.clear();
                for (int i = 0; i < str.length; i++) {
                    ThingsGoBean step = new ThingsGoBean(str[i], 0);
                    datas.add(step);
                }
            } else {
                datas.clear();
                int[] stadu = {item.processType.proAccStatus, item.processType.proMeditorStatus, item.processType.proAgrStatus, item.processType.proDecStatus,
                        item.processType.proResStatus, item.processType.proMedStatus, item.processType.proPtcStatus, item.processType.proRetStatus,
                        item.processType.proArcStatus};
                for (int i = 0; i < str.length; i++) {
                    ThingsGoBean step = new ThingsGoBean(str[i], stadu[i]);
                    datas.add(step);
                }
            }
            // Each ThingsGoBean is rendered by the step adapter with item_thingsgo_list.
            ProblemThingsGoAdapter stepAdapter = new ProblemThingsGoAdapter(datas, context, R.layout.item_thingsgo_list);
            stepAdapter.openLoadAnimation();
            ry.setAdapter(stepAdapter);
            // The click reads the holder's adapter position at click time rather than one captured
            // at bind time, so it still matches the row after the list shifts.
            rv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setItemChecked(helper.getAdapterPosition());
                    hasCheckItem = item;
                }
            });
            RelativeLayout rvsp_id = (RelativeLayout) helper.getView(R.id.rvsp_id);
            // Expanded rows show the step list and hide rvsp_id, collapsed rows the reverse;
            // because setItemChecked calls notifyDataSetChanged, this bind is where a toggle
            // becomes visible.
            if (mBooleanArray.get(helper.getAdapterPosition())) {
                ry.setVisibility(View.VISIBLE);
                rvsp_id.setVisibility(View.GONE);
            } else {
                ry.setVisibility(View.GONE);
                rvsp_id.setVisibility(View.VISIBLE);
            }

            // turn_id and audio_player clicks are passed to the adapter's child-click listener.
            helper.addOnClickListener(R.id.turn_id);
            helper.setText(R.id.question_date_tv, "发布时间:" + DateUtils.getTimeFormatText(DateUtils.showDate(item.releaseTime)));
            helper.addOnClickListener(R.id.audio_player);
            // Counts are built into labels with the number in parentheses, so a commNum of 3 shows
            // as "回复(3)".
            helper.setText(R.id.question_author_tv, "话题来自：" + item.name)
                    .setText(R.id.question_title_tv, item.bbsTitle)
                    .setText(R.id.addr_id, "所属地区:" + item.bbsArea)
                    .setText(R.id.question_response_tv, "回复(" + item.commNum + ")")
                    .setText(R.id.question_share_tv, "分享(" + item.bbsShareNum + ")")
                    .setText(R.id.question_collection_tv, "收藏(" + item.collectNum + ")");
            // Same tag list setup and click behavior as in type 1, here for the type 2 layout.
            RecyclerView ly = (RecyclerView) helper.getView(R.id.ry_id);
            FlexboxLayoutManager manager = new FlexboxLayoutManager();
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            manager.setAlignItems(AlignItems.STRETCH);
            ly.setLayoutManager(manager);
            ly.setHasFixedSize(true);
            ly.setNestedScrollingEnabled(false);

            LablesQuestiontAdapter adapter = new LablesQuestiontAdapter(item.labelList, context);
            adapter.openLoadAnimation();
            ly.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {


                @Override
                public void onItemClick(BaseQuickAdapter qadapter, View view, int position) {
                    QuestionBean.ListBean.LabelListBean bean = item.labelList.get(position);
                    Intent intent = new Intent(context, LablesQuestionsActivity.class);
                    intent.putExtra("txt", bean.labelName);
                    intent.putExtra("id", bean.labelId);
                    context.startActivity(intent);
                }
            });

            Glide.with(mContext)
                    .load(item.headimgurl)
                    .error(R.mipmap.head_icon)
                    .crossFade()
                    .into((ImageView) helper.getView(R.id.user_favicon));

            // Same text, image and audio rules as in type 1.
            if (item.bbsType == 0) {
                helper.setVisible(R.id.audio_player, false);
                helper.setVisible(R.id.question_content_tv, true);
                TextView textView = (TextView) helper.getView(R.id.question_content_tv);
                if (TextUtils.isEmpty(item.bbsFirstImg) || "null".equals(item.bbsFirstImg)) {
                    helper.setVisible(R.id.first_img, false);
                } else {
                    helper.setVisible(R.id.first_img, true);
                    Glide.with(mContext)
                            .load(item.bbsFirstImg)
                            .error(R.mipmap.default_banner_icon)
                            .crossFade()
                            .into((ImageView) helper.getView(R.id.first_img));
                }
                textView.setText(item.homeDetails);
            } else {
                helper.setVisible(R.id.first_img, false);
                helper.setVisible(R.id.question_content_tv, false);
                helper.setVisible(R.id.audio_player, true);
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();

                BrilaVexAudioRelPlayer brilaVexAudioPlayer = (BrilaVexAudioRelPlayer) helper.getView(R.id.audio_player);
                brilaVexAudioPlayer.widthRatio = width;
                brilaVexAudioPlayer.heightRatio = (int) context.getResources().getDimension(R.dimen.h);
                brilaVexAudioPlayer.setUp(item.homeDetails, JCVideoPlayer.SCREEN_LAYOUT_LIST,
                        item.homeDetails);
            }
        }

        // Only the listed userType values show the badge and the certification line. Any other
        // value hides both, as for 2.
        ImageView imageView = (ImageView) helper.getView(R.id.jb);
        // The avatar click is registered for every type, including ones that match neither branch.
        helper.addOnClickListener(R.id.user_favicon);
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

        } else if (item.userType == 99) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            from.setVisibility(View.VISIBLE);

        } else if (item.userType == 98) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.red);
            from.setVisibility(View.VISIBLE);
        } else if (item.userType == 97) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.blue);
            from.setVisibility(View.VISIBLE);
        } else if (item.userType == 96) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.blue);
            from.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
            from.setVisibility(View.GONE);
        }
        // The certification text is written on each bind even when its line is hidden.
        helper.setText(R.id.question_author_from, "家播认证:" + item.comment);

    }

    /**
     * 根据构造方法传进来的数据集合的长度 创建用于记录各item展开状态的SparseBooleanArray
     *
     * @return datas 与传进来的集合长度一致的位置字符串List
     */
    public List<String> getDatas() {

        List<String> datas = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            datas.add("" + i);
        }
        // The constructor argument is only an initial capacity; it does not limit which positions
        // can be put later.
        mBooleanArray = new SparseBooleanArray(datas.size());
        return datas;
    }

    /**
     * Tracing from all rows collapsed: clicking row 3 opens it (isch true, last 3); clicking 3
     * again flips isch to false and closes it; clicking 5 then opens 5, closes 3 and makes 5 the
     * last. Switching rows always closes the previous one, so this method leaves at most one row
     * open.
     */
    public void setItemChecked(int position) {
//        用于判断当前item是否与之前点击的item一致
        if (mLastCheckedPosition == position) {
//            如果一致则切换展开状态。
            isch = !isch;
            mBooleanArray.put(position, isch);
            // Rebinds every row so convert redraws the toggled state.
            notifyDataSetChanged();
        } else {   //当前点击的item与之前的不同
            mBooleanArray.put(position, true);
            isch = true;
            if (mLastCheckedPosition > -1) {
                mBooleanArray.put(mLastCheckedPosition, false);
                notifyItemChanged(mLastCheckedPosition);
            }

            notifyDataSetChanged();
            // Recorded after the notify calls; the next click compares against this to decide
            // between toggling and switching rows.
            mLastCheckedPosition = position;
        }
    }
}
