package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.bean.TurnBean;

import java.util.List;

/**
 * Third-level list of the forward picker (TurnActivity); the picked row is highlighted.
 */
public class ListAdapter2 extends BaseAdapter {

    private Context context;
    private List<TurnBean.ListBean.CountysListBean.TownsListBean> list;
    private int selectedPosition;

    public ListAdapter2(Context context, List<TurnBean.ListBean.CountysListBean.TownsListBean> list, int selectedPosition) {
        this.context = context;
        this.list = list;
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_adapter, parent, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(list.get(position).judName);
        boolean picked = position == selectedPosition;
        textView.setBackgroundColor(context.getResources().getColor(picked ? R.color.h6_picked_bg : R.color.h6_item_bg));
        textView.setTextColor(context.getResources().getColor(picked ? R.color.h6_picked_text : R.color.h6_item_text));
        return convertView;
    }
}
