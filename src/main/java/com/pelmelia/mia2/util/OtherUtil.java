package com.pelmelia.mia2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class OtherUtil {

    /** The manifest's versionName, or "" when it can't be read. */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The version as a number that orders versions part by part: "1.2.3" is 1002003, "1.10" is
     * 1010000 and "1.10.0" is the same.
     */
    public static int versionToInt(String version) {
        String[] parts = version.split("\\.");
        int value = 0;
        for (int i = 0; i < 3; i++) {
            value = value * 1000 + (i < parts.length ? Integer.parseInt(parts[i]) : 0);
        }
        return value;
    }

    /**
     * Days from begin to end, both yyyy-MM-dd: getDaySub(tomorrow, today) is -1. Read in UTC so a
     * daylight-saving change never shortens a day.
     */
    public static long getDaySub(String begin, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return (format.parse(end).getTime() - format.parse(begin).getTime()) / (24 * 60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** The colour resource as CSS, e.g. "#1565C0". */
    public static String changeColor(int colorRes, Resources resources) {
        return String.format("#%06X", 0xFFFFFF & resources.getColor(colorRes));
    }
}
