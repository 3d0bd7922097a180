/*
 * Binds judicial office search results to a BaseQuickAdapter list, one row per office, showing the
 * name returned by getJudFullName.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.bean.JudBean;

import java.util.List;

/**
 * Rows of the judicial office search; same row layout as AddrSeachAdapter.
 */
public class JudSeachAdapter extends BaseQuickAdapter<JudBean.ListBean, BaseViewHolder> {

    public JudSeachAdapter(List<JudBean.ListBean> data, Context context) {
        super(R.layout.item_addr_seach_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JudBean.ListBean item) {
        // Runs for every bound row, recycled ones included, so the text is rewritten each time.
        helper.setText(R.id.addr_txt, item.getJudFullName());
    }
}
