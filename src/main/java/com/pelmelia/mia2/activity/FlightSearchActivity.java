/*
 * Shows the flight search layout and sets up the bottom navigation with index 2.
 */
package com.pelmelia.mia2.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.pelmelia.mia2.R;

public class FlightSearchActivity extends AbstractActivity {

	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_search);
		initBottomNavigation(2);
	}
}
