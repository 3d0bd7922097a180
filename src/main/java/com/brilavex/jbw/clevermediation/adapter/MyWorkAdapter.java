/*
 * Shows work items as cards with a status label, dates, mediator, area and a body, plus a
 * collapsible nested list of forwarding records. The body is either text with an optional first
 * image or an audio player. Expansion state lives in a SparseBooleanArray keyed by adapter
 * position. The constructor calls getDatas to allocate that array before any bind. Each header tap
 * goes through setItemChecked, and convert reads the array to show or hide the nested list.
 * Opening one card through setItemChecked closes the previously opened one, so taps leave at most
 * one card open.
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.bean.MyWorkBean;
import com.brilavex.jbw.clevermediation.utils.DateUtils;
import com.brilavex.jbw.clevermediation.utils.BrilaVexAudioRelPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class MyWorkAdapter extends BaseQuickAdapter<MyWorkBean.ListBean, BaseViewHolder> {

    private List<MyWorkBean.ListBean> listData = new ArrayList<>();
    private Context context;
    private int type;

    /**
     * By the time this body runs, the field initializers have already set mLastCheckedPosition to
     * -1 and isch to true. getDatas must run here because convert dereferences mBooleanArray. data
     * must be non-null, since getDatas calls size on it.
     */
    public MyWorkAdapter(List data, Context context, int layOut, int type) {
        super(layOut, data);
        this.context = context;
        this.type = type;
        listData = data;
        getDatas();
    }

    /**
     * 数据绑定
     *
     * @param helper
     * @param item
     */
    @Override
    protected void convert(final BaseViewHolder helper, final MyWorkBean.ListBean item) {
        // hasCheckItem is overwritten on every bind and again on every header tap, so it holds
        // whichever row was touched last.
        hasCheckItem = item;
        RelativeLayout rv = (RelativeLayout) helper.getView(R.id.open_thing);
        RecyclerView ry = (RecyclerView) helper.getView(R.id.rv_spinner_list);

        // Overriding generateDefaultLayoutParams makes each forwarding row span the nested list's
        // width while its height wraps its content.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ry.setLayoutManager(layoutManager);
        // With nested scrolling off, the inner list scrolls with the outer card list instead of on
        // its own.
        ry.setNestedScrollingEnabled(false);
        // A new step adapter is built on every bind from this item's forwardList, so a recycled
        // card shows only the current item's records.
        MyWorkStepAdapter myWorkStepAdapter = new MyWorkStepAdapter(item.forwardList, context, R.layout.item_step_list);
        myWorkStepAdapter.openLoadAnimation();
        ry.setAdapter(myWorkStepAdapter);

        rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty forwardList only adds a toast. The toggle below still runs, so the card
                // still expands, with an empty inner list.
                if (item.forwardList.size() <= 0) {
                    Toast.makeText(context, "该话题未转发", Toast.LENGTH_SHORT).show();
                }
                // getAdapterPosition is read at tap time, not bind time. It is the same key that
                // convert uses to look up expansion.
                setItemChecked(helper.getAdapterPosition());
                hasCheckItem = item;
            }
        });

        // A position never put in the array reads as false, so cards start collapsed.
        if (mBooleanArray.get(helper.getAdapterPosition())) {
            ry.setVisibility(View.VISIBLE);
        } else {
            ry.setVisibility(View.GONE);
        }

        // A null or empty processTime shows the word for none after the acceptance-date label, and
        // DateUtils is not called.
        if (TextUtils.isEmpty(item.processTime)) {
            helper.setText(R.id.question_time_tv, "受理日期:" + "暂无");
        } else {
            helper.setText(R.id.question_time_tv, "受理日期:" + DateUtils.getTimeFormatText(DateUtils.showDate(item.processTime)));
        }

        if (TextUtils.isEmpty(item.mediatorName)) {
            helper.setText(R.id.question_mediate_tv, "调解员:" + "暂无");
        } else {
            helper.setText(R.id.question_mediate_tv, "调解员:" + item.mediatorName);
        }
        helper.
                setText(R.id.question_title_tv, item.bbsTitle)
                .setText(R.id.question_addr_tv, "所属地区:" + item.bbsArea)
                .setText(R.id.open_id, "转发记录");
        // processStatus picks the label text, color and background: 0 accepted, 1 mediated, 2
        // terminated, 3 other, 4 not accepted. Any other value leaves sl_id unchanged.
        if (item.processStatus == 0) {
            TextView textView = helper.getView(R.id.sl_id);
            textView.setText("已受理");
            textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            textView.setBackgroundResource(R.drawable.mediate_style_button);
        } else if (item.processStatus == 2) {
            TextView textView = helper.getView(R.id.sl_id);
            textView.setText("已终止");
            textView.setTextColor(context.getResources().getColor(R.color.havestop));
            textView.setBackgroundResource(R.drawable.mediate_styley_button);
        } else if (item.processStatus == 1) {
            TextView textView = helper.getView(R.id.sl_id);
            textView.setText("已调解");
            textView.setTextColor(context.getResources().getColor(R.color.havefinish));
            textView.setBackgroundResource(R.drawable.mediate_styleg_button);
        } else if (item.processStatus == 3) {
            TextView textView = helper.getView(R.id.sl_id);
            textView.setText("其他");
            textView.setTextColor(context.getResources().getColor(R.color.other));
            textView.setBackgroundResource(R.drawable.mediate_styleother_button);
        } else if (item.processStatus == 4) {
            TextView textView = helper.getView(R.id.sl_id);
            textView.setText("未受理");
            textView.setTextColor(context.getResources().getColor(R.color.unaccese));
            textView.setBackgroundResource(R.drawable.mediate_styleunaccess_button);
        }
        // bbsType 0 is a text post. Any other value hides the text and the first image and gives
        // homeDetails to the audio player as its source.
        if (item.bbsType == 0) {
            helper.setVisible(R.id.audio_player, false);
            helper.setVisible(R.id.question_content_tv, true);
            TextView textView = helper.getView(R.id.question_content_tv);
            // The first image is shown only when bbsFirstImg is non-empty and is not the literal
            // string null. A failed load shows default_banner_icon.
            if(!TextUtils.isEmpty(item.bbsFirstImg)&&!"null".equals(item.bbsFirstImg) ){
                helper.setVisible(R.id.first_img,true);
                Glide.with(mContext).load(item.bbsFirstImg)
                        .error(R.mipmap.default_banner_icon)
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.first_img));
            }else{
                helper.setVisible(R.id.first_img,false);
            }
            textView.setText(item.homeDetails);
        } else {
            helper.setVisible(R.id.first_img,false);
            helper.setVisible(R.id.question_content_tv, false);
            helper.setVisible(R.id.audio_player, true);
            WindowManager wm = (WindowManager)
                    context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            BrilaVexAudioRelPlayer brilaVexAudioPlayer = helper.getView(R.id.audio_player);
            brilaVexAudioPlayer.widthRatio = width;//宽比例
            brilaVexAudioPlayer.heightRatio = (int) context.getResources().getDimension(R.dimen.h);//高比例
                String url = item.homeDetails;
            brilaVexAudioPlayer.setUp(url, JCVideoPlayer.SCREEN_LAYOUT_LIST, url);
        }
    }

    private MyWorkBean.ListBean hasCheckItem;
    /**
     * 每个item的布尔状态集合
     */
    private SparseBooleanArray mBooleanArray;
    /**
     * 上一次点击的item的position
     */
    private int mLastCheckedPosition = -1;

    /**
     * 当前item的选择状态
     */
    private boolean isch = true;

    /**
     * 生成状态集合：全部状态都设置为false
     */
    public List<String> getDatas() {
        // Returns the position strings 0 to size-1 and only sizes the array. Every entry reads
        // false until put. For three items it returns "0", "1", "2" and leaves an empty array with
        // capacity 3.
        List<String> mDatas = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            mDatas.add(i + "");
        }
        mBooleanArray = new SparseBooleanArray(mDatas.size());
        return mDatas;
    }

    /**
     * 设置item的展开状态
     *
     * @param position
     */
    public void setItemChecked(int position) {
        // Tapping the same card again flips isch, so repeated taps on position 3 go expanded,
        // collapsed, expanded. Tapping a different card, say 5 after 3, sets 5 true, resets isch
        // to true, sets 3 false and records 5.
        if (mLastCheckedPosition == position) {
            isch = !isch;
            mBooleanArray.put(position, isch);
            notifyDataSetChanged();
        } else {
            mBooleanArray.put(position, true);
            isch = true;
            if (mLastCheckedPosition > -1) {
                mBooleanArray.put(mLastCheckedPosition, false);
                notifyItemChanged(mLastCheckedPosition);//使上次点击过的Item恢复Check之前的显示状态
            }
            notifyDataSetChanged();
            // convert reads only the array and never this field, so updating it after the refresh
            // does not change what is drawn.
            mLastCheckedPosition = position;
        }
    }
}
