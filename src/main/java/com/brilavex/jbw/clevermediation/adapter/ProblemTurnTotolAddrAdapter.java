/*
 * Lists StepModel entries by description. Both the avatar and the row container are registered as
 * child-click targets, so the host's item-child listener can tell the two taps apart by view id.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.model.StepModel;

import java.util.List;

public class ProblemTurnTotolAddrAdapter extends BaseQuickAdapter<StepModel, BaseViewHolder> {

    private Context context;
    private int type;

    public ProblemTurnTotolAddrAdapter(List data, Context context, int layOut) {
        super(layOut, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, StepModel item) {

        helper.setText(R.id.name_id, item.getDescription());
        helper.addOnClickListener(R.id.user_favicon);
        helper.addOnClickListener(R.id.rv_id);
    }
}
