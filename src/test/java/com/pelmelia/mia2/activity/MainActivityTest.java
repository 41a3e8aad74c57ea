/*
 * Checks how MainActivity picks and changes tabs, how other screens lead back to it and how a
 * restored screen restarts from the splash. Also checks the home tab's banner, hot news, search
 * buttons, service pages and network failures, all through Robolectric against the test server.
 * Tabs are chosen by the f_number extra, and a tap on the bottom navigation starts a new
 * MainActivity instead of swapping the fragment in place. Network behaviour is checked by counting
 * server requests, reading toasts, or counting requests that finish on the HttpUtil request queue.
 */
package com.pelmelia.mia2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.util.ConstantUtil;
import com.pelmelia.mia2.util.http.HttpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /**
     * Launches MainActivity with the tab number as its f_number extra; the tests use 1 for home, 3
     * for news and 9 for a number with no tab.
     */
    private static MainActivity main(String f_number) {
        return launch(MainActivity.class, new Intent().putExtra("f_number", f_number));
    }

    @Test
    public void showsTheNamedTabAndATapBringsUpAnother() {
        MainActivity main = main("3");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof NewsFragment);
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        assertEquals(R.id.navigation_news, navigation.getSelectedItemId());
        // Selecting More starts another MainActivity instead of changing this one's fragment, and
        // that new activity shows MoreFragment.
        navigation.setSelectedItemId(R.id.navigation_more);
        MainActivity more = follow(main, MainActivity.class);
        assertTrue(more.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof MoreFragment);
        // A number with no tab, such as 9, falls back to the home tab.
        assertTrue(main("9").getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof HomeFragment);
    }

    @Test
    public void otherScreensLeadBackToTheTappedTab() {
        FlightSearchActivity search = launch(FlightSearchActivity.class, new Intent());
        BottomNavigationView navigation = search.findViewById(R.id.navigation);
        // FlightSearchActivity marks the flights item in its own navigation, and selecting home
        // starts an activity whose f_number is "1".
        assertEquals(R.id.navigation_flights, navigation.getSelectedItemId());
        navigation.setSelectedItemId(R.id.navigation_home);
        assertEquals("1", shadowOf(search).getNextStartedActivity().getStringExtra("f_number"));
    }

    @Test
    public void aRestoredScreenRestartsFromTheSplash() {
        // Setting up with a non-null saved-state Bundle makes the activity act as restored, so it
        // starts WelcomeActivity and finishes itself.
        FlightSearchActivity restored = Robolectric.buildActivity(FlightSearchActivity.class).setup(new Bundle()).get();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(restored).getNextStartedActivity().getComponent().getClassName());
        assertTrue(restored.isFinishing());
    }

    @Test
    public void homeBannerShowsTheAdsInTurn() throws Exception {
        main("1");
        // The first ad loads at once and the second only after the main looper advances three
        // seconds, so the banner changes ads on a timer of at most three seconds.
        await(() -> requestsTo("/img/ad1.png") == 1);
        assertEquals(0, requestsTo("/img/ad2.png"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> requestsTo("/img/ad2.png") == 1);
    }

    @Test
    public void homeHotNewsOpenTheirDetail() throws Exception {
        MainActivity main = main("1");
        final ListView news = main.findViewById(R.id.list_view_news);
        await(() -> news.getCount() == 2);
        // Waiting for the first item's image request lets loading settle before the tap; the first
        // item's id, 7, is passed on as news_id.
        await(() -> requestsTo("/img/news7.png") == 1);
        news.performItemClick(news.getAdapter().getView(0, null, news), 0, 0);
        assertEquals("7", follow(main, NewsDetailActivity.class).getIntent().getStringExtra("news_id"));
    }

    @Test
    public void homeSearchOpensTheFlightListWithTheTypedText() {
        MainActivity main = main("1");
        ((EditText) main.findViewById(R.id.search_view)).setText("NX");
        // The departure button passes the typed text as content; with the field empty, the arrival
        // button opens FlightArrActivity with no content extra at all, not an empty one.
        main.findViewById(R.id.ic_dep_btn).performClick();
        assertEquals("NX", shadowOf(main).getNextStartedActivity().getStringExtra("content"));
        ((EditText) main.findViewById(R.id.search_view)).setText("");
        main.findViewById(R.id.ic_arr_btn).performClick();
        Intent arrivals = shadowOf(main).getNextStartedActivity();
        assertEquals(FlightArrActivity.class.getName(), arrivals.getComponent().getClassName());
        assertFalse(arrivals.hasExtra("content"));
    }

    @Test
    public void homeServicePagesOpenInTheWebScreen() {
        MainActivity main = main("1");
        // Each service button opens WebActivity with a title and the page's base URL followed by
        // the language code, en here.
        main.findViewById(R.id.facilities).performClick();
        WebActivity web = follow(main, WebActivity.class);
        assertEquals("Facilities", ((android.widget.TextView) web.findViewById(R.id.title)).getText().toString());
        WebView webView = web.findViewById(R.id.wv);
        assertEquals(ConstantUtil.facilitiesUrl + "en", shadowOf(webView).getLastLoadedUrl());
        main.findViewById(R.id.passenger_guide).performClick();
        assertEquals(ConstantUtil.passengerGuideUrl + "en", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // The web client keeps an ordinary link inside the WebView, but a URL carrying
        // type=browser is handed to an outside app through an ACTION_VIEW intent.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://api.flightinfo.example/page");
        assertEquals("http://api.flightinfo.example/page", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://api.flightinfo.example/map?type=browser");
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://api.flightinfo.example/map?type=browser", browser.getDataString());
    }

    @Test
    public void homeShowsANetworkErrorWhenTheServerIsDown() throws Exception {
        // With the server stopped, the home tab's requests fail and a network-error toast appears.
        server.stop();
        main("1");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Network error, please try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeAnswersThatFailAfterTheTabIsClosedShowNothing() throws Exception {
        // A one-element array lets the listener lambda change the count.
        final int[] finished = {0};
        // getInstance comes first so that mRequestQueue is set before the listener is added to it.
        HttpUtil.getInstance();
        HttpUtil.mRequestQueue.addRequestFinishedListener(request -> finished[0]++);
        // a server that takes the requests and drops them when it closes
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // The socket accepts connections but never answers, so the home tab's requests stay
            // open while the activity is destroyed, then fail once the socket closes at the end of
            // the try block.
            proxyTo(silent.getLocalPort());
            Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("f_number", "1")).setup().pause().stop().destroy();
        }
        // Both home requests finish, failed, after the activity is gone, and no toast may appear
        // for them.
        await(() -> finished[0] == 2);
        assertNull(ShadowToast.getLatestToast());
    }
}
