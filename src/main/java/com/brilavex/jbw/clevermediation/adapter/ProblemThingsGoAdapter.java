/*
 * Shows a list of matters, each with its text and a submit-state label. Taps on a row's rv_id view
 * reach the item-child click listener.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.bean.ThingsGoBean;

import java.util.List;

public class ProblemThingsGoAdapter extends BaseQuickAdapter<ThingsGoBean, BaseViewHolder> {


    private Context context;
    private int type;

    public ProblemThingsGoAdapter(List data, Context context, int layOut) {
        super(layOut, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ThingsGoBean item) {

        helper.setText(R.id.question_content_tv, item.things);
        TextView textView = (TextView) helper.getView(R.id.txt_id);
        helper.addOnClickListener(R.id.rv_id);
        // stade 2 shows submitted in the primary color on the pressed drawable. stade 0 and 1 both
        // show not submitted in white on the normal drawable and mark the label clickable. Other
        // values leave the label unchanged.
        if (item.stade == 2) {
            textView.setText("已提交");
            textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            textView.setBackground(context.getResources().getDrawable(R.drawable.mark_style_pressed));
        } else if (item.stade == 0 || item.stade == 1) {
            textView.setText("未提交");
            textView.setClickable(true);
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setBackground(context.getResources().getDrawable(R.drawable.mark_style_normal));
        }
    }
}
