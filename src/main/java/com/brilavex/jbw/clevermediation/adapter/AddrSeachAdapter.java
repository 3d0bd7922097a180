/*
 * Binds area search results to a BaseQuickAdapter list, inflating one shared row layout per area
 * and writing the area's fullName into its text view. The caller supplies the data list.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.bean.SeachAreaBean;

import java.util.List;

/**
 * Rows of the area search: one full area name a row.
 */
public class AddrSeachAdapter extends BaseQuickAdapter<SeachAreaBean.ListBean, BaseViewHolder> {

    public AddrSeachAdapter(List<SeachAreaBean.ListBean> data, Context context) {
        super(R.layout.item_addr_seach_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeachAreaBean.ListBean item) {
        // convert runs for every bound row, recycled ones included, so the text is set on each
        // call.
        helper.setText(R.id.addr_txt, item.fullName);
    }
}
