/*
 * Binds a user's mediation cases (MyMediateBean.ListBean) into rows: acceptance time, title,
 * mediator, area, a status badge chosen by processStatus, and either text with an optional first
 * image or an audio player. All binding happens in convert, one row per call, with no state shared
 * between rows.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.bean.MyMediateBean;
import com.brilavex.jbw.clevermediation.utils.DateUtils;
import com.brilavex.jbw.clevermediation.utils.BrilaVexAudioRelPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

public class MyMediateAdapter extends BaseQuickAdapter<MyMediateBean.ListBean,BaseViewHolder> {

    private Context context;
    private int  type;

    /**
     * The argument order differs from MediatorTalkAdapter: data, context, layout resource, then
     * type.
     */
    public MyMediateAdapter(List data, Context context,int layOut,int type) {
        super(layOut, data);
        this.context = context;
        this.type = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, MyMediateBean.ListBean item) {
        // Unlike MediatorTalkAdapter there is no 暂无 fallback here. String concatenation renders a
        // null mediatorName or bbsArea as the text null.
        helper.setText(R.id.question_time_tv,"受理时间:" + DateUtils.getTimeFormatText(DateUtils.showDate(item.processTime)));
        helper.setText(R.id.question_title_tv,item.bbsTitle)
                .setText(R.id.question_mediate_tv,"调解员:" + item.mediatorName)
                .setText(R.id.question_addr_tv,"所属地区:" + item.bbsArea);
        // Hides the expansion area that the shared row layout contains.
        helper.setVisible(R.id.open_thing,false);

        // The status codes here differ from MediatorTalkAdapter's case rows: 0 未受理, 1 已受理, 2 已调解,
        // 3 已终止, 4 其他. Any other value leaves sl_id unchanged.
        if (item.processStatus == 1){
            TextView sl =  helper.getView(R.id.sl_id);
            sl.setText("已受理");
            sl.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            sl.setBackgroundResource(R.drawable.mediate_style_button);

        }else if (item.processStatus == 3){
            TextView sl =  helper.getView(R.id.sl_id);
            sl.setText("已终止");
            sl.setTextColor(context.getResources().getColor(R.color.havestop));
            sl.setBackgroundResource(R.drawable.mediate_styley_button);

        }else if (item.processStatus == 2){
            TextView sl =  helper.getView(R.id.sl_id);
            sl.setText("已调解");
            sl.setTextColor(context.getResources().getColor(R.color.havefinish));
            sl.setBackgroundResource(R.drawable.mediate_styleg_button);

        }else if (item.processStatus == 4){
            TextView sl =  helper.getView(R.id.sl_id);
            sl.setText("其他");
            sl.setTextColor(context.getResources().getColor(R.color.other));
            sl.setBackgroundResource(R.drawable.mediate_styleother_button);

        }else if (item.processStatus == 0){
            TextView sl =  helper.getView(R.id.sl_id);
            sl.setText("未受理");
            sl.setTextColor(context.getResources().getColor(R.color.unaccese));
            sl.setBackgroundResource(R.drawable.mediate_styleunaccess_button);

        }

        // bbsType 0 means text content; any other value uses the audio player.
        if (item.bbsType == 0){
            helper.setVisible(R.id.audio_player,false);
            helper.setVisible(R.id.question_content_tv,true);
            TextView tv =  helper.getView(R.id.question_content_tv);
            // An empty value and the literal string "null" both count as no image.
            if (TextUtils.isEmpty(item.bbsFirstImg) || "null".equals(item.bbsFirstImg)){
                helper.setVisible(R.id.first_img,false);
                }else {
                helper.setVisible(R.id.first_img,true);
                Glide.with(mContext).load(item.bbsFirstImg).error(R.mipmap.default_banner_icon).crossFade().into((ImageView) helper.getView(R.id.first_img));
            }

            // homeDetails is the text body here and the audio source in the branch below.
            tv.setText(item.homeDetails);


        }else {
            //音频
            helper.setVisible(R.id.first_img,false);
            helper.setVisible(R.id.question_content_tv, false);
            helper.setVisible(R.id.audio_player, true);

            // The player is sized to the default display width, and its height comes from the h
            // dimension.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            BrilaVexAudioRelPlayer brilaVexAudioPlayer = (BrilaVexAudioRelPlayer) helper.getView(R.id.audio_player);
            brilaVexAudioPlayer.widthRatio = width;
            brilaVexAudioPlayer.heightRatio = (int) context.getResources().getDimension(R.dimen.h);
            // homeDetails is both the media source and the title; SCREEN_LAYOUT_LIST puts the
            // player in its in-list layout.
            brilaVexAudioPlayer.setUp(item.homeDetails, JCVideoPlayer.SCREEN_LAYOUT_LIST, item.homeDetails);
        }
    }
}
