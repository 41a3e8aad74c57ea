/*
 * Drives the flight-schedule screens through Robolectric against the test server the base class
 * controls, checking both what the screens show and the queries they send. The city search starts
 * on the flights tab of MainActivity and goes through CityActivity, whose result is handed back to
 * the tab by hand. It then goes on to FlightTimeActivity, whose query lastQuery reads back. Other
 * tests launch FlightTimeActivity directly with a type and a city or flight number extra, to check
 * its rows, its pull-to-refresh and how flight numbers are put into the query.
 */
package com.pelmelia.mia2.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.util.ConstantUtil;
import com.pelmelia.mia2.widget.ClearEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FlightScheduleTest extends AppTestBase {

    @Test
    public void flightsTabPicksACityAndSearchesItsSchedule() throws Exception {
        // The f_number extra picks the tab MainActivity shows; "2" is the tab holding the city and
        // flight number search fields used below.
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("f_number", "2"));
        TextView from = main.findViewById(R.id.arr_input_btn);
        ClearEditText city = main.findViewById(R.id.city_name_input);
        // Tapping arr_input_btn selects the from direction, which the test sees as white button
        // text and a From hint on the city field.
        from.performClick();
        assertEquals(main.getResources().getColor(R.color.white), from.getCurrentTextColor());
        assertEquals("From", city.getHint().toString());

        // A touch at (1,1) lands well away from the clear icon at the right edge, so it opens the
        // city picker for a result instead of clearing the field.
        city.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // peek reads the started intent without consuming it; its type extra carries the direction
        // chosen above.
        Intent pickCity = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(ConstantUtil.FROM, pickCity.getStringExtra("type"));
        CityActivity cities = follow(main, CityActivity.class);
        final ListView names = cities.findViewById(R.id.listview);
        // The server's city list has five names, and await polls until the adapter holds them all.
        await(() -> names.getCount() == 5);
        // Picking row 2 must end CityActivity with result code 1; feeding that result back to main
        // puts Taipei into the field and shows its right-hand drawable, the clear icon.
        names.performItemClick(names.getAdapter().getView(2, null, names), 2, 2);
        assertEquals(1, shadowOf(cities).getResultCode());
        shadowOf(main).receiveResult(pickCity, 1, shadowOf(cities).getResultIntent());
        assertEquals("Taipei", city.getText().toString());
        assertNotNull(city.getCompoundDrawables()[2]);

        // Searching with a city and no flight number opens FlightTimeActivity titled with the
        // route, picked city then Macau, and queries arrivals by city because the direction is
        // from.
        main.findViewById(R.id.search_btn).performClick();
        FlightTimeActivity schedule = follow(main, FlightTimeActivity.class);
        final ListView list = schedule.findViewById(R.id.list_view);
        assertEquals("Taipei->Macau", ((TextView) schedule.findViewById(R.id.title)).getText().toString());
        assertEquals("city=Taipei&lan=en&lang=en", lastQuery("/arrivals/schedule"));
        // The server's arrivals answer for this city holds no rows, so the empty-schedule alert
        // shows and the list stays at zero.
        await(() -> schedule.findViewById(R.id.empty_flight_alert_group).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getCount());

        // a touch on the clear icon clears the city and opens no picker
        city.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, city.getWidth() - 1, 1, 0));
        // Both the down and the up land one pixel inside the right edge, where the clear drawable
        // sits; a null next activity means the touch started nothing.
        city.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, city.getWidth() - 1, 1, 0));
        assertEquals("", city.getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void bothFieldsEmptyShowsADialogAndOpensNothing() {
        // With neither a city nor a flight number entered, the search shows this alert and starts
        // no activity.
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("f_number", "2"));
        main.findViewById(R.id.search_btn).performClick();
        assertEquals("Please enter a city or a flight number", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cityNamesAreKeptAfterTheFirstSuccessAndAFailureToasts() throws Exception {
        // The first launch finds the server stopped, so its city request fails and a network-error
        // toast appears.
        server.stop();
        launch(CityActivity.class, new Intent());
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Network error, please try again later", ShadowToast.getTextOfLatestToast());
        startServer();
        final ListView names = launch(CityActivity.class, new Intent()).findViewById(R.id.listview);
        await(() -> names.getCount() == 5);
        // A third launch shows all five names at once, and the server has still seen /cities only
        // once, so the list from the first success is reused across launches.
        assertEquals(5, ((ListView) launch(CityActivity.class, new Intent()).findViewById(R.id.listview)).getCount());
        assertEquals(1, requestsTo("/cities"));
    }

    @Test
    public void scheduleListsItsRows() throws Exception {
        FlightTimeActivity schedule = launch(FlightTimeActivity.class,
                new Intent().putExtra("type", ConstantUtil.TO).putExtra("city", "Beijing"));
        final ListView list = schedule.findViewById(R.id.list_view);
        await(() -> list.getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("2026-10-25", cell(list, 0, R.id.date_begin));
        assertEquals("2027-03-27", cell(list, 0, R.id.date_over));
        assertEquals("07:30", cell(list, 0, R.id.arr_time));
        // The departure time cell of this row reads "--".
        assertEquals("--", cell(list, 0, R.id.dep_time));
        assertEquals("A321", cell(list, 0, R.id.plane_type));
        assertEquals("NX001", cell(list, 0, R.id.flight_number));
        int[] days = {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7};
        for (int i = 0; i < 7; i++) {
            // The condition i % 2 == 0 && i < 5 is true only for indices 0, 2 and 4, so days 1, 3
            // and 5 must show an icon and days 2, 4, 6 and 7 none.
            assertEquals("day " + (i + 1), i % 2 == 0 && i < 5, ((ImageView) row.findViewById(days[i])).getDrawable() != null);
        }
        assertEquals("Macau->Beijing", ((TextView) schedule.findViewById(R.id.title)).getText().toString());
        // The row also requests the NX logo from the server's airline image path.
        await(() -> requestsTo("/MIA_CAM_backend/img/Airlines/NX.png") > 0);
        pullToRefresh((SwipeRefreshLayout) schedule.findViewById(R.id.swiperefreshlayout));
        // A pull-to-refresh sends the same departures query again, so the count reaches two.
        await(() -> requestsTo("/departures/schedule") == 2);
    }

    @Test
    public void flightNumberSearchNamesTheNumberAndSendsBlankOrOverlongAsTheCodeSays() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("f_number", "2"));
        ((EditText) main.findViewById(R.id.flight_no_input)).setText("br8");
        main.findViewById(R.id.search_btn).performClick();
        FlightTimeActivity schedule = follow(main, FlightTimeActivity.class);
        assertEquals("Flight number 'br8'", ((TextView) schedule.findViewById(R.id.empty_flight_number_alert)).getText().toString());
        final ListView list = schedule.findViewById(R.id.list_view);
        await(() -> list.getCount() == 1);
        assertEquals("flightNumber=br8&lan=en&lang=en", lastQuery("/departures/schedule"));

        // A flight number of spaces only is sent as the placeholder value the assertion names, not
        // as blank text.
        launch(FlightTimeActivity.class, new Intent().putExtra("type", ConstantUtil.TO).putExtra("flightNumber", "   "));
        await(() -> requestsTo("/departures/schedule") == 2);
        assertEquals("flightNumber=空&lan=en&lang=en", lastQuery("/departures/schedule"));
        // A 31-character number is also replaced by that placeholder, while the six-character KE
        // 999 below keeps its inner space and is sent as typed.
        launch(FlightTimeActivity.class, new Intent().putExtra("type", ConstantUtil.FROM).putExtra("flightNumber", "X".repeat(31)));
        await(() -> requestsTo("/arrivals/schedule") == 1);
        assertEquals("flightNumber=空&lan=en&lang=en", lastQuery("/arrivals/schedule"));
        launch(FlightTimeActivity.class, new Intent().putExtra("type", ConstantUtil.FROM).putExtra("flightNumber", "KE 999"));
        await(() -> requestsTo("/arrivals/schedule") == 2);
        assertEquals("flightNumber=KE 999&lan=en&lang=en", lastQuery("/arrivals/schedule"));
    }
}
