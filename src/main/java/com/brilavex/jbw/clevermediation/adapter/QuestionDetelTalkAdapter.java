/*
 * Binds one comment row of a reply list: date, author, like and dislike counts, up to two nested
 * replies, vote icons, either text or an audio player, and a user badge. convert runs for each
 * bound row and works only on views inside the recycled holder, so a branch that shows a view also
 * sets its siblings' visibility. The passed Context supplies drawables and screen width, while the
 * avatar load goes through the inherited mContext. Clicks on the counts, avatar and lv_id are only
 * registered here and are handled by the adapter's child-click listener.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.bean.TalkBean;
import com.brilavex.jbw.clevermediation.utils.DateUtils;
import com.brilavex.jbw.clevermediation.utils.BrilaVexAudioRelPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

public class QuestionDetelTalkAdapter extends BaseQuickAdapter<TalkBean.ListBean, BaseViewHolder> {
    private Context context ;

    /**
     * The layout is fixed here and the list goes to BaseQuickAdapter as given, so its elements
     * must be TalkBean.ListBean despite the raw List type.
     */
    public QuestionDetelTalkAdapter(List data, Context context) {
        super(R.layout.question_item_talk_chaird, data);
        this.context=context ;
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkBean.ListBean item) {
        // releaseTime goes through DateUtils.showDate and then getTimeFormatText, so the shown
        // text follows whatever those two methods produce.
        helper.setText(R.id.question_date_tv, DateUtils.getTimeFormatText(DateUtils.showDate(item.releaseTime)));
        // The counts are concatenated with an empty string so the CharSequence overload of setText
        // is used rather than one taking an int.
        helper.setText(R.id.question_author_tv, "回复来自：" + item.name)
                .setText(R.id.question_response_tv, "" + item.commLike)
                .setText(R.id.question_share_tv, "" + item.commDisLike)
        ;

        // Registering these ids lets the child-click listener tell which control in which row was
        // pressed.
        helper.addOnClickListener(R.id.question_response_tv);
        helper.addOnClickListener(R.id.question_share_tv);
        helper.addOnClickListener(R.id.user_favicon);
        helper.addOnClickListener(R.id.lv_id);

        TextView zan = (TextView) helper.getView(R.id.question_response_tv);
        TextView cai = (TextView) helper.getView(R.id.question_share_tv);
        TextView talkSize = (TextView) helper.getView(R.id.chirld_talk_size);
        TextView chirld_talk = (TextView) helper.getView(R.id.chirld_talk);
        TextView chirld_talk1 = (TextView) helper.getView(R.id.chirld_talk1);
        RelativeLayout response_id = (RelativeLayout) helper.getView(R.id.response_id);
        // replayCounts picks the layout, but the replies are read from commReplayList by index, so
        // the list must hold at least one entry when the count is 1 and two when it is 2 or more,
        // or get throws IndexOutOfBoundsException.
        String firstReply ;
        // With one reply only the first line shows, and the view-all line stays hidden.
        if (item.replayCounts == 1) {
            response_id.setVisibility(View.VISIBLE);
            chirld_talk.setVisibility(View.VISIBLE);
            chirld_talk1.setVisibility(View.GONE);
            talkSize.setVisibility(View.GONE);
            // Without replayToName the line is just the name, a colon and the content. With name
            // A, content hi, replayToName B and replayToComment ok, Html.fromHtml renders
            // "A：hi//@B：ok" with only "A：" and "//@B：" in the font color.
            if (TextUtils.isEmpty(item.commReplayList.get(0).replayToName)){
                firstReply = "<font color='#3891B6'>" + item.commReplayList.get(0).name
                        + "：</font>" + item.commReplayList.get(0).replayContent;
            }else {
                firstReply = "<font color='#3891B6'>" + item.commReplayList.get(0).name
                        + "：</font>" + item.commReplayList.get(0).replayContent
                        + "<font color='#3891B6'>//@" + item.commReplayList.get(0).replayToName
                        + "：</font>" + item.commReplayList.get(0).replayToComment;
            }
            chirld_talk.setText(Html.fromHtml(firstReply));
            talkSize.setText("查看全部" + item.replayCounts + "条回复");
        } else if (item.replayCounts >= 2) {
            response_id.setVisibility(View.VISIBLE);
            chirld_talk.setVisibility(View.VISIBLE);
            chirld_talk1.setVisibility(View.VISIBLE);
            // Two replies fill both lines, so the view-all line appears only from three on; a
            // count of 5 shows the first two replies and the line carrying 5.
            if (item.replayCounts == 2) {
                talkSize.setVisibility(View.GONE);
            } else if (item.replayCounts > 2) {
                talkSize.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(item.commReplayList.get(0).replayToName)){
                firstReply = "<font color='#3891B6'>" + item.commReplayList.get(0).name
                        + "：</font>" + item.commReplayList.get(0).replayContent;
            }else {
                firstReply = "<font color='#3891B6'>" + item.commReplayList.get(0).name
                        + "：</font>" + item.commReplayList.get(0).replayContent
                        + "<font color='#3891B6'>//@" + item.commReplayList.get(0).replayToName
                        + "：</font>" + item.commReplayList.get(0).replayToComment;
            }
            chirld_talk.setText(Html.fromHtml(firstReply));
            String secondReply ;
            if (TextUtils.isEmpty(item.commReplayList.get(1).replayToName)){
                secondReply= "<font color='#3891B6'>" + item.commReplayList.get(1).name
                        + "：</font>" + item.commReplayList.get(1).replayContent;
            }else {
                secondReply = "<font color='#3891B6'>" + item.commReplayList.get(1).name
                        + "：</font>" + item.commReplayList.get(1).replayContent
                        + "<font color='#3891B6'>//@" + item.commReplayList.get(1).replayToName
                        + "：</font>" + item.commReplayList.get(1).replayToComment;
            }
            chirld_talk1.setText(Html.fromHtml(secondReply));

            talkSize.setText("查看全部" + item.replayCounts + "条回复");
        } else if (item.replayCounts == 0) {
            response_id.setVisibility(View.GONE);
            chirld_talk.setVisibility(View.GONE);
            chirld_talk1.setVisibility(View.GONE);
            talkSize.setVisibility(View.GONE);
        }
        // 0 highlights the like icon, 1 the dislike icon, 2 neither; other values keep the
        // holder's previous icons. Bounds are set to the minimum size because
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the drawable's own
        // bounds.
        if (item.likeOrDisLike == 0) {
            Drawable likeIcon = context.getResources().getDrawable(R.mipmap.zanhighlight);
            likeIcon.setBounds(0, 0, likeIcon.getMinimumWidth(), likeIcon.getMinimumHeight());
            zan.setCompoundDrawables(likeIcon, null, null, null);
            Drawable dislikeIcon = context.getResources().getDrawable(R.mipmap.cai);
            dislikeIcon.setBounds(0, 0, dislikeIcon.getMinimumWidth(), dislikeIcon.getMinimumHeight());
            cai.setCompoundDrawables(dislikeIcon, null, null, null);
        } else if (item.likeOrDisLike == 1) {
            Drawable likeIcon = context.getResources().getDrawable(R.mipmap.zan);
            likeIcon.setBounds(0, 0, likeIcon.getMinimumWidth(), likeIcon.getMinimumHeight());
            zan.setCompoundDrawables(likeIcon, null, null, null);
            Drawable dislikeIcon = context.getResources().getDrawable(R.mipmap.caihighlight);
            dislikeIcon.setBounds(0, 0, dislikeIcon.getMinimumWidth(), dislikeIcon.getMinimumHeight());
            cai.setCompoundDrawables(dislikeIcon, null, null, null);
        } else if (item.likeOrDisLike == 2) {
            Drawable likeIcon = context.getResources().getDrawable(R.mipmap.zan);
            likeIcon.setBounds(0, 0, likeIcon.getMinimumWidth(), likeIcon.getMinimumHeight());
            zan.setCompoundDrawables(likeIcon, null, null, null);
            Drawable dislikeIcon = context.getResources().getDrawable(R.mipmap.cai);
            dislikeIcon.setBounds(0, 0, dislikeIcon.getMinimumWidth(), dislikeIcon.getMinimumHeight());
            cai.setCompoundDrawables(dislikeIcon, null, null, null);
        }

        // commType 1 plays commContent as audio, passing it to the player both as source and as
        // the extra argument; any other value shows it as plain text.
        if (item.commType == 1) {
            helper.setVisible(R.id.question_content_tv, false);
            helper.setVisible(R.id.audio_player, true);

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // The player gets the full display width and a height from R.dimen.h; getDimension
            // returns pixels as a float and the cast truncates, so 48.7 becomes 48.
            int width = wm.getDefaultDisplay().getWidth();
            BrilaVexAudioRelPlayer brilaVexAudioPlayer = (BrilaVexAudioRelPlayer) helper.getView(R.id.audio_player);
            brilaVexAudioPlayer.widthRatio = width;
            brilaVexAudioPlayer.heightRatio = (int) context.getResources().getDimension(R.dimen.h);
            brilaVexAudioPlayer.setUp(item.commContent, JCVideoPlayer.SCREEN_LAYOUT_LIST,
                    item.commContent);
        } else {
            helper.setVisible(R.id.audio_player, false);
            helper.setVisible(R.id.question_content_tv, true);
            helper.setText(R.id.question_content_tv, item.commContent);
        }
        TextView from = (TextView) helper.getView(R.id.question_author_from);

        ImageView imageView = (ImageView) helper.getView(R.id.jb);

        // Type 2 and any unlisted value hide the badge with INVISIBLE, keeping its space, and
        // remove the source line with GONE. 6, 7 and 96 to 99 show both and pick a badge image,
        // with 7 and 99 sharing one and 96 and 97 another.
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

        } else if (item.userType==98){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.red);
            from.setVisibility(View.VISIBLE);
        } else if (item.userType==97){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.blue);
            from.setVisibility(View.VISIBLE);
        }else if (item.userType==96){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.blue);
            from.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
            from.setVisibility(View.GONE);
        }
        helper.setText(R.id.question_author_from, "家播认证:" + item.comment);
        // A failed load shows the head_icon resource instead.
        Glide.with(mContext)
                .load(item.headimgurl)
                .error(R.mipmap.head_icon)
                .crossFade()
                .into((ImageView) helper.getView(R.id.user_favicon));

    }
}
