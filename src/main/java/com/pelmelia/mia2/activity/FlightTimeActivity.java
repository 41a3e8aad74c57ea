/*
 * Shows the flight times for a query given by the launching intent: a direction type plus a city,
 * a flight number or both. The title reflects the direction, and one request to the departure or
 * arrival URL fills the list. An empty answer shows the alert group instead. A pull-down repeats
 * the same query with the fields read in onCreate.
 */
package com.pelmelia.mia2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.adapter.FlightTimeAdapter;
import com.pelmelia.mia2.bean.FlightTime;
import com.pelmelia.mia2.util.ConstantUtil;
import com.pelmelia.mia2.util.LogUtil;
import com.pelmelia.mia2.util.http.HttpCallBack;
import com.pelmelia.mia2.util.http.HttpUtil;

public class FlightTimeActivity extends AbstractActivity {
	private ListView lv;
	private String city;
	private String type;
	private String flightNumber;
	//适配器
	private FlightTimeAdapter adapter;
	private LinearLayout empty_flight_alert;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_time);
		
		empty_flight_alert = findViewById(R.id.empty_flight_alert_group);

		Intent i = getIntent();
		type = i.getStringExtra("type");
		city = i.getStringExtra("city");
		flightNumber = i.getStringExtra("flightNumber");

		// 按指定城市名搜索
		if (city != null && !city.isEmpty()) {
			if (type.equals(ConstantUtil.TO)) {
				initTitleView(getResources().getString(R.string.macau) + "->" + city);
			} else {
				initTitleView(city + "->" + getResources().getString(R.string.macau));
			}
		} else {
			initTitleView(getResources().getString(R.string.title_flights_time));
		}

		// 按航班号搜索
		if (flightNumber != null && !flightNumber.isEmpty()) {
			TextView mFlightNumberView = findViewById(R.id.empty_flight_number_alert);
			mFlightNumberView.setText(getResources().getString(R.string.flight_num)+" '" + flightNumber + "'");
			mFlightNumberView.setVisibility(View.VISIBLE);
		}

		initList();
		getFlightTimeData(type, city, flightNumber);
		initRefresh();
		initBottomNavigation(2);
	}

	void initList() {
		lv = findViewById(R.id.list_view);
		// The list starts with no rows, and each response replaces them through setData.
		adapter = new FlightTimeAdapter(this, null);
		lv.setAdapter(adapter);
	}

	/**
	 * Uses the departure URL unless the type is FROM, then adds the query fields to the inherited
	 * param map and sends the request. Anything thrown while the request is being built is printed
	 * and dropped.
	 */
	void getFlightTimeData(String type, String city, String flightNumber) {
		try {
			String flyTimeUrl = ConstantUtil.flightTimeDepUrl;
			if (type.equals(ConstantUtil.FROM)) {
				flyTimeUrl = ConstantUtil.flightTimeArrUrl;
			}

			if (city != null && !city.isEmpty()) {
				param.put("city", city);
			}

			// A blank flight number, or one longer than 30 characters, is replaced by "空" and
			// still sent. A null flight number adds nothing.
			if (flightNumber != null) {
				if (flightNumber.trim().isEmpty() || flightNumber.length() > 30) {
					flightNumber = "空";
				}
			}

			if (flightNumber != null && !flightNumber.isEmpty()) {
				param.put("flightNumber", flightNumber);
			}
			// Swaps the MO language value for ConstantUtil.paramMo before sending.
			if(param.get("lang").equals(ConstantUtil.MO)){
				param.put("lang", ConstantUtil.paramMo);
			}
			HttpUtil.getInstance().request(flyTimeUrl, param, new HttpCallBack<FlightTime>() {
				@Override
				public void onSuccess(FlightTime result) {
					// An empty result shows the alert and clears the adapter's previous rows.
					if (result == null || result.getFlights().size() == 0) {
						//显示对应地区无航班内容，请更换条件重试
						empty_flight_alert.setVisibility(View.VISIBLE);
						adapter.setData(null);
					} else {
						empty_flight_alert.setVisibility(View.GONE);
						adapter.setData(result.getFlights());
					}
				}

				@Override
				public void onFail(String message) {
					Toast.makeText(getBaseContext(), getResources().getString(R.string.network_error), Toast.LENGTH_LONG)
							.show();
					LogUtil.e("http fail");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	void initRefresh() {
		// 下拉重新获取航班时间
		final SwipeRefreshLayout refreshLayout = findViewById(R.id.swiperefreshlayout);
		refreshLayout.setRefreshing(false);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
				android.R.color.holo_orange_light);
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			public void onRefresh() {
				getFlightTimeData(type, city, flightNumber);
				// 更新完后调用该方法结束刷新
				refreshLayout.setRefreshing(false);
			}
		});
	}
}
