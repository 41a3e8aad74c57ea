/*
 * Binds flight timetable entries to rows. Each row shows a validity date range, arrival and
 * departure times, aircraft, flight number, airline logo and seven weekday icons lit from a comma
 * list. While binding, it also reaches into the hosting activity: it shrinks the title text and
 * calls initTitleView with a route string. The activity passed in must therefore be a
 * FlightTimeActivity, or the cast in getView throws ClassCastException.
 */
package com.pelmelia.mia2.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.activity.FlightTimeActivity;
import com.pelmelia.mia2.bean.FlightTimeItem;
import com.pelmelia.mia2.util.ConstantUtil;

import java.util.Arrays;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class FlightTimeAdapter extends BaseAdapter {

	List<FlightTimeItem> flightVos;
	Activity mActivity;
	boolean isdep = true;

	FinalBitmap fb;

    String logoUrl = ConstantUtil.logoUrl;


	public boolean isIsdep() {
		return isdep;
	}

	public void setIsdep(boolean isdep) {
		this.isdep = isdep;
	}

	public FlightTimeAdapter(Activity mActivity, List<FlightTimeItem> flightVos) {
		super();
		this.mActivity = mActivity;
		this.flightVos = flightVos;
		fb = FinalBitmap.create(mActivity);
	}

	public void setData(List<FlightTimeItem> flightVos) {
		this.flightVos = flightVos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return flightVos == null ? 0 : flightVos.size();
	}

	@Override
	public FlightTimeItem getItem(int position) {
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
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.flight_time_item, null);
			holder = new ViewHolder();

			holder.tvDateBegin = convertView.findViewById(R.id.date_begin);
			holder.tvDateOver = convertView.findViewById(R.id.date_over);
			holder.tvArrTime = convertView.findViewById(R.id.arr_time);
			holder.tvDevTime = convertView.findViewById(R.id.dep_time);
			holder.tvPlaneType = convertView.findViewById(R.id.plane_type);
			holder.tvFlightNumber = convertView.findViewById(R.id.flight_number);

			holder.ivDay1 = convertView.findViewById(R.id.day1);
			holder.ivDay2 = convertView.findViewById(R.id.day2);
			holder.ivDay3 = convertView.findViewById(R.id.day3);
			holder.ivDay4 = convertView.findViewById(R.id.day4);
			holder.ivDay5 = convertView.findViewById(R.id.day5);
			holder.ivDay6 = convertView.findViewById(R.id.day6);
			holder.ivDay7 = convertView.findViewById(R.id.day7);

			holder.ivLogo = convertView.findViewById(R.id.logo);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FlightTimeItem tempItem = getItem(position);

		holder.tvDateBegin.setText(tempItem.getStart_date().toString());
		holder.tvDateOver.setText(tempItem.getEnd_date().toString());

		// Runs on every bind and changes the activity's own title view, not the row. setTextSize
		// with one argument uses sp units.
		TextView title = mActivity.findViewById(R.id.title);
		title.setTextSize(15);

		// A dash means no arrival time, and the view shows "--". Otherwise the activity title
		// becomes "<city>-><macau string>".
		if(tempItem.getArrival_time().toString().equals("-")) {
			holder.tvDevTime.setText("--");
		}else{
			((FlightTimeActivity)mActivity).initTitleView(tempItem.getCity().toString()+"->"+convertView.getResources().getString(R.string.macau));
			holder.tvDevTime.setText(tempItem.getArrival_time().toString());
		}

		// When both times are present, this later call wins, so the title ends as "<macau
		// string>-><city>". Because every bound row resets the title, the last row bound decides
		// what is shown.
		if(tempItem.getDeparture_time().toString().equals("-")) {
			holder.tvArrTime.setText("--");
		}else{
			((FlightTimeActivity)mActivity).initTitleView(convertView.getResources().getString(R.string.macau)+"->"+tempItem.getCity().toString());
			holder.tvArrTime.setText(tempItem.getDeparture_time().toString());
		}
		holder.tvPlaneType.setText(tempItem.getAircraft().toString());
		holder.tvFlightNumber.setText(tempItem.getFlight_number().toString());
		fb.display(holder.ivLogo, logoUrl.replace("9C", tempItem.getAirline()));

		// 根据week_days的值，在有航班的那几天显示图标
		String[] str = tempItem.getWeek_days().split(",");
		// Entries must match exactly: "1,3,5" lights days 1, 3 and 5, but "1, 3" yields " 3" and
		// leaves day 3 blank.
		int drawableResource = R.drawable.ic_flight;
		if(Arrays.asList(str).contains("1")){
			holder.ivDay1.setImageResource(drawableResource);
		}else{
			// Clearing the drawable is needed because a recycled row could still show an icon from
			// its previous item.
			holder.ivDay1.setImageDrawable(null);
		}
		if(Arrays.asList(str).contains("2")){
			holder.ivDay2.setImageResource(drawableResource);
		}else{
			holder.ivDay2.setImageDrawable(null);
		}
		if(Arrays.asList(str).contains("3")){
			holder.ivDay3.setImageResource(drawableResource);
		}else{
			holder.ivDay3.setImageDrawable(null);
		}
		if(Arrays.asList(str).contains("4")){
			holder.ivDay4.setImageResource(drawableResource);
		}else{
			holder.ivDay4.setImageDrawable(null);
		}
		if(Arrays.asList(str).contains("5")){
			holder.ivDay5.setImageResource(drawableResource);
		}else{
			holder.ivDay5.setImageDrawable(null);
		}
		if(Arrays.asList(str).contains("6")){
			holder.ivDay6.setImageResource(drawableResource);
		}else{
			holder.ivDay6.setImageDrawable(null);
		}
		if(Arrays.asList(str).contains("7")){
			holder.ivDay7.setImageResource(drawableResource);
		}else{
			holder.ivDay7.setImageDrawable(null);
		}

		return convertView;
	}

	class ViewHolder {
		/**
		 * The views a recycled row reuses. Only the views assigned in getView are filled in.
		 */
		TextView tvDateBegin, tvDateOver, tvArrTime, tvDevTime, tvPlaneType, tvFlightNumber, tvCityFrom, tvCityTo;
		ImageView ivDay1, ivDay2, ivDay3, ivDay4, ivDay5, ivDay6, ivDay7, ivLogo;
	}

}
