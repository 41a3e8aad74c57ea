/*
 * Exercises the news tab's paging and refresh and NewsDetailActivity against the test server, plus
 * a second local server that answers every request with an HTML page so that reading it as JSON
 * fails. Page 0 fills the tab. Scrolling to the end asks for the next page, an empty page ends
 * paging and pull-to-refresh starts over at page 0. A failed request must toast and hide the
 * spinner and leave the same page to be asked for again. A request that fails after its tab is
 * destroyed must show nothing.
 */
package com.pelmelia.mia2.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.util.http.HttpUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTestBase {
    /**
     * Created only by proxyToMaintenance and stopped after each test.
     */
    private HttpServer maintenance;

    /** Points the app at a server that answers each request with a page that isn't JSON. */
    private void proxyToMaintenance() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 leaves the system default.
        maintenance = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        maintenance.createContext("/", exchange -> {
            byte[] page = "<html><body>Down for maintenance</body></html>".getBytes(StandardCharsets.UTF_8);
            // Status 200 with the page length makes the request succeed at HTTP level, so only
            // reading the body as JSON fails.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        maintenance.start();
        proxyTo(maintenance.getAddress().getPort());
    }

    @After
    public void stopMaintenance() {
        // Null when the test never used the HTML server.
        if (maintenance != null) {
            maintenance.stop(0);
        }
    }

    /**
     * Turns epoch seconds into a yyyy-MM-dd date in the default zone, the form the screens are
     * expected to show.
     */
    private static String date(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for rows not laid out, so only rows on
        // screen can be read.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** A scroll that comes to rest at the end of the list. */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Letting the main looper run 100 ms lays out the jump before the list is brought to rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        comeToRest(list);
    }

    private static void comeToRest(RecyclerView list) {
        // A smooth scroll stopped at once leaves the list settled after a scroll, which is what
        // starts loading the next page.
        list.smoothScrollBy(0, 1000);
        list.stopScroll();
    }

    private RecyclerView newsTab(int items) throws Exception {
        final RecyclerView list = launch(MainActivity.class, new Intent().putExtra("f_number", "3")).findViewById(R.id.list_view);
        // Both the count and a bound first row are awaited, since reading row text needs a
        // laid-out view holder.
        await(() -> list.getAdapter().getItemCount() == items && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    @Test
    public void newsTabListsPageZeroAndATapOpensTheDetail() throws Exception {
        RecyclerView list = newsTab(5);
        // Page 0 holds five items.
        assertEquals("lang=en&page=0", lastQuery("/news"));
        assertEquals("New check-in hall opens", text(list, 0, R.id.news_title));
        assertEquals(date(1765900800L), text(list, 0, R.id.news_date));
        // Row backgrounds alternate: row 0 uses list_item_bg and row 1 white.
        assertEquals(list.getResources().getColor(R.color.list_item_bg),
                ((ColorDrawable) list.findViewHolderForAdapterPosition(0).itemView.getBackground()).getColor());
        assertEquals(list.getResources().getColor(R.color.white),
                ((ColorDrawable) list.findViewHolderForAdapterPosition(1).itemView.getBackground()).getColor());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The row starts the detail screen through the application, so the intent is read there;
        // row 1 has news id 6.
        Intent detail = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("6", detail.getStringExtra("news_id"));
    }

    @Test
    public void scrollingToTheEndAppendsPagesUntilOneIsEmpty() throws Exception {
        final RecyclerView list = newsTab(5);
        scrollToEnd(list);
        // a second scroll before the answer asks no second time
        comeToRest(list);
        // Page 1 adds two items, 5 + 2 = 7.
        await(() -> list.getAdapter().getItemCount() == 7);
        // Of the /news requests only one follows page 0, so the second scroll before the answer
        // sent none.
        assertEquals(1, requestsTo("/news") - 1);
        assertEquals("Free Wi-Fi upgraded", ((com.pelmelia.mia2.adapter.NewsAdapter) list.getAdapter()).getItem(6).getTitle());
        scrollToEnd(list);
        await(() -> requestsTo("/news") == 3);
        // Page 2 is asked for and comes back empty, since the count stays at 7.
        assertEquals("lang=en&page=2", lastQuery("/news"));
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        await(() -> !refresh.isRefreshing());
        scrollToEnd(list);
        // Once the spinner stops after the empty page, a further scroll sends no request, so
        // paging has ended.
        assertEquals(3, requestsTo("/news"));
        assertEquals(7, list.getAdapter().getItemCount());
        pullToRefresh(refresh);
        // The refresh asks for page 0 again and the list drops back to five items.
        await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("lang=en&page=0", lastQuery("/news"));
        // after a refresh, paging starts over: page 1 comes again each time
        for (int i = 0; i < 2; i++) {
            scrollToEnd(list);
            await(() -> list.getAdapter().getItemCount() == 7);
            pullToRefresh(refresh);
            await(() -> list.getAdapter().getItemCount() == 5);
        }
    }

    @Test
    public void aFailedPageHidesTheSpinnerAndIsAskedForAgain() throws Exception {
        final RecyclerView list = newsTab(5);
        proxyToMaintenance();
        // The page request reaches the HTML server, so the failure toasts and the spinner is
        // hidden.
        scrollToEnd(list);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Network error, please try again later", ShadowToast.getTextOfLatestToast());
        assertFalse(((SwipeRefreshLayout) list.getParent()).isRefreshing());
        proxyTo(server.port());
        scrollToEnd(list);
        // Back on the real server, the same scroll appends page 1, so the failure did not move the
        // page number on.
        await(() -> list.getAdapter().getItemCount() == 7);
    }

    @Test
    public void aRequestThatFailsAfterTheTabIsClosedShowsNothing() throws Exception {
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("f_number", "3")).setup();
        final RecyclerView list = tab.get().findViewById(R.id.list_view);
        await(() -> list.getAdapter().getItemCount() == 5);
        final boolean[] finished = {false};
        // Added after the first load, so the flag is set by the refresh request, or any later one.
        HttpUtil.mRequestQueue.addRequestFinishedListener(request -> finished[0] = true);
        proxyToMaintenance();
        pullToRefresh((SwipeRefreshLayout) list.getParent());
        // The tab is destroyed just after the refresh goes out, and its failure must show no
        // toast.
        tab.pause().stop().destroy();
        await(() -> finished[0]);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void detailShowsTitleDateAndStyledContent() throws Exception {
        final NewsDetailActivity detail = launch(NewsDetailActivity.class, new Intent().putExtra("news_id", "5"));
        final TextView title = detail.findViewById(R.id.news_title);
        await(() -> title.getText().length() > 0);
        assertEquals("Free shuttle bus extended", title.getText().toString());
        assertEquals(date(1765728000L), ((TextView) detail.findViewById(R.id.news_date)).getText().toString());
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) detail.findViewById(R.id.wv)).getLastLoadDataWithBaseURL();
        // The content is wrapped with a style that colours p and div elements, and the news body
        // ends the page.
        assertTrue(page.data, page.data.contains("p,div{color:#1565C0}"));
        assertTrue(page.data, page.data.endsWith("<p>The free shuttle bus now runs until midnight.</p>"));
        pullToRefresh((SwipeRefreshLayout) detail.findViewById(R.id.swiperefreshlayout));
        // A pull-to-refresh fetches the same news item again.
        await(() -> requestsTo("/news/5") == 2);
        server.stop();
        // With the server stopped, the next refresh fails and toasts.
        pullToRefresh((SwipeRefreshLayout) detail.findViewById(R.id.swiperefreshlayout));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Network error, please try again later", ShadowToast.getTextOfLatestToast());
    }
}
