/*
 * Runs a launch the way Android does, inside a Robolectric test. It starts the package's launcher
 * activity, runs the main looper past the delayed work, and follows the first activity that screen
 * starts. It then waits until the news list has rows and prints the activity name, the title, the
 * bottom tabs with the selected one marked, and the news titles.
 */
package com.pelmelia.mia2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.Menu;
import android.widget.ListView;

import com.pelmelia.mia2.activity.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android launches it, against the stand-in server, and prints what the screen
 * shows once it is in. Run: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher activity is resolved from the manifest, so no activity class is named here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs the activity through create, start, resume and visible, as a real launch
        // would.
        final Activity welcome = Robolectric.buildActivity(activityOf(launch), launch).setup().get();
        System.out.println("started: " + welcome.getClass().getSimpleName());
        // the splash fades in for a second before the version check goes out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // await runs the looper in 10 ms steps for up to 10 seconds; peek leaves the recorded
        // intent in place for the get below.
        await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Robolectric only records the started intent, so the next activity is built by hand from
        // it.
        final Activity main = Robolectric.buildActivity(activityOf(next), next).setup().get();
        final ListView news = main.findViewById(R.id.list_view_news);
        // The news rows come from an http answer, so the list stays empty until that answer
        // arrives.
        await(() -> news.getCount() > 0);

        System.out.println("activity: " + main.getClass().getSimpleName() + " (splash finished: " + welcome.isFinishing() + ")");
        System.out.println("title: " + main.getTitle());
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.navigation)).getMenu();
        for (int i = 0; i < tabs.size(); i++) {
            System.out.println("tab: " + tabs.getItem(i).getTitle() + (tabs.getItem(i).isChecked() ? " (selected)" : ""));
        }
        for (int i = 0; i < news.getCount(); i++) {
            // getView is called with no recycled view, so a fresh row is inflated per item only to
            // read its news_title text.
            System.out.println("hot news: " + news.getAdapter().getView(i, null, news).<android.widget.TextView>findViewById(R.id.news_title).getText());
        }
    }

    /**
     * Turns the intent's component class name into an Activity class. This throws
     * ClassNotFoundException for an unknown class, ClassCastException for a class that is not an
     * Activity, and NullPointerException when the intent has no component.
     */
    private static Class<? extends Activity> activityOf(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}
