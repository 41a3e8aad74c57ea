/*
 * Robolectric tests of the departure and arrival flight lists, each run against a fresh local http
 * server that records every request. Each test reaches FlightDepActivity or FlightArrActivity,
 * either through MainActivity's flights tab and follow or by launching it directly with an intent.
 * It then waits for the list to fill and checks cell texts, panel visibility and the sorted query
 * of the last request to a path. The expected rows are the ones the server answers with for these
 * paths.
 */
package com.pelmelia.mia2.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.cncoderx.wheelview.Wheel3DView;
import com.pelmelia.mia2.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FlightActivityTest extends AppTestBase {

    /**
     * Waits for the first rows, because the list fills only after the http answer has been handled
     * on the main looper.
     */
    private static ListView list(FlightActivity activity) throws InterruptedException {
        final ListView list = activity.findViewById(R.id.list_view);
        await(() -> list.getCount() > 0);
        return list;
    }

    @Test
    public void departuresListTodaysFlightsThatHaveNotGone() throws Exception {
        // An f_number of "2" opens the flights tab, which holds dep_btn and arr_btn.
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("f_number", "2"));
        main.findViewById(R.id.dep_btn).performClick();
        ListView list = list(follow(main, FlightDepActivity.class));
        assertEquals(3, list.getCount());
        assertEquals("Taipei", cell(list, 0, R.id.tv1));
        assertEquals("BR802", cell(list, 0, R.id.tv2));
        assertEquals("13:05", cell(list, 0, R.id.tv3));
        assertEquals("5", cell(list, 0, R.id.tv4));
        assertEquals("Boarding", cell(list, 0, R.id.tv6));
        // A flight on the next day shows "Tomorrow" above its time in the time cell.
        assertEquals("Tomorrow\n09:10", cell(list, 2, R.id.tv3));
        // Row 2 is drawn into the recycled view of row 0, so the status colour is checked after
        // recycling; row 2 must come out black whatever row 0 left behind.
        View reused = list.getAdapter().getView(2, list.getAdapter().getView(0, null, list), list);
        assertEquals(main.getResources().getColor(R.color.black), ((TextView) reused.findViewById(R.id.tv6)).getCurrentTextColor());
        // The test waits for the request for the BR logo, which goes out for the row of BR802.
        await(() -> requestsTo("/MIA_CAM_backend/img/Airlines/BR.png") > 0);
        // With no filter set, only lang and showEarlierFlights=0 are sent.
        assertEquals("lang=en&showEarlierFlights=0", lastQuery("/departures/realtime"));
    }

    @Test
    public void arrivalsListAndTheChangeButtonSwitches() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("f_number", "2"));
        main.findViewById(R.id.arr_btn).performClick();
        FlightArrActivity arrivals = follow(main, FlightArrActivity.class);
        ListView list = list(arrivals);
        assertEquals("Taipei", cell(list, 0, R.id.tv1));
        assertEquals("Delayed", cell(list, 0, R.id.tv6));
        // The arrivals screen labels the city field "From" and gives it the hint "City".
        assertEquals("From", ((TextView) arrivals.findViewById(R.id.city_name_title)).getText().toString());
        assertEquals("City", ((TextView) arrivals.findViewById(R.id.city_name_input)).getHint().toString());
        // A single request was made, since the first answer already filled the list.
        assertEquals(1, requestsTo("/arrivals/realtime"));
        // change_btn finishes the arrivals screen and starts the departures screen in its place.
        arrivals.findViewById(R.id.change_btn).performClick();
        assertTrue(arrivals.isFinishing());
        list(follow(arrivals, FlightDepActivity.class));
    }

    @Test
    public void emptyAnswerIsAskedOnceMoreThenTheAlertShows() throws Exception {
        // The flight number XX999 gets an empty answer.
        FlightDepActivity deps = launch(FlightDepActivity.class, new Intent().putExtra("content", "XX999"));
        final View alert = deps.findViewById(R.id.empty_flight_alert);
        await(() -> alert.getVisibility() == View.VISIBLE);
        // An empty answer is asked for once more, which makes two requests, and only then is the
        // alert shown.
        assertEquals(2, requestsTo("/departures/realtime"));
    }

    @Test
    public void pullToRefreshAsksAgainWithTheFilters() throws Exception {
        // Home search content is sent as search and turns showEarlierFlights on.
        FlightDepActivity deps = launch(FlightDepActivity.class, new Intent().putExtra("content", "Beijing"));
        assertEquals("NX001", cell(list(deps), 0, R.id.tv2));
        // pullToRefresh calls the layout's refresh listener directly, as a swipe would.
        pullToRefresh((SwipeRefreshLayout) deps.findViewById(R.id.swiperefreshlayout));
        await(() -> requestsTo("/departures/realtime") == 2);
        // The refresh repeats the same filters instead of resetting them.
        assertEquals("lang=en&search=Beijing&showEarlierFlights=1", lastQuery("/departures/realtime"));
    }

    /**
     * Opens the picker for field, waits until the wheel shows a non-empty current item, selects
     * index and confirms.
     */
    private static void pick(FlightActivity activity, int field, int index) throws InterruptedException {
        activity.findViewById(field).performClick();
        // The picker is a PopupWindow, so it is taken from the application's shadow as the latest
        // one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final Wheel3DView wheel = popup.getContentView().findViewById(R.id.wheel3d);
        await(() -> wheel.getCurrentItem().length() > 0);
        wheel.setCurrentIndex(index);
        popup.getContentView().findViewById(R.id.select_cofirm).performClick();
    }

    @Test
    public void searchPanelFiltersTheList() throws Exception {
        FlightDepActivity deps = launch(FlightDepActivity.class, new Intent());
        list(deps);
        View panel = deps.findViewById(R.id.search_panel);
        View search = deps.findViewById(R.id.search);
        // The search icon toggles the panel, and this first tap opens it.
        search.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // the icon stays on screen and a second tap closes the panel
        assertTrue(search.isShown());
        search.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        search.performClick();
        // Index 0 of each wheel gives Pearl River Air (NX), Beijing and the morning slot, as the
        // query below shows.
        pick(deps, R.id.airline_name_input, 0);
        pick(deps, R.id.city_name_input, 0);
        pick(deps, R.id.time_input, 0);
        ((EditText) deps.findViewById(R.id.flight_no_input)).setText("nx0");
        ((Switch) deps.findViewById(R.id.change_early)).setChecked(true);
        assertEquals("Pearl River Air", ((EditText) deps.findViewById(R.id.airline_name_input)).getText().toString());
        deps.findViewById(R.id.search_btn).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        await(() -> requestsTo("/departures/realtime") == 2);
        // Each chosen filter becomes a parameter: the airline as its code NX rather than its name,
        // the flight number as typed with its lower case kept, and the switch as
        // showEarlierFlights=1.
        assertEquals("airline=NX&city=Beijing&flightNumber=nx0&lang=en&showEarlierFlights=1&time=morning", lastQuery("/departures/realtime"));
        ListView list = deps.findViewById(R.id.list_view);
        await(() -> list.getCount() == 1);
        assertEquals("Departed", cell(list, 0, R.id.tv6));
        // While earlier flights are shown, the link that shows them is hidden.
        assertEquals(View.GONE, deps.findViewById(R.id.show_earlier_i).getVisibility());

        // Reset empties all four inputs.
        deps.findViewById(R.id.reset_btn).performClick();
        for (int field : new int[]{R.id.airline_name_input, R.id.city_name_input, R.id.time_input, R.id.flight_no_input}) {
            assertEquals("", ((EditText) deps.findViewById(field)).getText().toString());
        }
    }

    @Test
    public void earlierFlightsLinkBringsInTodaysGoneFlights() throws Exception {
        FlightDepActivity deps = launch(FlightDepActivity.class, new Intent());
        assertEquals(3, list(deps).getCount());
        // The link turns the switch on and reloads the list, which grows from 3 to 4 rows with a
        // departed flight first.
        deps.findViewById(R.id.show_earlier_i).performClick();
        assertTrue(((Switch) deps.findViewById(R.id.change_early)).isChecked());
        final ListView list = deps.findViewById(R.id.list_view);
        await(() -> list.getCount() == 4);
        assertEquals("Departed", cell(list, 0, R.id.tv6));
    }

    @Test
    public void homeSearchContentSearchesWithEarlierFlights() throws Exception {
        // Home search text is handed to the arrivals screen.
        FlightArrActivity arrivals = launch(FlightArrActivity.class, new Intent().putExtra("content", "Pearl River"));
        ListView list = list(arrivals);
        assertEquals(2, list.getCount());
        assertEquals("Landed", cell(list, 0, R.id.tv6));
        // The space stays as it is because lastQuery reads URI.getQuery, which decodes percent
        // escapes.
        assertEquals("lang=en&search=Pearl River&showEarlierFlights=1", lastQuery("/arrivals/realtime"));
    }
}
