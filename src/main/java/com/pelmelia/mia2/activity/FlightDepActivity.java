/*
 * Departure screen: sets the departure layout and dataType, then runs the shared init methods.
 * initRefresh and initTitleSearch must come before initList, whose first fetch uses the views they
 * look up.
 */
package com.pelmelia.mia2.activity;

import android.os.Bundle;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.util.ConstantUtil;

public class FlightDepActivity extends FlightActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_dep);
        //specify the dataType
        dataType = ConstantUtil.LEAVE;
        //initial the title layout
        initTitleView(getResources().getString(R.string.real_dep_flight));
        initRefresh();
        initTitleSearch();
        initList();
        initChangeBtn();
        initBottomNavigation(2);
    }
}
