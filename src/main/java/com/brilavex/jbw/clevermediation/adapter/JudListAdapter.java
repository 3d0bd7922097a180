/*
 * Generic BaseAdapter for the forward picker's office lists. Subclasses supply only judName;
 * getView inflates or reuses a TextView row, sets its text and colours it by comparing its
 * position with selectedPosition. setSelectedPosition only stores the index, so rows show the new
 * highlight once the list redraws them.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilavex.jbw.clevermediation.R;

import java.util.List;

/**
 * A list of offices in the forward picker (TurnActivity); the picked row is highlighted.
 */
public abstract class JudListAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> list;
    private int selectedPosition;

    /**
     * Package-private constructor on an abstract class, so only subclasses in this package can
     * build it.
     */
    JudListAdapter(Context context, List<T> list, int selectedPosition) {
        this.context = context;
        this.list = list;
        this.selectedPosition = selectedPosition;
    }

    abstract String judName(T item);

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows and never calls getView.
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
        // A recycled row keeps its old colours, so both background and text colour are set on
        // every call below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_adapter, parent, false);
        }
        // The cast holds because the row layout's root is a TextView.
        TextView textView = (TextView) convertView;
        textView.setText(judName(list.get(position)));
        // With selectedPosition 2, only row 2 gets the picked colours; an index like -1 matches no
        // row, so nothing is highlighted.
        boolean picked = position == selectedPosition;
        textView.setBackgroundColor(context.getResources().getColor(picked ? R.color.h6_picked_bg : R.color.h6_item_bg));
        textView.setTextColor(context.getResources().getColor(picked ? R.color.h6_picked_text : R.color.h6_item_text));
        return convertView;
    }
}
