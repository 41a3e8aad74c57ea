package com.pelmelia.mia2.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.LinkedList;
import java.util.List;

/**
 * The application: keeps the open activities so the app can be closed as a whole, and the lists
 * cached between screens.
 */
public class FlyApplication extends Application {
    private static FlyApplication instance;
    public static Context context;
    /** City names of ConstantUtil.citynameUrl, filled by the first successful request. */
    public static List<String> cityNameList;
    /** Airline names of ConstantUtil.airlineUrl, as last shown in the search wheel. */
    public static List<String> airlineList;
    private List<Activity> activityList = new LinkedList<>();

    public static FlyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /** Closes the app: every activity kept is finished. */
    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }

    /** Drops the cached lists, so they are requested again (in the new language). */
    public static void clearData() {
        cityNameList = null;
        airlineList = null;
    }
}
