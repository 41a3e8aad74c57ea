package com.cncoderx.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Stand-in for the wheel view library (not served by any registry here): a wheel of text entries
 * that the user turns to pick one, built on the platform's NumberPicker.
 */
public class Wheel3DView extends NumberPicker {
    private String[] entries = new String[0];

    public Wheel3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
    }

    public void setEntries(String[] entries) {
        this.entries = entries;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(entries.length - 1, 0));
        if (entries.length > 0) {
            setDisplayedValues(entries);
        }
        setValue(0);
    }

    public void setEntries(List<String> entries) {
        setEntries(entries.toArray(new String[0]));
    }

    /** The entry the wheel stands on, or "" while it has none. */
    public CharSequence getCurrentItem() {
        return entries.length == 0 ? "" : entries[getValue()];
    }

    public void setCurrentIndex(int index) {
        setValue(index);
    }
}
