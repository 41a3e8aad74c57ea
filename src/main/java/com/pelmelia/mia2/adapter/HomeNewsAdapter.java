/*
 * Binds home-page news items to rows showing a title, a yyyy-MM-dd date built from a seconds
 * timestamp, and a thumbnail. FinalBitmap loads the thumbnail with a bundled placeholder, and its
 * height is derived from the screen width.
 */
package com.pelmelia.mia2.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.bean.HomeNews;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class HomeNewsAdapter extends BaseAdapter {

    List<HomeNews> newsVos;
    Activity mActivity;
    FinalBitmap fb;

    public HomeNewsAdapter(Activity mActivity, List<HomeNews> newsVos) {
        super();
        this.mActivity = mActivity;
        this.newsVos = newsVos;
        fb = FinalBitmap.create(mActivity);
    }

    public void setData(List<HomeNews> newsVos) {
        this.newsVos = newsVos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return newsVos == null ? 0 : newsVos.size();
    }

    @Override
    public HomeNews getItem(int position) {
        return newsVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.home_news_item, null);
            holder = new ViewHolder();

            holder.tvTitle = convertView.findViewById(R.id.news_title);
            holder.tvDate = convertView.findViewById(R.id.news_date);
            holder.ivImg = convertView.findViewById(R.id.news_img);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        HomeNews tempItem = getItem(position);
        holder.tvTitle.setText(tempItem.getTitle().toString());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // The timestamp is treated as seconds. The unboxed long is multiplied by 1000 in long
        // arithmetic, so 86400 becomes 86,400,000 ms with no int overflow.
        Long longTime = new Long(tempItem.getTimestamp());
        Date dt = new Date(longTime*1000);
        holder.tvDate.setText(formatter.format(dt));

        // The placeholder bitmap is decoded again on every bind and is shown while the thumbnail
        // loads or if it fails.
        Bitmap defaultImg = BitmapFactory.decodeResource(convertView.getResources(), R.mipmap.news_mia);
        fb.display(holder.ivImg, tempItem.getThumbnail(), defaultImg);
        // Integer division runs first: a 1080-pixel-wide screen gives 1080/7 = 154, times 4 = 616
        // pixels, roughly a 7:4 width-to-height frame.
        holder.ivImg.getLayoutParams().height = convertView.getResources().getDisplayMetrics().widthPixels/7*4;

        return convertView;
    }

    class ViewHolder {
        TextView tvTitle, tvDate;
        ImageView ivImg;
    }

}
