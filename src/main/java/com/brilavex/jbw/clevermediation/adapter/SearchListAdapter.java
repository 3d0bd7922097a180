/*
 * Binds search results into list rows in one of two layouts, chosen by the type passed to the
 * constructor. For type 1, convert builds a nested vertical list of nine mediation steps with
 * their statuses, a wrapped row of label chips, a text-or-audio body and a userType badge. For
 * type 2, it shows the accepted date, mediator, area, a status tag and the same body. Row
 * expansion is kept per adapter position: the constructor calls getDatas to create mBooleanArray,
 * a tap on open_thing calls setItemChecked to flip entries, and convert reads the entry to show
 * either the step list or rvsp_id.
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
import com.brilavex.jbw.clevermediation.bean.SeachBean;
import com.brilavex.jbw.clevermediation.bean.ThingsGoBean;
import com.brilavex.jbw.clevermediation.utils.DateUtils;
import com.brilavex.jbw.clevermediation.utils.BrilaVexAudioRelPlayer;
import com.brilavex.jbw.clevermediation.utils.SDCardUtil;
import com.brilavex.jbw.clevermediation.view.activity.LablesQuestionsActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are SeachBean.ListBean items. Child views registered with addOnClickListener reach whatever
 * OnItemChildClickListener the owner sets on this adapter.
 */
public class SearchListAdapter extends BaseQuickAdapter<SeachBean.ListBean, BaseViewHolder> {
    /**
     * Selects the binding in convert: 1 for the expandable topic row, 2 for the case row. Any
     * other value binds nothing.
     */
    private int type;
    private Context context;

    /**
     * Holds the same list object the base adapter holds; getDatas reads only its size.
     */
    private List<SeachBean.ListBean> listData = new ArrayList<>();

    private SeachBean.ListBean hasCheckItem;

    /**
     * Holds the expansion flag for each adapter position. Positions that were never put read as
     * false, so rows start collapsed.
     */
    private SparseBooleanArray mBooleanArray;
    /**
     * Shared toggle value used when the same row is tapped repeatedly. It is reset to true
     * whenever a different row is tapped.
     */
    private boolean isch = true;

    /**
     * data must be non-null, because getDatas reads its size at once. Calling getDatas here is
     * what creates mBooleanArray before the first convert reads it.
     */
    public SearchListAdapter(List data, Context context, int layOut, int type) {
        super(layOut, data);
        this.context = context;
        this.type = type;
        listData = data;
        getDatas();
    }

    @Override
    protected void convert(BaseViewHolder helper, SeachBean.ListBean item) {
        hasCheckItem = item;
        // Type 1 and type 2 are separate ifs over the same item, so at most one block runs for a
        // given type.
        if (type == 1) {
            final RelativeLayout rv = helper.getView(R.id.open_thing);
            RecyclerView ry = helper.getView(R.id.rv_spinner_list);
            // Overrides the default item params so each step row spans the full width and wraps
            // its height inside the card.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ry.setLayoutManager(layoutManager);
            // With nested scrolling off, the outer list does the scrolling while the inner step
            // list lays out at full height.
            ry.setNestedScrollingEnabled(false);

            // Title i pairs with status i below, so both arrays must keep the same nine-step
            // order.
            String[] str = new String[9];
            str[0] = "受理登记表";
            str[1] = "选定调解员";
            str[2] = "同意调解确认书";
            str[3] = "调解员声明";
            str[4] = "调查记录";
            str[5] = "调解记录";
            str[6] = "调解协议书";
            str[7] = "调解回访记录";
            str[8] = "调解卷宗";
            List<ThingsGoBean> datas = new ArrayList<>();
            // When SDCardUtil.isNullOrEmpty reports processType empty, every step gets status 0.
            // Otherwise each step takes its matching pro*Status field, e.g. proMedStatus becomes
            // the status of step 5.
            if (SDCardUtil.isNullOrEmpty(item.processType)) {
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
            // A new step adapter is created on every bind, so the nested list reflects the current
            // item rather than a recycled row's data.
            ProblemThingsGoAdapter stepAdapter = new ProblemThingsGoAdapter(datas, context, R.layout.item_thingsgo_list);
            stepAdapter.openLoadAnimation();
            ry.setAdapter(stepAdapter);
            // The click reads getAdapterPosition at tap time, not bind time, so the flag lands on
            // the row's current position.
            rv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setItemChecked(helper.getAdapterPosition());
                    hasCheckItem = item;
                }
            });
            RelativeLayout rvsp_id = helper.getView(R.id.rvsp_id);
            // Expanded rows show the step list and hide rvsp_id, and collapsed rows do the
            // reverse. Both views are set either way because the holder may be recycled from a row
            // in the other state.
            if (mBooleanArray.get(helper.getAdapterPosition())) {
                ry.setVisibility(View.VISIBLE);
                rvsp_id.setVisibility(View.GONE);
            } else {
                ry.setVisibility(View.GONE);
                rvsp_id.setVisibility(View.VISIBLE);
            }
            helper.addOnClickListener(R.id.turn_id);

