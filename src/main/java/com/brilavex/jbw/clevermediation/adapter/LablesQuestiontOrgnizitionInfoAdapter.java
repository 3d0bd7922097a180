/*
 * Binds the labels of a topic in an organization-info list to chip views, one chip per label. Each
 * chip is inflated from item_lables_adapter and shows only the label's name.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.bean.OrgnizationInfoBean;

import java.util.List;

/**
 * Label chips of a row; the caller's item click opens LablesQuestionsActivity with the label.
 */
public class LablesQuestiontOrgnizitionInfoAdapter extends BaseQuickAdapter<OrgnizationInfoBean.BbsListBean.LabelListBean, BaseViewHolder> {

    public LablesQuestiontOrgnizitionInfoAdapter(List<OrgnizationInfoBean.BbsListBean.LabelListBean> data, Context context) {
        super(R.layout.item_lables_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgnizationInfoBean.BbsListBean.LabelListBean item) {
        // Called for every bound chip, recycled ones included, so the name shown always belongs to
        // the current label.
        helper.setText(R.id.lable_txt, item.labelName);
    }
}
