/*
 * Binds arrival flights to list rows. Each row shows the status text colored by its status code,
 * the origin city, the flight number, a time label chosen by comparing the flight date with today,
 * and an airline logo loaded through FinalBitmap. Rows are recycled through a ViewHolder kept in
 * the view's tag, so each bind rewrites every field, color and background.
 */
package com.pelmelia.mia2.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.bean.Flight;
import com.pelmelia.mia2.util.ConstantUtil;
import com.pelmelia.mia2.util.OtherUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class FlightListArrAdapter extends BaseAdapter {

	List<Flight> flightVos;
	Activity mActivity;
	boolean isRealTime, isLeave;

	FinalBitmap fb;


    String logoUrl = ConstantUtil.logoUrl;

	public FlightListArrAdapter(Activity mActivity, List<Flight> flightVos) {
		super();
		this.mActivity = mActivity;
		this.flightVos = flightVos;
		fb = FinalBitmap.create(mActivity);
	}

	public void setData(List<Flight> flightVos) {
		this.flightVos = flightVos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return flightVos == null ? 0 : flightVos.size();
	}

	@Override
	public Flight getItem(int position) {
		return flightVos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(
					R.layout.flight_list_item_arr, null);
			holder = new ViewHolder();

			holder.tvState = convertView.findViewById(R.id.tv6);
			holder.tvCity = convertView.findViewById(R.id.tv1);
			holder.tvNumber = convertView.findViewById(R.id.tv2);
			holder.tvTime = convertView.findViewById(R.id.tv3);
			holder.ivLogo = convertView.findViewById(R.id.iv2);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Flight tempItem = getItem(position);

		// Runs of whitespace, newlines included, collapse to one space, so "Landed\n  12:30" reads
		// "Landed 12:30".
		holder.tvState.setText(tempItem.getStatus().toString().replaceAll("\\s+"," "));

		// Only status codes "1", "2" and "3" set their own color. Any other code gets the default black.
		if (tempItem.getStatus_code().equals("1")) {
			holder.tvState.setTextColor(convertView.getResources().getColor(R.color.red));
		}else if (tempItem.getStatus_code().equals("2")) {
			holder.tvState.setTextColor(convertView.getResources().getColor(R.color.orange));
		} else if (tempItem.getStatus_code().equals("3")) {
			holder.tvState.setTextColor(convertView.getResources().getColor(R.color.green));
		} else {
			// Black is set explicitly because a recycled row would otherwise keep the color of the
			// status it showed before.
			holder.tvState.setTextColor(convertView.getResources().getColor(R.color.black));
		}

		holder.tvCity.setText(tempItem.getOrigin().toString());
		holder.tvNumber.setText(tempItem.getFlight_number().toString());

		Date dt = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String nowdt = formatter.format(dt);

		// 判断日期
		long day = OtherUtil.getDaySub(tempItem.getDate(), nowdt);
		// A result of 0 shows only the time, and -1 puts the tomorrow string on the line above it.
		// Any other value keeps the date from its sixth character on, which turns yyyy-MM-dd into
		// MM-dd, followed by a blank line and the time.
		if (day == 0) {
			holder.tvTime.setText(tempItem.getTime().toString());
		} else if(day == -1){

			String tomorrow = convertView.getResources().getString(R.string.tomorrow);
			holder.tvTime.setText(tomorrow + "\n"+ tempItem.getTime().toString());

		}else{
			holder.tvTime.setText(tempItem.getDate().substring(5) + "\n\n"+ tempItem.getTime().toString());
		}

		fb.configLoadfailImage(R.mipmap.default_airline_logo);
		// Each occurrence of the text 9C in the shared logo URL is replaced with this flight's
		// airline code, so that template must contain the marker.
		fb.display(holder.ivLogo, logoUrl.replace("9C", tempItem.getAirline()));

		// Set on every bind because views are reused: rows 0, 1 and 2 come out shaded, white and
		// shaded.
		if (position % 2 != 0)
			convertView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
		else
			convertView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.list_item_bg));

		return convertView;
	}

	class ViewHolder {
		TextView tvState, tvCity, tvNumber, tvTime;
		ImageView ivLogo;
	}

}
