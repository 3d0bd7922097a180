// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a RecyclerView adapter that inflates one
// row layout, binds each item through convert(), fires item and child clicks, and asks for more data when the
// last row is bound while loading more is on.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private OnItemClickListener mItemClick;
    private OnItemChildClickListener mChildClick;
    private RequestLoadMoreListener mLoadMore;
    private boolean mLoading;
    private boolean mEnd;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mItemClick != null && position != RecyclerView.NO_POSITION) {
                    mItemClick.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
        if (position == mData.size() - 1 && mLoadMore != null && !mLoading && !mEnd) {
            mLoading = true;
            // Asked after the bind, never while the RecyclerView is laying out.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoading && !mEnd && mLoadMore != null) {
                        mLoadMore.onLoadMoreRequested();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Only data rows count here, while the library also counts header, footer and load-more
        // rows.
        return mData.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Shows the list given (kept, not copied) and turns loading more back on. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mEnd = false;
        notifyDataSetChanged();
    }

    /** The page asked for has arrived; the next bind of the last row may ask again. */
    public void loadMoreComplete() {
        mLoading = false;
    }

    /** No more pages: stop asking until new data is set. */
    public void loadMoreEnd() {
        // No end footer is shown here, while the library shows one unless told to hide it.
        mLoading = false;
        mEnd = true;
    }

    /** Rows show without an entrance animation here. */
    public void openLoadAnimation() {
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMore = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClick = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mChildClick = listener;
    }

    void onChildClick(View view, int position) {
        if (mChildClick != null && position != RecyclerView.NO_POSITION) {
            mChildClick.onItemChildClick(this, view, position);
        }
    }
}
