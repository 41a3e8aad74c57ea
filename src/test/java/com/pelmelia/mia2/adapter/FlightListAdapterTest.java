/*
 * Checks how FlightListArrAdapter fills list rows from flights. Each row should show the time with
 * a day prefix, the status with its line break dropped and a colour set by status code, and a
 * background that alternates by position. A missing airline logo should fall back to the default
 * image.
 */
package com.pelmelia.mia2.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelmelia.mia2.R;
import com.pelmelia.mia2.activity.AppTestBase;
import com.pelmelia.mia2.bean.Flight;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FlightListAdapterTest extends AppTestBase {

    /**
     * Status code "1" gets airline ZZ instead of NX; row 0 uses that flight for the logo check.
     * The escaped \n reaches the Flight as a real line break in the status.
     */
    private static Flight flight(LocalDate date, String statusCode) {
        return new Gson().fromJson("{flight_number:'NX1',airline:'" + (statusCode.equals("1") ? "ZZ" : "NX") + "',origin:'Beijing',destination:'Macau',date:'" + date
                + "',time:'10:20',status:'On\\n time',status_code:'" + statusCode + "',gate:'4'}", Flight.class);
    }

    @Test
    public void timeShowsTheDayStatusItsColourAndAMissingLogoTheDefault() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LocalDate today = LocalDate.now();
        FlightListArrAdapter adapter = new FlightListArrAdapter(activity, Arrays.asList(flight(today, "1"),
                flight(today.plusDays(1), "2"), flight(today.plusDays(3), "3"), flight(today, "0")));
        // Today shows the time alone. The next day gets a "Tomorrow" line. Later days show the ISO
        // date without its year (yyyy-MM-dd becomes MM-dd), then a blank line, then the time.
        String[] times = {"10:20", "Tomorrow\n10:20", today.plusDays(3).toString().substring(5) + "\n\n10:20", "10:20"};
        // Indexed with the rows, so status codes 1, 2, 3 and 0 expect red, orange, green and
        // black.
        int[] colours = {R.color.red, R.color.orange, R.color.green, R.color.black};
        View row = null;
        for (int i = 0; i < times.length; i++) {
            // each row reuses the one before, as a list does
            row = adapter.getView(i, row, null);
            TextView status = row.findViewById(R.id.tv6);
            assertEquals(times[i], ((TextView) row.findViewById(R.id.tv3)).getText().toString());
            assertEquals("On time", status.getText().toString());
            assertEquals(activity.getResources().getColor(colours[i]), status.getCurrentTextColor());
            // Even positions (0, 2) expect list_item_bg and odd ones white.
            assertEquals(activity.getResources().getColor(i % 2 == 0 ? R.color.list_item_bg : R.color.white),
                    ((ColorDrawable) row.getBackground()).getColor());
        }
        // Uses a fresh row for position 0, the flight with airline ZZ. The logo is set only after
        // the view is returned, so the test waits for a drawable before checking that it is the
        // default logo.
        final ImageView logo = adapter.getView(0, null, null).findViewById(R.id.iv2);
        await(() -> logo.getDrawable() != null);
        assertEquals(R.mipmap.default_airline_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }
}
