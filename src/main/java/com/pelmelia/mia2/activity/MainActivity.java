/*
 * Shows the tab named by the f_number extra. The fragment and its bottom-navigation position are
 * chosen together, the fragment is put into fl_content and that position is marked, so the page on
 * screen and the selected tab always match.
 */
package com.pelmelia.mia2.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pelmelia.mia2.R;

/**
 * The tabbed main screen. The "f_number" extra picks the tab: "1" home, "2" flights, "3" news,
 * "4" more; anything else shows home.
 */
public class MainActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String f_number = getIntent().getStringExtra("f_number");
        // Home at position 1 is the default, and it also applies when the extra is missing,
        // because "2".equals(null) is false.
        int position = 1;
        Fragment fragment = new HomeFragment();
        if ("2".equals(f_number)) {
            position = 2;
            fragment = new FlightFragment();
        } else if ("3".equals(f_number)) {
            position = 3;
            fragment = new NewsFragment();
        } else if ("4".equals(f_number)) {
            position = 4;
            fragment = new MoreFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
        initBottomNavigation(position);
    }
}
