/*
 * Renders topic posts on an organization's info page. Each row shows the author, formatted release
 * date, title, reply/share/collect counts, label tags, a text or audio body, the avatar and a
 * user-type badge with an origin line. Each bind builds a fresh wrapping flexbox list of the
 * item's labels, and tapping a label opens LablesQuestionsActivity for it. The layout's open_thing
 * and turn_id views are hidden on every bind.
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
import com.brilavex.jbw.clevermediation.bean.OrgnizationInfoBean;
import com.brilavex.jbw.clevermediation.utils.DateUtils;
import com.brilavex.jbw.clevermediation.utils.BrilaVexAudioRelPlayer;
import com.brilavex.jbw.clevermediation.view.activity.LablesQuestionsActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

public class OrgnazitionTalkAdapter extends BaseQuickAdapter<OrgnizationInfoBean.BbsListBean, BaseViewHolder> {

    private Context context;

    public OrgnazitionTalkAdapter(int layout_id, List data, Context context) {
        super(layout_id, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrgnizationInfoBean.BbsListBean item) {
        helper.setVisible(R.id.open_thing, false);
        helper.setVisible(R.id.turn_id, false);
        helper.setText(R.id.question_date_tv, DateUtils.getTimeFormatText(DateUtils.showDate(item.releaseTime)));

        // Counts are concatenated into the labels, so 5 replies shows as 回复(5).
        helper.setText(R.id.question_author_tv, "话题来自：" + item.name)
                .setText(R.id.question_title_tv, item.bbsTitle)
                .setText(R.id.question_response_tv, "回复(" + item.commNum + ")")
                .setText(R.id.question_share_tv, "分享(" + item.bbsShareNum + ")")
                .setText(R.id.question_collection_tv, "收藏(" + item.collectNum + ")");
        RecyclerView ly = helper.getView(R.id.ry_id);
        // ROW direction with WRAP places label chips left to right and starts a new line when the
        // width runs out. STRETCH makes the chips on one line share that line's height.
        FlexboxLayoutManager manager = new FlexboxLayoutManager();
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        ly.setLayoutManager(manager);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its size. With
        // nested scrolling off, it scrolls with the outer list.
        ly.setHasFixedSize(true);
        ly.setNestedScrollingEnabled(false);
        // A new label adapter per bind keeps the tags tied to this item even when the row view is
        // recycled.
        LablesQuestiontOrgnizitionInfoAdapter adapter = new LablesQuestiontOrgnizitionInfoAdapter(item.labelList, context);
        adapter.openLoadAnimation();
        ly.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes item.labelList, the same list given to the label adapter, so
                // the tapped chip and the looked-up label match. The label name and id go to the
                // activity under the keys txt and id.
                OrgnizationInfoBean.BbsListBean.LabelListBean labelListBean = item.labelList.get(position);
                Intent intent = new Intent(context, LablesQuestionsActivity.class);
                intent.putExtra("txt", labelListBean.labelName);
                intent.putExtra("id", labelListBean.labelId);
                context.startActivity(intent);
            }
        });
        // from shows item.comment only for badged user types. The badge branch below sets its
        // visibility.
        TextView from = helper.getView(R.id.question_author_from);


        // bbsType 0 is text with an optional first image. Other values give homeDetails to the
        // audio player as its source and also hide tv_detail.
        if (item.bbsType == 0) {
            helper.setVisible(R.id.audio_player, false);
            helper.setVisible(R.id.question_content_tv, true);
            TextView textView = helper.getView(R.id.question_content_tv);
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
        }else {
            helper.setVisible(R.id.first_img,false);
            helper.setVisible(R.id.question_content_tv, false);
            helper.setVisible(R.id.audio_player, true);
            helper.setVisible(R.id.tv_detail, false);
            WindowManager wm = (WindowManager)
                    context.getSystemService(Context.WINDOW_SERVICE);
            // The screen width in pixels becomes the player's width, and the h dimension,
            // truncated to int, becomes its height.
            int width = wm.getDefaultDisplay().getWidth();
            BrilaVexAudioRelPlayer brilaVexAudioPlayer = helper.getView(R.id.audio_player);
            brilaVexAudioPlayer.widthRatio = width;//宽比例
            brilaVexAudioPlayer.heightRatio = (int) context.getResources().getDimension(R.dimen.h);//高比例

            brilaVexAudioPlayer.setUp(item.homeDetails, JCVideoPlayer.SCREEN_LAYOUT_LIST, item.homeDetails);
        }
        Glide.with(mContext).load(item.headimgurl)
                .error(R.mipmap.head_icon)
                .crossFade()
                .into((ImageView) helper.getView(R.id.user_favicon));
        ImageView imageView = helper.getView(R.id.jb);
        // Logs userType at error level under the tag --main-- on every bind.
        Log.e("--main--",item.userType+"mt2");
        // userType 2 and unlisted values hide the badge and remove the origin line with GONE.
        // Types 6, 7 and 99 get yellow, 98 gets red, and 96 and 97 get blue, each with
        // item.comment shown under the author. Type 6 is yellow here, whereas MyMessageAdapter
        // gives it layericon.
        if (item.userType == 2) {
            imageView.setVisibility(View.INVISIBLE);
            from.setVisibility(View.GONE);
        } else if (item.userType == 6) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            from.setVisibility(View.VISIBLE);
            helper.setText(R.id.question_author_from, item.comment);
        } else if (item.userType == 7) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            from.setVisibility(View.VISIBLE);
            helper.setText(R.id.question_author_from, item.comment);
        } else if (item.userType == 99) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            from.setVisibility(View.VISIBLE);
            helper.setText(R.id.question_author_from, item.comment);
        } else if (item.userType == 98) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.red);
            from.setVisibility(View.VISIBLE);
            helper.setText(R.id.question_author_from, item.comment);
        } else if (item.userType == 97||item.userType == 96) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.blue);
            from.setVisibility(View.VISIBLE);
            helper.setText(R.id.question_author_from, item.comment);
        } else {
            imageView.setVisibility(View.INVISIBLE);
            from.setVisibility(View.GONE);
        }
    }
}
