package com.pelmelia.mia2.util;

import java.util.Map;

public class TextUtil {
    /** The first key whose value equals value, or null. */
    public static String getKeyByLoop(Map<String, String> map, String value) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
