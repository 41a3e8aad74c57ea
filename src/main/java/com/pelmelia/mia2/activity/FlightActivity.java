/*
 * Shows today's arrival or departure flight list and a search panel that filters it. Each subclass
 * picks the mode by setting dataType before it runs the init methods. initRefresh and
 * initTitleSearch look up the views that getFlightData changes, so they must run before initList,
 * whose initHomeSearch sends the first fetch. getFlightData builds request parameters from the
 * search fields, sends them through HttpUtil and passes the returned flights to whichever adapter
 * matches dataType. The airline, city and time fields are filled by showPopupWindow from a wheel
 * whose entries loadData supplies, and the name lists are kept in FlyApplication.
 */
package com.pelmelia.mia2.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.adapter.FlightListArrAdapter;
import com.pelmelia.mia2.adapter.FlightListDepAdapter;
import com.pelmelia.mia2.bean.Airline;
import com.pelmelia.mia2.bean.City;
import com.pelmelia.mia2.bean.Flight;
import com.pelmelia.mia2.bean.FlightGroup;
import com.pelmelia.mia2.util.ConstantUtil;
import com.pelmelia.mia2.util.LogUtil;
import com.pelmelia.mia2.util.TextUtil;
import com.pelmelia.mia2.util.http.HttpCallBack;
import com.pelmelia.mia2.util.http.HttpUtil;
import com.pelmelia.mia2.widget.ClearEditText;
import com.cncoderx.wheelview.Wheel3DView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FlightActivity extends AbstractActivity{
	/**
	 * A new wheel replaces this one with each popup. Confirm reads its current item, and
	 * loadData's callbacks write entries into whichever wheel is current when they run.
	 */
	private Wheel3DView wheelSelect;
	private PopupWindow mPopWindow;
	private ListView lv; 
	/**
	 * Only one of the two adapters is created, chosen by dataType in initList. The other stays
	 * null, so every use branches on dataType in the same way.
	 */
	private FlightListDepAdapter adapterDep;
	private FlightListArrAdapter adapterArr;
	private ProgressBar progress;
	//搜索框
	private LinearLayout searchPanel;
	ClearEditText airlineSelect;
	ClearEditText citySelect;
	ClearEditText timeSelect;
	ClearEditText flightInput;
	SwipeRefreshLayout refreshLayout;
	//是否显示之前的航班
	int showEarlierFlights = 0;
	Switch change_early;
	LinearLayout change_early_home;
	//arrival or departure list
	String dataType;
	TextView empty_flight_alert;

	/**
	 * Maps airline code to name in the order the server returned them, so the wheel entries built
	 * from its values line up with that order. getFlightData looks a chosen name back up to its
	 * code.
	 */
	private Map<String,String> airlineMap;
	private Map<String,String> cityMap;

	LinearLayout flight_head_bar;
	RelativeLayout activity_title_layout;

	/**
	 * Text taken from the "content" intent extra. It is sent as "search" on searched fetches until
	 * the search button clears it.
	 */
	String homeSearch = "";
	/**
	 * Counts consecutive empty responses so that an empty result is fetched once more before the
	 * empty alert shows.
	 */
	int refreshTimes = 0;

	/**
	 * Titles the screen with today's date in yyyy-MM-dd form, binds an empty adapter for the
	 * current mode, then starts the first fetch through initHomeSearch.
	 */
	void initList() {
		TextView timeTxt = findViewById(R.id.flight_title);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		timeTxt.setText(sdf.format(new Date()) + "  " + getResources().getString(R.string.flight_info));
		lv = findViewById(R.id.list_view);
		if(dataType.equals(ConstantUtil.LEAVE)) {
			adapterDep = new FlightListDepAdapter(this,null);
			lv.setAdapter(adapterDep);
		} else {
			adapterArr = new FlightListArrAdapter(this,null);
			lv.setAdapter(adapterArr);
		}
		initHomeSearch();
	}

	/**
	 * The button starts the other subclass and finishes this one, so the departure and arrival
	 * screens never stack.
	 */
	void initChangeBtn() {
		View btn = findViewById(R.id.change_btn);
		if(dataType.equals(ConstantUtil.LEAVE)) {
			btn.setBackground(getResources().getDrawable(R.drawable.double_arrow));
		} else {
			btn.setBackground(getResources().getDrawable(R.drawable.double_arrow));
		}
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				if(dataType.equals(ConstantUtil.LEAVE)) {
					intent = new Intent(FlightActivity.this, FlightArrActivity.class);
				} else {
					intent = new Intent(FlightActivity.this,FlightDepActivity.class);
				}
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * With search false, only lang and showEarlierFlights are sent. With search true, each
	 * non-empty search field, and any pending homeSearch, adds a parameter. The method calls
	 * itself again from its own callback for the empty-result retry, with the same search flag.
	 */
	@SuppressWarnings("unchecked")
	void getFlightData(final boolean search) {


		//hide the search panel
		if(searchPanel.getVisibility() == View.VISIBLE) {
			// Closing the panel here brings back the list that the results will fill.
			searchPanel.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
			flight_head_bar.setVisibility(View.VISIBLE);
			activity_title_layout.setVisibility(View.VISIBLE);
		}

		//specify the url depend on view
		try {
			String flightUrl;
			if(dataType.equals(ConstantUtil.LEAVE)) {
				flightUrl = ConstantUtil.flightDepUrl;
			} else {
				flightUrl = ConstantUtil.flightArrUrl;
			}
			// A new map is built on every call, so filters from an earlier search do not carry
			// over once their fields are cleared.
			param = new HashMap<>();
			param.put("lang", lan);
			param.put("showEarlierFlights", showEarlierFlights + "");

			// The app's MO language code goes to the server as paramMo; other languages pass
			// through unchanged.
			if(param.get("lang").equals(ConstantUtil.MO)) {
				param.put("lang",ConstantUtil.paramMo);
			}
			//if searching
			if(search) {
				String airlineName = airlineSelect.getText().toString();
				if(!airlineName.isEmpty()) {
					// Maps the displayed name back to its code. When no code is found, the airline
					// filter is left out.
					String airlineCode = TextUtil.getKeyByLoop(airlineMap,airlineName);
					if(airlineCode != null) {
						param.put("airline",airlineCode);
					}
				}

				String city = citySelect.getText().toString();
				if(!city.isEmpty()) {
					param.put("city",city);
				}

				String time = timeSelect.getText().toString();
				// "12:00 - 18:00" maps to afternoon and "18:00 - 06:00" maps to night; any other
				// non-empty text stays morning.
				if(!time.isEmpty()) {
					String fromTime = "morning";
					if(time.equals("12:00 - 18:00")) {
						fromTime = "afternoon";
					}
					if(time.equals("18:00 - 06:00")) {
						fromTime = "night";
					}
					param.put("time",fromTime);
				}

				String flightNo = flightInput.getText().toString();
				if(!flightNo.isEmpty()) {
					param.put("flightNumber",flightNo);
				}

				if(!homeSearch.equals("")) {
					param.put("search",homeSearch);
				}
			}

			HttpUtil.getInstance().request(flightUrl,param, new HttpCallBack<FlightGroup>() {
				@Override
				public void onSuccess(FlightGroup flightGroup) {
					List<Flight> dataList = flightGroup.getFlights();
					// The adapter gets the list before the emptiness check, so an empty result
					// clears the rows even while a retry is pending.
					if(dataType.equals(ConstantUtil.LEAVE)) {
						adapterDep.setData(dataList);
					} else {
						adapterArr.setData(dataList);
					}
					// Example: on the first empty reply, refreshTimes goes from 0 to 1 and the
					// same request repeats. If the second reply is also empty, the counter resets
					// to 0 and the alert shows. Any non-empty reply resets the counter and hides
					// the alert.
					if(dataList.size() == 0) {
						//retry once before showing the empty alert
						if(refreshTimes == 0) {
							refreshTimes++;
							getFlightData(search);
						} else {
							refreshTimes = 0;
							empty_flight_alert.setVisibility(View.VISIBLE);
						}
					} else {
						refreshTimes = 0;
						empty_flight_alert.setVisibility(View.GONE);
					}
				}

				@Override
				public void onFail(String msg) {
					// A failed request leaves the current rows and the empty alert as they were.
					Toast.makeText(getBaseContext(), getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
					LogUtil.e("http fail");
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the search panel views and wires its controls. The three picker fields get
	 * TYPE_NULL, so tapping them opens a wheel popup instead of the keyboard; only the flight
	 * number is typed.
	 */
	void initTitleSearch() {
		searchPanel = findViewById(R.id.search_panel);
		airlineSelect = findViewById(R.id.airline_name_input);
		airlineSelect.setInputType(InputType.TYPE_NULL);
		citySelect = findViewById(R.id.city_name_input);
		citySelect.setInputType(InputType.TYPE_NULL);
		timeSelect = findViewById(R.id.time_input);
		timeSelect.setInputType(InputType.TYPE_NULL);
		flightInput = findViewById(R.id.flight_no_input);
		TextView searchBtn = findViewById(R.id.search_btn);
		TextView resetBtn = findViewById(R.id.reset_btn);

		flight_head_bar = findViewById(R.id.flight_head_bar);
		activity_title_layout = findViewById(R.id.activity_title);
		empty_flight_alert = findViewById(R.id.empty_flight_alert);
		change_early = findViewById(R.id.change_early);
		change_early_home = findViewById(R.id.show_earlier_i);
		// In arrival mode the city and time titles and the time hint are replaced with the from
		// and arr_time strings; departure keeps the layout's own labels.
		if(dataType.equals(ConstantUtil.ARRIVE)) {
			((TextView)findViewById(R.id.city_name_title)).setText(getResources().getString(R.string.from));
			((TextView)findViewById(R.id.time_title)).setText(getResources().getString(R.string.arr_time));
			timeSelect.setHint(getResources().getString(R.string.arr_time));
		}

		//switch between list and search panel
		if(mSearch != null) {
			mSearch.setVisibility(View.VISIBLE);
			mSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//hide the search panel
					if(searchPanel.getVisibility() == View.VISIBLE) {
						searchPanel.setVisibility(View.GONE);
						refreshLayout.setVisibility(View.VISIBLE);
						flight_head_bar.setVisibility(View.VISIBLE);
						activity_title_layout.setVisibility(View.VISIBLE);
					} else {
						//show the search panel
						searchPanel.setVisibility(View.VISIBLE);
						refreshLayout.setVisibility(View.GONE);
						flight_head_bar.setVisibility(View.GONE);
						activity_title_layout.setVisibility(View.GONE);
					}
				}
			});

			//handle click search
			searchBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A search from the button uses only the panel fields, so any home search text
					// is dropped. The shortcut row stays visible only while earlier flights are
					// off.
					homeSearch = "";
					if(showEarlierFlights == 1) {
						change_early_home.setVisibility(View.GONE);
					} else {
						change_early_home.setVisibility(View.VISIBLE);
					}
					getFlightData(true);
				}
			});

			//handle click reset
			resetBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//reset
					citySelect.setText("");
					airlineSelect.setText("");
					timeSelect.setText("");
					flightInput.setText("");
				}
			});

			//handle the show popup window for airline/city/time
			airlineSelect.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean hasFocus) {
					if(hasFocus) {
						showPopupWindow("airline");
					}
				}
			});
			airlineSelect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showPopupWindow("airline");
				}
			});
			citySelect.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean hasFocus) {
					if(hasFocus) {
						showPopupWindow("city");
					}
				}
			});
			citySelect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showPopupWindow("city");
				}
			});
			timeSelect.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean hasFocus) {
					if(hasFocus) {
						showPopupWindow("time");
					}
				}
			});
			timeSelect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showPopupWindow("time");
				}
			});

			//handle the earlier flights list
			change_early.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
					// This only records the choice; the list changes on the next fetch.
					if(isChecked) {
						showEarlierFlights = 1;
					} else {
						showEarlierFlights = 0;
					}
				}
			});
			change_early_home.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Turns earlier flights on, hides this row, keeps the switch in step and
					// fetches again with the current search fields.
					showEarlierFlights = 1;
					change_early_home.setVisibility(View.GONE);
					change_early.setChecked(true);
					getFlightData(true);
				}
			});
		}
	}

	/**
	 * Opens a popup with a wheel for the given type ("airline", "city" or "time") and dims the
	 * activity while it is open. On confirm, the selected wheel item is written into the matching
	 * field.
	 */
	void showPopupWindow(final String type) {

		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.popup_select,null);
		mPopWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);//需要指定宽度和高度
		mPopWindow.setFocusable(true);
		mPopWindow.setOutsideTouchable(true);
		mPopWindow.setContentView(view);
		//popupWindow弹出时的背景变化
		WindowManager.LayoutParams lp=getWindow().getAttributes();
		// Dims the activity to 0.4 alpha; the dismiss listener below sets alpha back to 1.
		lp.alpha=0.4f;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setAttributes(lp);
		mPopWindow.setTouchable(true);
		mPopWindow.setFocusable(true);
		mPopWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置背景
		mPopWindow.setOutsideTouchable(true);

		mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		mPopWindow.update();
		//设置消失监听
		mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {//在dismiss中恢复透明度
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				getWindow().setAttributes(lp);
			}
		});

		View show;
		if(dataType.equals(ConstantUtil.LEAVE)) {
			show = inflater.inflate(R.layout.activity_flight_dep,null);
		} else {
			show = inflater.inflate(R.layout.activity_flight_arr,null);
		}
		mPopWindow.showAtLocation(show, Gravity.CENTER,0,0);
		// The wheel comes from the popup's own view and must be assigned before loadData, whose
		// branches write entries into it.
		wheelSelect = (Wheel3DView) view.findViewById(R.id.wheel3d);

		//嵌入数据和当前已填信息
		loadData(type);

		Button confirmBtn = view.findViewById(R.id.select_cofirm);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A type other than the three known ones fills no field and only dismisses the
				// popup.
				if(type.equals("airline")) {
					airlineSelect.setText(wheelSelect.getCurrentItem());
				} else if(type.equals("city")) {
					citySelect.setText(wheelSelect.getCurrentItem());
				} else if(type.equals("time")) {
					timeSelect.setText(wheelSelect.getCurrentItem());
				}
				mPopWindow.dismiss();
			}
		});

		Button backBtn = view.findViewById(R.id.select_back);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopWindow.dismiss();
			}
		});
	}

	/**
	 * Sets up pull-to-refresh, which reruns a searched fetch with the current panel fields.
	 */
	void initRefresh() {
		// refreshLayout must exist before any fetch, because getFlightData changes its visibility.
		refreshLayout = findViewById(R.id.swiperefreshlayout);
		refreshLayout.setRefreshing(false);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light, android.R.color.holo_orange_light);
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			public void onRefresh() {
				getFlightData(true);
				// The spinner stops right after the request is sent, not from the response
				// callback.
				refreshLayout.setRefreshing(false);
			}
		});
	}

	/**
	 * Fills the wheel for one picker type and preselects the field's current text when it is among
	 * the entries. For example, with entries [A, B, C] and text B, the wheel starts at index 1.
	 * Times come from resources, airlines are fetched on every call, and city names are fetched
	 * only while FlyApplication.cityNameList is null.
	 */
	private void loadData(final String type) {
		if(type.equals("time")) {
			String[] strTime = getResources().getStringArray(R.array.flight_time);
			wheelSelect.setEntries(strTime);
			String currentTime = timeSelect.getText().toString();
			if(Arrays.asList(strTime).contains(currentTime)) {
				wheelSelect.setCurrentIndex(Arrays.asList(strTime).indexOf(currentTime));
			}
			return;
		}
		//load airline/city data from web
		try {
			param = new HashMap<>();
			// Picker lists are requested in paramMo for MO and in English for every other
			// language.
			if(lan.equals(ConstantUtil.MO)) {
				param.put("lang", ConstantUtil.paramMo);
			} else {
				param.put("lang", ConstantUtil.EN);
			}

			String urlStr;
			if(type.equals("airline")) {
				urlStr = ConstantUtil.airlineUrl;
				HttpUtil.getInstance().request(urlStr,param, new HttpCallBack<List<Airline>>() {
					@Override
					public void onSuccess(List<Airline> airlineList) {
						// Rebuilt on each load, so getFlightData's name lookup uses the latest
						// list. A code repeated in the response keeps its first position and takes
						// the last name.
						airlineMap = new LinkedHashMap<>();
						for(int i = 0;i < airlineList.size();i++) {
							airlineMap.put(airlineList.get(i).getCode(),airlineList.get(i).getName());
						}
						List<String> entries = new ArrayList<>(airlineMap.values());
						wheelSelect.setEntries(entries);
						FlyApplication.airlineList = entries;
						String currentAirline = airlineSelect.getText().toString();
						if (entries.contains(currentAirline)) {
							wheelSelect.setCurrentIndex(entries.indexOf(currentAirline));
						}
					}

					@Override
					public void onFail(String msg) {
						Toast.makeText(getBaseContext(), getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
						LogUtil.e("http fail");
					}
				});
			} else if(type.equals("city")) {
				urlStr = ConstantUtil.citynameUrl;
				// The first successful load fills the cache, and later popups reuse it with no
				// request. A failed load leaves it null, so the next popup tries again.
				if(FlyApplication.cityNameList == null) {
					HttpUtil.getInstance().request(urlStr,param, new HttpCallBack<List<City>>() {
						@Override
						public void onSuccess(List<City> t) {
							List<String> entries = new ArrayList<>();
							for (int i = 0; i < t.size(); i++) {
								entries.add(t.get(i).getName());
							}
							wheelSelect.setEntries(entries);
							FlyApplication.cityNameList = entries;
							//query and update the current item based on filled data
							String currentCity = citySelect.getText().toString();
							if (entries.contains(currentCity)) {
								wheelSelect.setCurrentIndex(entries.indexOf(currentCity));
							}
						}

						@Override
						public void onFail(String msg) {
							Toast.makeText(getBaseContext(), getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
							LogUtil.e("http fail");
						}
					});
				} else {
					wheelSelect.setEntries(FlyApplication.cityNameList);
					//query and update the current item based on filled data
					String currentCity = citySelect.getText().toString();
					if (FlyApplication.cityNameList.contains(currentCity)) {
						wheelSelect.setCurrentIndex(FlyApplication.cityNameList.indexOf(currentCity));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Chooses the first fetch. With a "content" extra, earlier flights are turned on and the text
	 * is sent as the search parameter; without it, an unfiltered fetch runs.
	 */
	private void initHomeSearch() {
		String homeSearchStr = getIntent().getStringExtra("content");
		if(homeSearchStr != null) {
			//showEarlierFlights
			showEarlierFlights = 1;
			change_early_home.setVisibility(View.GONE);
			change_early.setChecked(true);
			homeSearch = homeSearchStr;
			getFlightData(true);
		}else{
			//get arr/dep data
			getFlightData(false);
		}
	}
}
