/*
 * Builds the flight page. Two rows open today's departure and arrival lists, and a toggle picks
 * whether the searched city is a destination or an origin. The search button then passes the city,
 * the flight number or both to the flight-time screen. The chosen direction is kept in the shared
 * type field, which the city picker request and the search both read at the moment they run. The
 * city box cannot be typed into, so its text arrives only through onActivityResult after the
 * picker closes.
 */
package com.pelmelia.mia2.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.util.ConstantUtil;
import com.pelmelia.mia2.widget.ClearEditText;
import com.pelmelia.mia2.widget.NoDoubleClickListener;

public class FlightFragment extends AbstractFragment {

	ClearEditText city_btn;

	/**
	 * Direction of the city query. It starts as ConstantUtil.TO, the arrival toggle sets it to
	 * FROM, and it is sent as "type" to both the city picker and the flight-time screen.
	 */
	String type = ConstantUtil.TO;

	/**
	 * Assigned at the end of onActivityCreated. The search listener reads it only when clicked,
	 * and by then it has been set.
	 */
	EditText flight_no_input;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_flight, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mTitle.setText(getString(R.string.title_flights_time));
		// 在当天离开澳门的所有航班
		LinearLayout dep_btn = getView().findViewById(R.id.dep_btn);
		dep_btn.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				Intent toFlightDepI = new Intent(getActivity(), FlightDepActivity.class);
				startActivity(toFlightDepI);
			}
		});

		// 在当天到达澳门的所有航班
		LinearLayout arr_btn = getView().findViewById(R.id.arr_btn);
		arr_btn.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				Intent toFlightArrI = new Intent(getActivity(), FlightArrActivity.class);
				startActivity(toFlightArrI);
			}
		});

		// 指定城市查询
		city_btn = getView().findViewById(R.id.city_name_input);

		final TextView dep_input_btn = getView().findViewById(R.id.dep_input_btn);
		final TextView arr_input_btn = getView().findViewById(R.id.arr_input_btn);

		dep_input_btn.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// Marks this toggle as selected, restores the other toggle's plain style and
				// changes the city hint to match the direction.
				type = ConstantUtil.TO;
				dep_input_btn.setBackground(getActivity().getResources().getDrawable(R.drawable.border_select));
				arr_input_btn.setBackground(getActivity().getResources().getDrawable(R.drawable.border_none));
				dep_input_btn.setTextColor(getActivity().getResources().getColor(R.color.white));
				arr_input_btn.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
				city_btn.setHint(getActivity().getResources().getText(R.string.to_city));
			}
		});

		arr_input_btn.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				type = ConstantUtil.FROM;
				arr_input_btn.setBackground(getActivity().getResources().getDrawable(R.drawable.border_select));
				dep_input_btn.setBackground(getActivity().getResources().getDrawable(R.drawable.border_none));
				arr_input_btn.setTextColor(getActivity().getResources().getColor(R.color.white));
				dep_input_btn.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
				city_btn.setHint(getActivity().getResources().getText(R.string.from));
			}
		});

		//关闭输入模式
		city_btn.setKeyListener(null);
		// With the key listener removed, a down touch on the box opens the city picker with the
		// current direction and request code 1, returning false. All other touch actions return
		// true.
		city_btn.setmOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// 打开城市选择
					Intent toCityI = new Intent(getActivity(), CityActivity.class);
					toCityI.putExtra("type", type);
					startActivityForResult(toCityI, 1);
					return false;
				}
				return true;
			}
		});

		//查询点击事件
		Button search_btn = getView().findViewById(R.id.search_btn);
		search_btn.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// For example, city "X" with an empty flight number sends type and city, and an
				// empty city with "AB1" sends type and flightNumber. Filling both sends all three
				// extras. Leaving both empty shows the empty-content dialog and returns without
				// starting the screen.
				Intent flightTimeI = new Intent(getActivity(), FlightTimeActivity.class);
				//判断输入的不为空
				if (city_btn.getText().toString().isEmpty() == false) {
					if (type.equals(ConstantUtil.TO)) {
						flightTimeI.putExtra("type", ConstantUtil.TO);
					} else {
						flightTimeI.putExtra("type", ConstantUtil.FROM);
					}
					//从前页获取的城市名
					flightTimeI.putExtra("city", city_btn.getText().toString());
				}

				if (flight_no_input.getText().toString().isEmpty() == false) {
					if (type.equals(ConstantUtil.TO)) {
						flightTimeI.putExtra("type", ConstantUtil.TO);
					} else {
						flightTimeI.putExtra("type", ConstantUtil.FROM);
					}
					flightTimeI.putExtra("flightNumber", flight_no_input.getText().toString());
				} else {
					if (city_btn.getText().toString().isEmpty() == true) {
						new AlertDialog.Builder(getActivity()).setTitle("")
								.setMessage(getResources().getString(R.string.empty_content))
								.setPositiveButton(getResources().getString(R.string.close), null).show();
						return;
					}
				}

				startActivity(flightTimeI);
			}
		});
		flight_no_input = getView().findViewById(R.id.flight_no_input);
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		// Reacts to result code 1 whatever the request code was. The picker's "city_name" fills
		// the box, and its clear icon is shown.
		if (resultCode == 1) {
			String city_name = data.getStringExtra("city_name");
			city_btn.setText(city_name);
			city_btn.setClearIconVisible(true);
		}
	}
}
