/*
 * Binds each LayersInfoBean.BbsListBean item to a row in a BaseQuickAdapter list. convert fills
 * the date, author, title and counters, and builds a wrapping Flexbox list of the item's labels;
 * clicking a label opens LablesQuestionsActivity. It then uses bbsType to pick a text-and-image
 * layout or an audio layout, and uses userType to set the author badge. Images load through Glide,
 * and the audio path gives BrilaVexAudioRelPlayer the screen width before setUp. Nothing is kept
 * between binds except the context passed in.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.bean.LayersInfoBean;
import com.brilavex.jbw.clevermediation.utils.DateUtils;
import com.brilavex.jbw.clevermediation.utils.BrilaVexAudioRelPlayer;
import com.brilavex.jbw.clevermediation.view.activity.LablesQuestionsActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

/**
 * @Title: LayersTalkAdapter
 * @Description: 问题解决数据适配类
 */
public class LayersTalkAdapter extends BaseQuickAdapter<LayersInfoBean.BbsListBean, BaseViewHolder> {
    /**
     * Caller's context, used to start activities and to reach the window service and resources;
     * the Glide calls use the base adapter's mContext instead.
     */
    private Context context;

    /**
     * The caller chooses the row layout id; data is the raw list of BbsListBean items handed to
     * the base adapter.
     */
    public LayersTalkAdapter(int layout_id, List data, Context context) {
        super(layout_id, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LayersInfoBean.BbsListBean item) {

        // Every row hides turn_id and open_thing, so those parts of the row layout never appear in
        // this list.
        helper.setVisible(R.id.turn_id, false);
        helper.setVisible(R.id.open_thing, false);
        // showDate converts releaseTime first, and getTimeFormatText turns that result into the
        // shown text.
        helper.setText(R.id.question_date_tv, DateUtils.getTimeFormatText(DateUtils.showDate((item.releaseTime))));
        // Each counter is written inside its label, so a commNum of 3 reads 回复(3).
        helper.setText(R.id.question_author_tv, "话题来自：" + item.name)
                .setText(R.id.question_title_tv, item.bbsTitle)
                .setText(R.id.question_response_tv, "回复(" + item.commNum + ")")
                .setText(R.id.question_share_tv, "分享(" + item.bbsShareNum + ")")
                .setText(R.id.question_collection_tv, "收藏(" + item.collectNum + ")");
        RecyclerView ly = helper.getView(R.id.ry_id);
        // A new Flexbox manager and label adapter are built on every bind, so a recycled row
        // always shows the current item's labels. ROW with WRAP flows labels left to right and
        // onto a new line when the width runs out.
        FlexboxLayoutManager manager = new FlexboxLayoutManager();
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        ly.setLayoutManager(manager);
        ly.setHasFixedSize(true);
        // With nested scrolling off, the label list does not take part in the outer list's
        // scrolling.
        ly.setNestedScrollingEnabled(false);
        LablesQuestiontLayerInfoAdapter adapter = new LablesQuestiontLayerInfoAdapter(item.labelList, context);
        adapter.openLoadAnimation();
        ly.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes item.labelList, the same list given to the label adapter, so
                // the clicked label's name and id go out as the txt and id extras.
                LayersInfoBean.BbsListBean.LabelListBean labelListBean = item.labelList.get(position);
                Intent intent = new Intent(context, LablesQuestionsActivity.class);
                intent.putExtra("txt", labelListBean.labelName);
                intent.putExtra("id", labelListBean.labelId);
                context.startActivity(intent);
            }
        });
        //区分文本和音频显示不同的布局
        TextView from = (TextView) helper.getView(R.id.question_author_from);
        // Only bbsType 0 is treated as text; every other value takes the audio branch.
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
            helper.setVisible(R.id.tv_detail, false);
            // Before setUp the player gets the full display width and the h dimension, both in
            // pixels. homeDetails is passed both as the media source and as the trailing argument.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            BrilaVexAudioRelPlayer brilaVexAudioPlayer = helper.getView(R.id.audio_player);
            brilaVexAudioPlayer.widthRatio = width;
            brilaVexAudioPlayer.heightRatio = (int) context.getResources().getDimension(R.dimen.h);
            brilaVexAudioPlayer.setUp(item.homeDetails, JCVideoPlayer.SCREEN_LAYOUT_LIST, item.homeDetails);
        }

        // The avatar loads for every row whatever its bbsType or userType.
        Glide.with(mContext).load(item.headimgurl)        // 加载图片
                .error(R.mipmap.head_icon) //设置错误图片
                .crossFade()
                .into((ImageView) helper.getView(R.id.user_favicon));        // 指定图片控件
        ImageView imageView = helper.getView(R.id.jb);
        Log.e("--main--", item.userType + "mt2");
        // userType 6, 7 and 99 share the yellow badge, 98 uses red, and 96 or 97 use blue. Any
        // other value hides the badge and the author line, as for 2.
        if (item.userType == 2) {
            // 隐藏
            imageView.setVisibility(View.INVISIBLE);
            // The badge goes INVISIBLE and keeps its space, while the author-from line goes GONE
            // and collapses.
            from.setVisibility(View.GONE);
        } else if (item.userType == 6) {
            // 使用一种颜色
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            from.setVisibility(View.VISIBLE);
            // The certification text is written only in the badge branches; where the line is
            // hidden, its old text is left as it was.
            helper.setText(R.id.question_author_from, "家播认证:" + item.comment);
        } else if (item.userType == 7) {
            // 使用一种颜色
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            from.setVisibility(View.VISIBLE);
            helper.setText(R.id.question_author_from, "家播认证:" + item.comment);
        } else if (item.userType == 99) {
            // 使用一种颜色
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            from.setVisibility(View.VISIBLE);
            helper.setText(R.id.question_author_from, "家播认证:" + item.comment);
        } else if (item.userType == 98) {
            // 使用另外一种颜色
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.red);
            from.setVisibility(View.VISIBLE);
            helper.setText(R.id.question_author_from, "家播认证:" + item.comment);
        } else if (item.userType == 97 || item.userType == 96) {
            // 使用另外一种颜色
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.blue);
            from.setVisibility(View.VISIBLE);
            helper.setText(R.id.question_author_from, "家播认证:" + item.comment);
        } else {
            imageView.setVisibility(View.INVISIBLE);
            from.setVisibility(View.GONE);
        }

    }
}
