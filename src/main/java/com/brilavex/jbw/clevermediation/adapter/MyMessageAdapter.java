/*
 * Binds each message entry into the me_item_message layout: the sender name with a trailing colon,
 * the message text, a formatted creation time, the avatar, an unread dot, a user-type badge, and
 * either the text or an embedded audio player. convert runs for each bound row and reads only the
 * item and the stored context.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.bean.MeMessageBean;
import com.brilavex.jbw.clevermediation.utils.DateUtils;
import com.brilavex.jbw.clevermediation.utils.BrilaVexAudioRelPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

public class MyMessageAdapter extends BaseQuickAdapter<MeMessageBean.ListBean, BaseViewHolder> {
    private Context context;

    /**
     * The data list goes to the base adapter. The context is kept because convert needs it for the
     * window service and dimension resources.
     */
    public MyMessageAdapter(List data, Context context) {
        super(R.layout.me_item_message, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeMessageBean.ListBean item) {
        helper.setText(R.id.question_author_tv, item.name + ":")
                .setText(R.id.question_title_tv, item.newsContent)
                .setText(R.id.time_id, DateUtils.getTimeFormatText(DateUtils.showDate(item.createTime)));

        // Glide loads the avatar asynchronously into the view, and a failed load shows head_icon
        // instead.
        Glide.with(mContext).load(item.headimgurl)
                .error(R.mipmap.head_icon)
                .crossFade()
                .into((ImageView) helper.getView(R.id.user_favicon));

        // Registers the avatar as a child-click target, so taps on it reach the adapter's
        // item-child click listener rather than the row click.
        helper.addOnClickListener(R.id.user_favicon);
        // newsModel must be non-null here because equals is called on it. Only the value comm sets
        // the subtitle to the replied-to-your-topic text.
        if (item.newsModel.equals("comm")) {
            helper.setText(R.id.futitile, "回复了你的话题");
        }
        ImageView img = helper.getView(R.id.cicle_id);
        // newsIsRead 0 shows the unread dot and 1 hides it. INVISIBLE keeps the dot's space, so
        // the row does not shift. Other values leave the dot unchanged.
        if(item.newsIsRead==0){
            img.setVisibility(View.VISIBLE);
        }else if(item.newsIsRead==1){
            img.setVisibility(View.INVISIBLE);
        }
        ImageView imageView = helper.getView(R.id.jb);
        // Maps userType to a badge: 2 hides it, 6 uses layericon, 7 and 99 use yellow, 98 uses
        // red, 96 and 97 use blue, and any other value hides it.
        if (item.userType == 2) {
            imageView.setVisibility(View.INVISIBLE);
        } else if (item.userType == 6) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.layericon);
        } else if (item.userType == 7) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
        } else if (item.userType == 99) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
        } else if (item.userType == 98) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.red);
        } else if (item.userType == 97||item.userType == 96) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.blue);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
        // newsType 0 is a text message. Any other value hides the text view and gives newsContent
        // to the audio player as its source.
        if (item.newsType == 0) {
            helper.setVisible(R.id.audio_player, false);
            helper.setVisible(R.id.question_title_tv, true);
        } else {
            helper.setVisible(R.id.question_title_tv, false);
            helper.setVisible(R.id.audio_player, true);
            WindowManager wm = (WindowManager)
                    context.getSystemService(Context.WINDOW_SERVICE);
            // getWidth on the default display gives the screen width in pixels, which becomes the
            // player's width. The h dimension is converted to pixels and truncated to an int for
            // its height.
            int width = wm.getDefaultDisplay().getWidth();
            BrilaVexAudioRelPlayer brilaVexAudioPlayer = helper.getView(R.id.audio_player);
            brilaVexAudioPlayer.widthRatio = width;//宽比例
            brilaVexAudioPlayer.heightRatio = (int) context.getResources().getDimension(R.dimen.h);//高比例

            // newsContent serves as both the media source and the title passed to setUp, in list
            // layout mode.
            brilaVexAudioPlayer.setUp(item.newsContent, JCVideoPlayer.SCREEN_LAYOUT_LIST, item.newsContent);
        }
    }
}
