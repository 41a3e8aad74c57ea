package com.pelmelia.mia2.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * 语言切换
 */
public class LanguageUtils {
    /**
     * A context whose resources use the app language: English for ConstantUtil.EN, Traditional
     * Chinese for any other value.
     */
    public static Context attachBaseContext(Context context, String lan) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        if (ConstantUtil.EN.equals(lan)) {
            config.setLocale(Locale.ENGLISH);
        } else {
            config.setLocale(Locale.TRADITIONAL_CHINESE);
        }
        return context.createConfigurationContext(config);
    }
}
