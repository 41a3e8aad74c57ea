/*
 * Binds departure flights to list rows, showing status, destination city, flight number, a
 * date-dependent time label, the gate and an airline logo. It follows the same recycle-and-rebind
 * pattern as the arrival list but inflates its own layout, which adds a gate view. setData
 * replaces the list the adapter holds by reference and asks the list view to redraw.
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

public class FlightListDepAdapter extends BaseAdapter {

	List<Flight> flightVos;
	Activity mActivity;
	boolean isRealTime, isLeave;

	FinalBitmap fb;

    String logoUrl = ConstantUtil.logoUrl;

	public FlightListDepAdapter(Activity mActivity, List<Flight> flightVos) {
		super();
		this.mActivity = mActivity;
		this.flightVos = flightVos;
		fb = FinalBitmap.create(mActivity);
	}

	/**
	 * The new list is kept as passed, not copied, and notifyDataSetChanged makes the list view
	 * query getCount and getView again.
	 */
	public void setData(List<Flight> flightVos) {
		this.flightVos = flightVos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows until real data arrives.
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
			// The row is inflated only when no recycled view is offered. Otherwise the holder
			// saved in its tag is reused.
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.flight_list_item_dep, null);
			holder = new ViewHolder();

			holder.tvState = convertView.findViewById(R.id.tv6);
			holder.tvCity = convertView.findViewById(R.id.tv1);
			holder.tvNumber = convertView.findViewById(R.id.tv2);
			holder.tvTime = convertView.findViewById(R.id.tv3);
			holder.tvGate = convertView.findViewById(R.id.tv4);
			holder.ivLogo = convertView.findViewById(R.id.iv2);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Flight tempItem = getItem(position);

		holder.tvState.setText(tempItem.getStatus().toString().replaceAll("\\s+"," "));

		// Codes "1", "2" and "3" set their own colors. Other codes get the default black.
		if (tempItem.getStatus_code().equals("1")) {
            holder.tvState.setTextColor(convertView.getResources().getColor(R.color.red));
		}else if (tempItem.getStatus_code().equals("2")) {
            holder.tvState.setTextColor(convertView.getResources().getColor(R.color.orange));
		} else if (tempItem.getStatus_code().equals("3")) {
            holder.tvState.setTextColor(convertView.getResources().getColor(R.color.green));
		} else {
            holder.tvState.setTextColor(convertView.getResources().getColor(R.color.black));
		}

		// Departure rows show the destination, where the arrival adapter shows the origin.
		holder.tvCity.setText(tempItem.getDestination().toString());
		holder.tvNumber.setText(tempItem.getFlight_number().toString());
		
		Date dt = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String nowdt = formatter.format(dt);
        // 判断日期
		long day = OtherUtil.getDaySub(tempItem.getDate(), nowdt);
		// Today's yyyy-MM-dd string and the flight date go to OtherUtil.getDaySub. A result of 0
		// shows just the time, -1 prefixes the tomorrow string, and anything else shows the MM-dd
		// part of the date.
		if (day == 0) {
			holder.tvTime.setText(tempItem.getTime().toString());
		}
		else if(day == -1){
			String tomorrow = convertView.getResources().getString(R.string.tomorrow);
			holder.tvTime.setText(tomorrow + "\n"+ tempItem.getTime().toString());
		}else{
			holder.tvTime.setText(tempItem.getDate().substring(5) + "\n\n"+ tempItem.getTime().toString());
		}
		// getGate must not return null here, since toString is called on it directly.
		holder.tvGate.setText(tempItem.getGate().toString());

		fb.configLoadfailImage(R.mipmap.default_airline_logo);
		fb.display(holder.ivLogo, logoUrl.replace("9C", tempItem.getAirline()));

		// Odd positions are white and even ones list_item_bg, so row 3 is white and row 4 is
		// shaded.
		if (position % 2 != 0)
			convertView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
		else
			convertView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.list_item_bg));

		return convertView;
	}

	/**
	 * Caches the six child views, gate included, so rebinding a recycled row avoids findViewById.
	 */
	class ViewHolder {
		TextView tvState, tvCity, tvNumber, tvTime, tvGate;
		ImageView ivLogo;
	}

}
