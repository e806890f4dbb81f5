// Stand-in for the BGA adapter library (not served): only the members this app calls.
package cn.bingoogolapple.androidcommon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that inflates one item layout per row and lets the subclass bind it in
 * fillData. setData keeps the caller's list (no copy).
 */
public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGARecyclerViewHolder> {
    protected int mItemLayoutId;
    protected Context mContext;
    protected List<M> mData = new ArrayList<>();
    protected RecyclerView mRecyclerView;
    protected BGAOnRVItemClickListener mOnRVItemClickListener;
    protected BGAOnItemChildClickListener mOnItemChildClickListener;

    public BGARecyclerViewAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
    }

    public BGARecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId) {
        this(recyclerView);
        mItemLayoutId = itemLayoutId;
    }

    /** Without a layout id given to the constructor, a subclass returns the row layout id here. */
    @Override
    public int getItemViewType(int position) {
        // With no layout id given to the constructor, this stub returns 0, which then reaches
        // inflate in onCreateViewHolder; the BGA library instead throws a RuntimeException here,
        // telling the developer to override getItemViewType or use the two-argument constructor.
        return mItemLayoutId;
    }

    @Override
    public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        BGARecyclerViewHolder holder = new BGARecyclerViewHolder(this, mRecyclerView, itemView);
        holder.getViewHolderHelper().setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup p, View childView, int position) {
                if (mOnItemChildClickListener != null) {
                    mOnItemChildClickListener.onItemChildClick(p, childView, position);
                }
            }
        });
        setItemChildListener(holder.getViewHolderHelper(), viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(BGARecyclerViewHolder holder, int position) {
        BGAViewHolderHelper helper = holder.getViewHolderHelper();
        helper.setPosition(position);
        fillData(helper, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Registers the child views whose taps go to the item-child listener (helper.setItemChildClickListener). */
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
    }

    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    public M getItem(int position) {
        return mData.get(position);
    }

    public List<M> getData() {
        return mData;
    }

    public void setData(List<M> data) {
        mData = data != null ? data : new ArrayList<M>();
        notifyDataSetChanged();
    }

    public void addMoreData(List<M> data) {
        if (data != null && !data.isEmpty()) {
            int start = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void notifyDataSetChangedWrapper() {
        notifyDataSetChanged();
    }

    public BGAOnRVItemClickListener getOnRVItemClickListener() {
        return mOnRVItemClickListener;
    }

    public void setOnRVItemClickListener(BGAOnRVItemClickListener listener) {
        mOnRVItemClickListener = listener;
    }

    public void setOnItemChildClickListener(BGAOnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }
}
