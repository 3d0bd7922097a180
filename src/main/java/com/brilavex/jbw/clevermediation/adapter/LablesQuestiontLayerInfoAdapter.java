/*
 * Binds the labels of a topic in a layer-info list to chip views, one chip per label. Each chip is
 * inflated from item_lables_adapter and shows the label's name.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.bean.LayersInfoBean;

import java.util.List;

/**
 * Label chips of a row; the caller's item click opens LablesQuestionsActivity with the label.
 */
public class LablesQuestiontLayerInfoAdapter extends BaseQuickAdapter<LayersInfoBean.BbsListBean.LabelListBean, BaseViewHolder> {

    public LablesQuestiontLayerInfoAdapter(List<LayersInfoBean.BbsListBean.LabelListBean> data, Context context) {
        super(R.layout.item_lables_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LayersInfoBean.BbsListBean.LabelListBean item) {
        // Called for every bound chip, including recycled ones, so the text is rewritten each
        // time.
        helper.setText(R.id.lable_txt, item.labelName);
    }
}
