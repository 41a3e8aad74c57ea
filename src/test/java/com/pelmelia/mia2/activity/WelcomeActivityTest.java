package com.pelmelia.mia2.activity;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeActivityTest extends AppTestBase {

    private WelcomeActivity welcome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return welcome;
    }

    @Test
    public void sameVersionEntersTheHomeTab() throws Exception {
        final WelcomeActivity welcome = welcome();
        await(() -> welcome.isFinishing());
        assertEquals(1, requestsTo("/version"));
        MainActivity main = follow(welcome, MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(com.pelmelia.mia2.R.id.fl_content) instanceof HomeFragment);
    }
}
