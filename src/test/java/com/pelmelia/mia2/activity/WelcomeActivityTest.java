/*
 * Tests WelcomeActivity's version check. After the splash fade it asks the server for /version and
 * compares the installed 1.0.0 with a latest and a minimum version, which server.setVersion sets
 * in that order. Then it either enters the home tab, offers an update that can be skipped, or
 * forces an update or exit. When the server can't be reached it offers a retry instead.
 * installStore registers an app store activity for market URIs; without it the forced update falls
 * back to a plain AlertDialog.
 */
package com.pelmelia.mia2.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import com.pelmelia.mia2.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeActivityTest extends AppTestBase {

    private WelcomeActivity welcome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // the version check goes out when the one-second fade ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return welcome;
    }

    private static void installStore() throws Exception {
        // An activity for ACTION_VIEW with the default category and the market scheme lets the app
        // find a store to send the user to.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        pm.addIntentFilterForActivity(store, filter);
    }

    private static Dialog awaitDialog(String message) throws InterruptedException {
        // The dialog appears only once the answer comes back, so it is awaited; its message is in
        // R.id.text.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        return dialog;
    }

    @Test
    public void sameVersionEntersTheHomeTab() throws Exception {
        installStore();
        final WelcomeActivity welcome = welcome();
        await(welcome::isFinishing);
        // Equal versions need no dialog: one request, then the welcome screen finishes and opens
        // the home tab.
        assertEquals(1, requestsTo("/version"));
        MainActivity main = follow(welcome, MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof HomeFragment);
    }

    @Test
    public void newerVersionCanBeSkipped() throws Exception {
        installStore();
        server.setVersion("1.1.0", "1.0.0");
        WelcomeActivity welcome = welcome();
        Dialog dialog = awaitDialog(welcome.getString(R.string.update_version_2));
        // For an update that can be skipped, confirm reads no_need; clicking it closes the dialog
        // and goes on to MainActivity.
        assertEquals(welcome.getString(R.string.no_need), ((TextView) dialog.findViewById(R.id.confirm)).getText());
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
        follow(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void versionsCompareByPartNotByDigitCount() throws Exception {
        installStore();
        // 0.9.10 is older than the installed 1.0.0, and 1.1 newer
        server.setVersion("0.9.10", "0.9.0");
        WelcomeActivity welcome = welcome();
        await(welcome::isFinishing);
        follow(welcome, MainActivity.class);
        // 1.1 has two parts and is still newer than 1.0.0, while 1.0.0 meets the minimum 1.0, so
        // the dialog can be skipped.
        server.setVersion("1.1", "1.0");
        awaitDialog(welcome().getString(R.string.update_version_2));
    }

    @Test
    public void newerVersionToStoreOpensTheStoreAndClosesTheApp() throws Exception {
        installStore();
        server.setVersion("1.1.0", "1.0.0");
        WelcomeActivity welcome = welcome();
        // The cancel button opens the market page for this app's package in the store package and
        // finishes the welcome screen.
        awaitDialog(welcome.getString(R.string.update_version_2)).findViewById(R.id.cancel).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.pelmelia.mia2", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void belowMinimumVersionMustUpdateOrExit() throws Exception {
        installStore();
        server.setVersion("1.2.0", "1.1.0");
        WelcomeActivity welcome = welcome();
        Dialog dialog = awaitDialog(welcome.getString(R.string.update_version));
        // Below the minimum, confirm reads exit and clicking it finishes without starting
        // anything.
        assertEquals(welcome.getString(R.string.exit), ((TextView) dialog.findViewById(R.id.confirm)).getText());
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void belowMinimumVersionWithoutStoreCanOnlyExit() throws Exception {
        server.setVersion("1.2.0", "1.1.0");
        WelcomeActivity welcome = welcome();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(welcome.getString(R.string.update_version), shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the button click before the test checks that the screen
        // finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void unreachableServerOffersRetryThatGetsIn() throws Exception {
        // Requests go to a closed port and are refused, so the no-network dialog appears and the
        // screen stays open.
        proxyTo(closedPort());
        WelcomeActivity welcome = welcome();
        Dialog dialog = awaitDialog(welcome.getString(R.string.no_network));
        assertFalse(welcome.isFinishing());
        proxyTo(server.port());
        // After pointing back at the real server, confirm retries the check, which now passes.
        dialog.findViewById(R.id.confirm).performClick();
        await(welcome::isFinishing);
        follow(welcome, MainActivity.class);
    }

    private static int closedPort() throws IOException {
        // Binding port 0 gets a free port, and closing the socket leaves that port with no
        // listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
