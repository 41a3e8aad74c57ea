/*
 * Makes every item of a BottomNavigationView always show its label by reaching into the support
 * library's internal menu and item views.
 */
package com.pelmelia.mia2.util;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import static android.support.design.bottomnavigation.LabelVisibilityMode.LABEL_VISIBILITY_LABELED;

/**
 * 去掉默认样式
 */
public class BottomNavigationViewHelper {
    public static void disableShiftMode(BottomNavigationView view) {
        // Assumes the first child is the internal menu view and that all its children are item
        // views; any other layout makes these casts throw.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
            for (int i = 0; i < menuView.getChildCount(); i++) {

                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);

                item.setLabelVisibilityMode(LABEL_VISIBILITY_LABELED);
                // Re-applies the checked state from the menu data so the selected item still
                // displays as selected.
                item.setChecked(item.getItemData().isChecked());//设置数据

            }
    }
}
