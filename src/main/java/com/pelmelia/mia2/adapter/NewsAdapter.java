/*
 * Shows news items in a RecyclerView with a title, a yyyy-MM-dd date from a seconds timestamp and
 * alternating row shading. Tapping a row opens NewsDetailActivity with the item's id. Items come
 * from the ListBaseAdapter data helpers.
 */
package com.pelmelia.mia2.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.activity.NewsDetailActivity;
import com.pelmelia.mia2.bean.News;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsAdapter extends ListBaseAdapter<News>{

    private LayoutInflater mLayoutInflater;


    public NewsAdapter(Context context){
        mLayoutInflater = LayoutInflater.from(context);
        // mContext is used later for row colors and to start the detail activity.
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the parent's layout params, while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Declared final so the click listener below can capture this row's item.
        final News  newsVo = getItem(position);
        myViewHolder.tvTitle.setText(newsVo.getTitle().toString());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Long longTime = new Long( newsVo.getTimestamp());
        Date dt = new Date(longTime*1000);
        myViewHolder.tvDate.setText(formatter.format(dt));

        // Odd positions are white and even ones list_item_bg, rewritten on each bind because
        // holders are reused.
        if (position % 2 != 0)
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
        else
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_bg));


        // A new listener replaces the old one on each bind, so a reused row opens the item it now
        // shows, passed under the key "news_id".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,NewsDetailActivity.class);
                intent.putExtra("news_id",newsVo.getNews_id());
                mContext.startActivity(intent);
            }
        });
    }

   class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle,tvDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.news_date);
            tvTitle = itemView.findViewById(R.id.news_title);
        }
    }
}