            // An empty releaseTime shows a placeholder. Otherwise the date goes through
            // DateUtils.showDate and then getTimeFormatText.
            if (TextUtils.isEmpty(item.releaseTime)) {
                helper.setText(R.id.question_date_tv, "暂无");
            } else {
                helper.setText(R.id.question_date_tv, "发布时间:" + DateUtils.getTimeFormatText(DateUtils.showDate(item.releaseTime)));
            }
            if (TextUtils.isEmpty(item.bbsArea)) {
                helper.setText(R.id.addr_id, "所属地区:暂无");
            } else {
                helper.setText(R.id.addr_id, "所属地区:" + item.bbsArea);
            }
            helper.addOnClickListener(R.id.audio_player);
            helper.setText(R.id.question_author_tv, "话题来自：" + item.name)
                    .setText(R.id.question_title_tv, item.bbsTitle)
                    .setText(R.id.question_response_tv, "回复(" + item.commNum + ")")
                    .setText(R.id.question_share_tv, "分享(" + item.bbsShareNum + ")")
                    .setText(R.id.question_collection_tv, "收藏(" + item.collectNum + ")");

            TextView from = helper.getView(R.id.question_author_from);
            RecyclerView ly = helper.getView(R.id.ry_id);
            FlexboxLayoutManager manager = new FlexboxLayoutManager();
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            manager.setAlignItems(AlignItems.STRETCH);
            ly.setLayoutManager(manager);
            ly.setHasFixedSize(true);
            ly.setNestedScrollingEnabled(false);
            // The chip adapter and the click handler both use item.labelList, so a tapped position
            // indexes the same label the chip shows.
            LablesSeachAdapter adapter = new LablesSeachAdapter(item.labelList, context);
            adapter.openLoadAnimation();
            ly.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SeachBean.ListBean.LabelListBean labelListBean = item.labelList.get(position);
                    // Opens the label's question list, passing the label name as "txt" and its id
                    // as "id".
                    Intent intent = new Intent(SearchListAdapter.this.context, LablesQuestionsActivity.class);
                    intent.putExtra("txt", labelListBean.labelName);
                    intent.putExtra("id", labelListBean.labelId);
                    SearchListAdapter.this.context.startActivity(intent);
                }
            });

            Glide.with(mContext).load(item.headimgurl).error(R.mipmap.head_icon).crossFade().into((ImageView) helper.getView(R.id.user_favicon));
            // bbsType 0 is a text post, and any other value is treated as audio. Each branch sets
            // the visibility of first_img, question_content_tv and audio_player, so a recycled row
            // never keeps the other kind's views.
            if (item.bbsType == 0) {
                helper.setVisible(R.id.audio_player, false);
                helper.setVisible(R.id.question_content_tv, true);
                TextView textView = helper.getView(R.id.question_content_tv);
                // The image is shown only when bbsFirstImg is non-empty; the check treats the text
                // "null" the same as a missing URL.
                if (!TextUtils.isEmpty(item.bbsFirstImg) && !"null".equals(item.bbsFirstImg)) {
                    helper.setVisible(R.id.first_img, true);
                    Glide.with(mContext).load(item.bbsFirstImg).error(R.mipmap.default_banner_icon).crossFade().into((ImageView) helper.getView(R.id.first_img));
                } else {
                    helper.setVisible(R.id.first_img, false);
                }
                textView.setText(item.homeDetails);
            } else {
                helper.setVisible(R.id.first_img, false);
                helper.setVisible(R.id.question_content_tv, false);
                helper.setVisible(R.id.audio_player, true);
                // The player is sized to the full default display width and to the height from
                // R.dimen.h. homeDetails serves as both the media source and the title passed to
                // setUp.
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                BrilaVexAudioRelPlayer brilaVexAudioPlayer = helper.getView(R.id.audio_player);
                brilaVexAudioPlayer.widthRatio = width;
                brilaVexAudioPlayer.heightRatio = (int) context.getResources().getDimension(R.dimen.h);
                brilaVexAudioPlayer.setUp(item.homeDetails, JCVideoPlayer.SCREEN_LAYOUT_LIST,
                        item.homeDetails);
            }
            // The badge and the source line depend on userType: 6 uses layericon, 7 and 99 share
            // yellow, 98 uses red, 96 and 97 use blue, and each of these also shows the source
            // line.
            ImageView imageView = helper.getView(R.id.jb);
            helper.addOnClickListener(R.id.user_favicon);
            // A userType not listed here shows no badge and no source line, as for 2.
            if (item.userType == 2) {
                imageView.setVisibility(View.INVISIBLE);
                from.setVisibility(View.GONE);
            } else if (item.userType == 6) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.layericon);
                from.setVisibility(View.VISIBLE);
            } else if (item.userType == 7 ) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.yellow);
                from.setVisibility(View.VISIBLE);
            }else if (item.userType == 99 ) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.yellow);
                from.setVisibility(View.VISIBLE);
            } else if (item.userType == 98) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.red);
                from.setVisibility(View.VISIBLE);
            } else if (item.userType == 97 || item.userType == 96) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.blue);
                from.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
                from.setVisibility(View.GONE);
            }
            // The source text is written for every userType, even when the line was just hidden.
            helper.setText(R.id.question_author_from, "家播认证:" + item.comment);
        }
        // The type 2 row shows the accepted date, title, mediator, area and a coloured status tag.
        if (type == 2) {
            // An empty processTime shows a placeholder instead of being parsed.
            if (TextUtils.isEmpty(item.processTime)) {
                helper.setText(R.id.question_time_tv, "受理日期:暂无");
            } else {
                helper.setText(R.id.question_time_tv, "受理日期:" + DateUtils.getTimeFormatText(DateUtils.showDate(item.processTime)));
            }

            helper.setText(R.id.question_title_tv, item.bbsTitle)
                    .setText(R.id.question_mediate_tv, "调解员:" + item.mediatorName)
                    .setText(R.id.question_addr_tv, "所属地区:" + item.bbsArea);
            // Here open_thing is only a child-click target; it does not toggle expansion as in
            // type 1.
            helper.addOnClickListener(R.id.open_thing);
            // Status 0, 1 and 2 each set the text, colour and background of sl_id. Any other value
            // leaves sl_id as the recycled view last had it.
            if (item.processStatus == 0) {
                TextView textView = helper.getView(R.id.sl_id);
                textView.setText("已受理");
                textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                textView.setBackgroundResource(R.drawable.mediate_style_button);
            } else if (item.processStatus == 1) {
                TextView textView = helper.getView(R.id.sl_id);
                textView.setText("已终止");
                textView.setTextColor(context.getResources().getColor(R.color.havestop));
                textView.setBackgroundResource(R.drawable.mediate_styley_button);
            } else if (item.processStatus == 2) {
                TextView textView = helper.getView(R.id.sl_id);
                textView.setText("已调解");
                textView.setTextColor(context.getResources().getColor(R.color.havefinish));
                textView.setBackgroundResource(R.drawable.mediate_styleg_button);
            }
            // Shows the same text-or-audio body as type 1, without a badge or labels.
            if (item.bbsType == 0) {
                helper.setVisible(R.id.audio_player, false);
                helper.setVisible(R.id.question_content_tv, true);
                TextView textView = helper.getView(R.id.question_content_tv);
                if (!TextUtils.isEmpty(item.bbsFirstImg) && !"null".equals(item.bbsFirstImg)) {
                    helper.setVisible(R.id.first_img, true);
                    Glide.with(mContext).load(item.bbsFirstImg).error(R.mipmap.default_banner_icon).crossFade().into((ImageView) helper.getView(R.id.first_img));
                } else {
                    helper.setVisible(R.id.first_img, false);
                }
                textView.setText(item.homeDetails);
            } else {
                helper.setVisible(R.id.first_img, false);
                helper.setVisible(R.id.question_content_tv, false);
                helper.setVisible(R.id.audio_player, true);
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                BrilaVexAudioRelPlayer brilaVexAudioPlayer = helper.getView(R.id.audio_player);
                brilaVexAudioPlayer.widthRatio = width;
                brilaVexAudioPlayer.heightRatio = (int) context.getResources().getDimension(R.dimen.h);
                brilaVexAudioPlayer.setUp(item.homeDetails, JCVideoPlayer.SCREEN_LAYOUT_LIST,
                        item.homeDetails);
            }
        }
    }

    /**
     * Returns the strings "0" up to size-1, e.g. three items give "0","1","2". Its lasting effect
     * is replacing mBooleanArray with an empty one, so calling it again collapses every row.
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
     * Holds the position of the last row expanded by a tap on a different row; -1 means none yet.
     */
    private int mLastCheckedPosition = -1;

    /**
     * Tapping the same row flips isch and stores it, so repeated taps alternate collapse and
     * expand. Tapping another row expands it and collapses the previous one. Example: tapping 3
     * expands 3, tapping 3 again collapses it, then tapping 5 expands 5, sets 3 to false and
     * records 5.
     */
    public void setItemChecked(int position) {
        if (mLastCheckedPosition == position) {
            isch = isch ? false : true;
            mBooleanArray.put(position, isch);
            // notifyDataSetChanged rebinds every row, so convert rereads all the flags.
            notifyDataSetChanged();
        } else {
            mBooleanArray.put(position, true);
            isch = true;
            if (mLastCheckedPosition > -1) {
                mBooleanArray.put(mLastCheckedPosition, false);
                notifyItemChanged(mLastCheckedPosition);
            }
            notifyDataSetChanged();
            mLastCheckedPosition = position;
        }
    }
}
