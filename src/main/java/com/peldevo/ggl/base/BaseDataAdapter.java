/*
 * Keeps a private list of items for a RecyclerView and routes view-holder creation and binding to
 * subclasses through create and bind. The item count is the list size. None of the data methods
 * notify the RecyclerView, so callers must call a notify method after changing the data.
 */
package com.peldevo.ggl.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataAdapter<T> extends RecyclerView.Adapter {
    protected Context mContext;
    protected List<T> mDatas;

    public BaseDataAdapter(Context context) {
        this.mContext = context;
        this.mDatas = new ArrayList<>();
    }

    /**
     * Items are copied into a new list, so later changes to the caller's list do not reach the
     * adapter; null gives an empty list.
     */
    public BaseDataAdapter(Context context, List<T> datas) {
        this.mContext = context;
        mDatas = new ArrayList<>();
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    /**
     * A null argument leaves the current items in place rather than clearing them.
     */
    public void setData(List<T> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
        }
    }
    public void addData(T data){
        if (data != null) {
            mDatas.add(data);
        }
    }
    public void addData(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    public void clearData() {
        if (mDatas != null) {
            mDatas.clear();
            mDatas = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int i) {
        return create(group, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bind(holder, i);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    protected abstract RecyclerView.ViewHolder create(ViewGroup group, int i);

    protected abstract void bind(RecyclerView.ViewHolder holder, int i);
}
