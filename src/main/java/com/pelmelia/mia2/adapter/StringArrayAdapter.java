/*
 * Shows a list of strings, one per row. setData swaps in a new list and redraws, and a null list
 * counts as empty.
 */
package com.pelmelia.mia2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmelia.mia2.R;

import java.util.List;

/**
 * Binds strings to city_list_item rows.
 */
public class StringArrayAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mData;

    public StringArrayAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    public void setData(List<String> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public String getItem(int position) {
        // This is only reached for positions below getCount, which is 0 for a null list.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of city_list_item must be a TextView, since the whole row is cast to one.
        if (convertView == null) {
            // A row is inflated only when no recycled row is passed in; a recycled row is reused
            // and its text is always overwritten.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.city_list_item, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }
}
