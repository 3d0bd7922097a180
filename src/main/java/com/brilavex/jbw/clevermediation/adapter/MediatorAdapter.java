/*
 * Binds mediator rows with name, an in-progress count and an avatar, plus a check image that marks
 * at most one row as chosen. The checked state is a SparseBooleanArray keyed by adapter position.
 * setItemChecked moves the single true entry and rebinds, and convert reads it to pick the sel or
 * uncheck image. Taps on the star, check and avatar views go to the adapter's item-child click
 * listener.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.text.Html;
import android.util.SparseBooleanArray;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.bean.MediatorBean;

import java.util.ArrayList;
import java.util.List;

public class MediatorAdapter extends BaseQuickAdapter<MediatorBean.ListBean, BaseViewHolder> {

    /**
     * The checked state of each row; getDatas makes it anew.
     */
    private SparseBooleanArray mBooleanArray;
    private List<MediatorBean.ListBean> listData = new ArrayList<>();
    /**
     * Currently checked position, -1 when none.
     */
    private int mLastCheckedPosition = -1;

    public MediatorAdapter(List data) {
        super(R.layout.respose_item, data);
        // listData is the same list object as data, so getDatas sizes its array from the list as
        // it is now.
        this.listData = data;
        getDatas();
    }

    @Override
    protected void convert(BaseViewHolder helper, MediatorBean.ListBean item) {

        helper.setText(R.id.name_id, item.userRealname);
        TextView dealNum = (TextView) helper.getView(R.id.deal_num_id);
        // Html.fromHtml colours only the count and its unit; e.g. userAge 3 shows "3件" in #3891B6
        // after the plain label.
        dealNum.setText(Html.fromHtml("正在调节：" + "<font color='#3891B6'>" + item.userAge + "件" + "</font>"));

        Glide.with(mContext)
                .load(item.userHeadimgurl)
                .error(R.mipmap.head_icon)  //错误图
                .crossFade()
                .into((ImageView) helper.getView(R.id.user_favicon));

        //点击事件
        helper.addOnClickListener(R.id.star_id);
        helper.addOnClickListener(R.id.check_id);
        helper.addOnClickListener(R.id.user_favicon);
        ImageView view = helper.getView(R.id.cicle_id);
        ImageView checkImg = helper.getView(R.id.check_id);
        // Missing positions read false, so every row except the checked one shows the uncheck
        // image.
        if (mBooleanArray.get(helper.getAdapterPosition())) {
            checkImg.setImageResource(R.mipmap.sel);
        } else {
            checkImg.setImageResource(R.mipmap.uncheck);
        }

    }

    /**
     * Drops every checked flag and resets mLastCheckedPosition, so no row shows checked until
     * setItemChecked runs again.
     */
    public List<String> getDatas() {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            datas.add("" + i);
        }
        mBooleanArray = new SparseBooleanArray(datas.size());
        mLastCheckedPosition = -1;
        return datas;
    }

    /**
     * Records position as the single checked row; calling it again with the current position does
     * nothing.
     */
    public void setItemChecked(int position) {
        //if the item press is have pressed before, return
        if (mLastCheckedPosition == position) return;
        mBooleanArray.put(position, true);
        // Clears the previous row so only one stays true; e.g. checking 2 then 4 leaves only 4
        // true and refreshes row 2 before the full rebind.
        if (mLastCheckedPosition > -1) {
            mBooleanArray.put(mLastCheckedPosition, false);
            notifyItemChanged(mLastCheckedPosition);
        }
        notifyDataSetChanged();
        mLastCheckedPosition = position;
    }
}
