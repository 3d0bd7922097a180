/*
 * Binds a user's forum posts into list rows. Each row gets the date, author, title and counters; a
 * wrapped row of label chips that open LablesQuestionsActivity; a text-or-audio body; and a badge
 * with a source line chosen by userType. The constructor calls getDatas to create the per-position
 * flags in mBooleanArray, which setItemChecked flips the same way the search adapter does.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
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
import com.brilavex.jbw.clevermediation.bean.UserTypeInfos;
import com.brilavex.jbw.clevermediation.utils.DateUtils;
import com.brilavex.jbw.clevermediation.utils.BrilaVexAudioRelPlayer;
import com.brilavex.jbw.clevermediation.view.activity.LablesQuestionsActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are UserTypeInfos.BbsListBean posts, and the layout id comes from the caller.
 */
public class UserTypeInfoTalkAdapter extends BaseQuickAdapter<UserTypeInfos.BbsListBean, BaseViewHolder> {


    private int type;
    private Context context;

    private List<UserTypeInfos.BbsListBean> listData = new ArrayList<>();

    private UserTypeInfos.BbsListBean hasCheckItem;

    /**
     * Per-position flags created by getDatas and written only by setItemChecked.
     */
    private SparseBooleanArray mBooleanArray;
    private boolean isch = true;

    /**
     * data must be non-null, since getDatas reads its size at once.
     */
    public UserTypeInfoTalkAdapter(int layout_id, List data, Context context) {
        super(layout_id, data);
        this.context = context;
        this.type = type;
        listData = data;
        getDatas();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserTypeInfos.BbsListBean item) {

        // releaseTime goes straight to DateUtils.showDate, with no placeholder for an empty value.
        helper.setText(R.id.question_date_tv, DateUtils.getTimeFormatText(DateUtils.showDate(item.releaseTime)));
        helper.setText(R.id.question_author_tv, "话题来自：" + item.name)
                .setText(R.id.question_title_tv, item.bbsTitle)
                .setText(R.id.question_response_tv, "回复(" + item.commNum + ")")
                .setText(R.id.question_share_tv, "分享(" + item.bbsShareNum + ")")
                .setText(R.id.question_collection_tv, "收藏(" + item.collectNum + ")");

        RecyclerView ly = helper.getView(R.id.ry_id);
        FlexboxLayoutManager manager = new FlexboxLayoutManager();
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        ly.setLayoutManager(manager);

        ly.setHasFixedSize(true);
        ly.setNestedScrollingEnabled(false);
        // The expand row and turn_id are hidden here, and no click targets are registered for
        // them.
        helper.setVisible(R.id.open_thing, false);
        helper.setVisible(R.id.turn_id, false);
        LablesQuestiontUserInfoAdapter adapter = new LablesQuestiontUserInfoAdapter(item.labelList, context);
        adapter.openLoadAnimation();
        ly.setAdapter(adapter);
        // The chip list and the handler share item.labelList, so a tapped position maps to the
        // label shown. The activity receives the name as "txt" and the id as "id".
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserTypeInfos.BbsListBean.LabelListBean labelListBean = item.labelList.get(position);
                Intent intent = new Intent(UserTypeInfoTalkAdapter.this.context, LablesQuestionsActivity.class);
                intent.putExtra("txt", labelListBean.labelName);
                intent.putExtra("id", labelListBean.labelId);
                UserTypeInfoTalkAdapter.this.context.startActivity(intent);
            }
        });

        final TextView from = helper.getView(R.id.question_author_from);
        // bbsType 0 is text with an optional first image, skipped when the URL is empty or the
        // text "null". Any other value shows an audio player sized to the display width and
        // R.dimen.h, with homeDetails as both source and title.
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
            // tv_detail is hidden only in the audio branch; the text branch never sets it back to
            // visible.
            helper.setVisible(R.id.tv_detail, false);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            BrilaVexAudioRelPlayer brilaVexAudioPlayer = helper.getView(R.id.audio_player);
            brilaVexAudioPlayer.widthRatio = width;
            brilaVexAudioPlayer.heightRatio = (int) context.getResources().getDimension(R.dimen.h);
            brilaVexAudioPlayer.setUp(item.homeDetails, JCVideoPlayer.SCREEN_LAYOUT_LIST,
                    item.homeDetails);
        }
        Glide.with(mContext).load(item.headimgurl).error(R.mipmap.head_icon).crossFade().into((ImageView) helper.getView(R.id.user_favicon));
        // Types 6, 7 and 99 use the yellow badge, 98 uses red, and 96 and 97 use blue. Each of
        // these also shows the source line.
        final ImageView imageView = helper.getView(R.id.jb);
        // Logs the userType of every bound row at error level.
        Log.e("--main--", item.userType + "mt2");
        // The source text is set only in the branches below. Any other userType hides the badge
        // and the text, as for 2.
        if (item.userType == 2) {
            imageView.setVisibility(View.INVISIBLE);
            from.setVisibility(View.GONE);
        } else if (item.userType == 6) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            from.setVisibility(View.VISIBLE);
            helper.setText(R.id.question_author_from, "家播认证:" + item.comment);
        } else if (item.userType == 7) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            from.setVisibility(View.VISIBLE);
            helper.setText(R.id.question_author_from, "家播认证:" + item.comment);
        } else if (item.userType == 99) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            from.setVisibility(View.VISIBLE);
            helper.setText(R.id.question_author_from, "家播认证:" + item.comment);
        } else if (item.userType == 98) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.red);
            from.setVisibility(View.VISIBLE);
            helper.setText(R.id.question_author_from, "家播认证:" + item.comment);
        } else if (item.userType == 97 || item.userType == 96) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.blue);
            from.setVisibility(View.VISIBLE);
            helper.setText(R.id.question_author_from, "家播认证:" + item.comment);
        } else {
            imageView.setVisibility(View.INVISIBLE);
            from.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the index strings "0" to size-1 and replaces mBooleanArray, which clears every stored
     * flag.
     */
    public List<String> getDatas() {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            datas.add("" + i);
        }
        mBooleanArray = new SparseBooleanArray(datas.size());
        return datas;
    }

    private int mLastCheckedPosition = -1;

    /**
     * A tap on the same position flips isch and stores it. A new position is set to true, the
     * previous one to false, and the new position is recorded. For example, taps on 2, 2, 4 leave
     * flag 2 true, then false, then 4 true with 2 false.
     */
    public void setItemChecked(int position) {
        if (mLastCheckedPosition == position) {
            isch = isch ? false : true;
            mBooleanArray.put(position, isch);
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
