package com.pelmelia.mia2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmelia.mia2.util.ConstantUtil;
import com.pelmelia.mia2.util.http.HttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh stand-in server, which gets every http request of the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
        proxyTo(server.port());
        // The app keeps these in statics, which outlive one test's application.
        Field instance = HttpUtil.class.getDeclaredField("mHttpUtil");
        instance.setAccessible(true);
        instance.set(null, null);
        FlyApplication.clearData();
        AbstractActivity.lan = ConstantUtil.MO;
    }

    @After
    public void stopServer() {
        if (HttpUtil.mRequestQueue != null) {
            HttpUtil.mRequestQueue.stop();
        }
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    protected static void proxyTo(int port) {
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Runs the main looper until done holds, as the app's answers arrive on it. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // a little looper time too, so that layout frames run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Follows the activity's last started intent into the activity it names. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return launch(expected, next);
    }

    /** Pulls the layout down to refresh, as a user's swipe does. */
    protected static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The text of a view in a list's row. */
    protected static String cell(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** The parameters of the last request to path, sorted by name. */
    protected String lastQuery(String path) {
        String query = null;
        for (java.net.URI uri : server.requests) {
            if (uri.getPath().equals(path)) {
                query = uri.getQuery();
            }
        }
        String[] pairs = query.split("&");
        java.util.Arrays.sort(pairs);
        return String.join("&", pairs);
    }

    protected int requestsTo(String path) {
        int count = 0;
        for (java.net.URI uri : server.requests) {
            if (uri.getPath().equals(path)) {
                count++;
            }
        }
        return count;
    }
}
