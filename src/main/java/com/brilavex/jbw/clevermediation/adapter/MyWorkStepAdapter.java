/*
 * Renders one forwarding record per row inside a work card: the receiving party's full name, the
 * forward time as given, and a step icon and connector line chosen by forwardStatus.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.bean.MyWorkBean;

import java.util.List;

public class MyWorkStepAdapter extends BaseQuickAdapter<MyWorkBean.ListBean.ForwardListBean, BaseViewHolder> {
    private Context context;
    private int type;

    public MyWorkStepAdapter(List data, Context context, int layOut) {
        super(layOut, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWorkBean.ListBean.ForwardListBean item) {
        helper.setText(R.id.description_tv, item.judFullname);
        helper.setText(R.id.time_id, item.forwardTime);
        ImageView icon = helper.getView(R.id.stepicon_iv);
        // rv_id is a child-click target, so taps on it go to this step adapter's item-child
        // listener, which is separate from the outer card's header click.
        helper.addOnClickListener(R.id.rv_id);
        View line = helper.getView(R.id.line_v);
        // forwardStatus 0 shows the line with the chosen icon, and 1 hides the line and shows the
        // unselected icon. Other values leave both unchanged.
        if (item.forwardStatus == 0) {
            line.setVisibility(View.VISIBLE);
            icon.setImageResource(R.mipmap.stepchose);
        } else if (item.forwardStatus == 1) {
            line.setVisibility(View.GONE);
            icon.setImageResource(R.mipmap.stepun);
        }
    }
}
