/*
 * Binds mediation case rows for one display type: convert fills views only when the constructor's
 * type is 1, and leaves rows as inflated otherwise. For type 1, it writes institution, acceptance
 * date, mediator, title and area labels, and a status badge. It then shows either text with an
 * optional image or an audio player. Taps on open_thing are registered as child clicks, so the
 * adapter's item-child click listener receives them and no handler exists here.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.bean.HomeBean;
import com.brilavex.jbw.clevermediation.utils.DateUtils;
import com.brilavex.jbw.clevermediation.utils.BrilaVexAudioRelPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

public class MediateListAdapter extends BaseQuickAdapter<HomeBean.ListBean, BaseViewHolder> {

    private Context context;

    /**
     * Display mode from the constructor; convert binds views only when it is 1.
     */
    private int type;

    @SuppressWarnings("unchecked")
    public MediateListAdapter(List data, Context context, int layOut, int type) {
        super(layOut, data);
        this.context = context;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(final BaseViewHolder helper, final HomeBean.ListBean item) {

        // With any other type this method writes nothing, so every row stays as its layout was
        // inflated.
        if (type == 1) {

            final TextView question_judFullName_tv = (TextView) helper.getView(R.id.question_judFullName_tv);
            question_judFullName_tv.setVisibility(View.VISIBLE);
            // getJudiciary() is read without a null check, so every item must carry a judiciary
            // object.
            if (TextUtils.isEmpty(item.getJudiciary().getJudFullName())) {
                question_judFullName_tv.setText("所属机构:" + "暂无");
            } else {
                question_judFullName_tv.setText("所属机构:" + item.getJudiciary().getJudFullName());
            }

            // A null or empty processTime shows the placeholder; otherwise DateUtils parses and
            // formats the value.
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


            // Unlike the labels above, area has no empty check; a null bbsArea is joined into the
            // string as the text null.
            helper.setText(R.id.question_title_tv, item.bbsTitle)
                    .setText(R.id.question_addr_tv, "所属地区:" + item.bbsArea);

            // Registers open_thing as a child click, so the adapter's item-child click listener
            // gets the tap along with this row's position.
            helper.addOnClickListener(R.id.open_thing);

            // Statuses 0 to 4 choose text, colour and background; other values leave the badge as
            // the recycled view last had it.
            if (item.processStatus == 0) {
                TextView sl_id = (TextView) helper.getView(R.id.sl_id);
                sl_id.setText("已受理");
                sl_id.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                sl_id.setBackgroundResource(R.drawable.mediate_style_button);
            } else if (item.processStatus == 2) {
                TextView sl_id = (TextView) helper.getView(R.id.sl_id);
                sl_id.setText("已终止");
                sl_id.setTextColor(context.getResources().getColor(R.color.havestop));
                sl_id.setBackgroundResource(R.drawable.mediate_styley_button);
            } else if (item.processStatus == 1) {
                TextView sl_id = (TextView) helper.getView(R.id.sl_id);
                sl_id.setText("已调解");
                sl_id.setTextColor(context.getResources().getColor(R.color.havefinish));
                sl_id.setBackgroundResource(R.drawable.mediate_styleg_button);
            } else if (item.processStatus == 3) {
                TextView sl_id = (TextView) helper.getView(R.id.sl_id);
                sl_id.setText("其他");
                sl_id.setTextColor(context.getResources().getColor(R.color.other));
                sl_id.setBackgroundResource(R.drawable.mediate_styleother_button);
            } else if (item.processStatus == 4) {
                TextView sl_id = (TextView) helper.getView(R.id.sl_id);
                sl_id.setText("未受理");
                sl_id.setTextColor(context.getResources().getColor(R.color.unaccese));
                sl_id.setBackgroundResource(R.drawable.mediate_styleunaccess_button);
            }

            // bbsType 0 shows text and shows the image only when bbsFirstImg is neither empty nor
            // the literal string "null". Other types hide both and show the audio player.
            if (item.bbsType == 0) {
                helper.setVisible(R.id.audio_player, false);
                helper.setVisible(R.id.question_content_tv, true);
                TextView textView = (TextView) helper.getView(R.id.question_content_tv);
                //如果有图片就显示
                if (!TextUtils.isEmpty(item.bbsFirstImg) && !"null".equals(item.bbsFirstImg)) {
                    helper.setVisible(R.id.first_img, true);
                    // Failed loads fall back to default_banner_icon, and crossFade animates the
                    // image in.
                    Glide.with(mContext)
                            .load(item.bbsFirstImg)
                            .error(R.mipmap.default_banner_icon)  //错误图
                            .crossFade()
                            .into((ImageView) helper.getView(R.id.first_img));
                } else {
                    helper.setVisible(R.id.first_img, false);
                }
                textView.setText(item.bbsDetails);
            } else {
                helper.setVisible(R.id.first_img, false);
                helper.setVisible(R.id.question_content_tv, false);
                helper.setVisible(R.id.audio_player, true);

                WindowManager wm = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE);
                // Default display width in pixels, handed to the player as widthRatio.
                int width = wm.getDefaultDisplay().getWidth();
                //拿到播放器
                BrilaVexAudioRelPlayer brilaVexAudioPlayer = (BrilaVexAudioRelPlayer) helper.getView(R.id.audio_player);
                brilaVexAudioPlayer.widthRatio = width;
                // getDimension returns pixels as a float; the cast truncates it before it becomes
                // heightRatio.
                int height= (int) context.getResources().getDimension(R.dimen.h);
                brilaVexAudioPlayer.heightRatio = height;
                // bbsDetails serves as both the media source and the title, in list layout mode.
                brilaVexAudioPlayer.setUp(item.bbsDetails, JCVideoPlayer.SCREEN_LAYOUT_LIST, item.bbsDetails);
            }
        }

    }

}
