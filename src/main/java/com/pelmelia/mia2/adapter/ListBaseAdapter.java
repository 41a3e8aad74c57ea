/*
 * Gives RecyclerView adapters an owned ArrayList of items with replace, append, clear and lookup
 * helpers. Each helper notifies the RecyclerView of the change.
 */
package com.pelmelia.mia2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView的适配器基类
 */
public class ListBaseAdapter<T> extends RecyclerView.Adapter{

    protected Context mContext;
    protected ArrayList<T> mDataList = new ArrayList<>();
    protected int mScreenWidth;

    public ListBaseAdapter(){}

    public void setScreenWidth(int screenWidth){
        this.mScreenWidth = screenWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null, so each subclass has to override this to supply real holders.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList(){
        return mDataList;
    }

    /**
     * Copies the given items into the adapter's own list, so the caller's collection is not kept.
     */
    public void setDataList(Collection<T> data){
        mDataList.clear();
        mDataList.addAll(data);
        //刷新数据
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> data){
        int sizeInit = mDataList.size();
        // Only the appended range is announced: with 10 items, adding 5 notifies positions 10 to
        // 14. An empty collection makes addAll return false, so nothing is notified.
        if(mDataList.addAll(data)){
            notifyItemRangeInserted(sizeInit, data.size());
        }
    }


    public void clear(){
        mDataList.clear();
        notifyDataSetChanged();
    }


    public T getItem(int position){
        return mDataList.get(position);
    }
}
