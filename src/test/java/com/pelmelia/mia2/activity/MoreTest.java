/*
 * Covers the More tab and pieces the screens share. The tab shows the version text and opens the
 * disclaimer and about pages in TemplateActivity. Choosing a language stores it and every later
 * screen and query follows it, and a stored choice is dropped when the system language changes.
 * Also covered are the fragment loading dialog, the three HttpUtil.loadImg forms and
 * HttpPost.Post. Language state is read in two places: the "language" preferences keys lan and
 * sys_lan, and the static AbstractActivity.lan.
 */
package com.pelmelia.mia2.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.BottomNavigationView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.util.ConstantUtil;
import com.pelmelia.mia2.util.http.HttpPost;
import com.pelmelia.mia2.util.http.HttpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreTest extends AppTestBase {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void moreTabShowsTheVersionAndTheDisclaimer() {
        // f_number "4" opens the More tab; the installed version reads 1.0.0.
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("f_number", "4"));
        assertEquals("1.0.0", text(main, R.id.version_no));
        main.findViewById(R.id.declare).performClick();
        TemplateActivity disclaimer = follow(main, TemplateActivity.class);
        assertEquals("Disclaimer", text(disclaimer, R.id.title));
        assertTrue(text(disclaimer, R.id.tem_inf).startsWith("The flight information in this app is for reference only."));
        // TemplateActivity chooses its page from the type extra; ABOUT_US gives the about page.
        TemplateActivity about = launch(TemplateActivity.class, new Intent().putExtra("type", ConstantUtil.ABOUT_US));
        assertEquals("About Us", text(about, R.id.title));
        assertTrue(text(about, R.id.tem_inf).startsWith("This app shows the airport's real-time departures"));
    }

    @Test
    public void chineseIsStoredAndEveryScreenFollows() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("f_number", "4"));
        TextView en = main.findViewById(R.id.en_btn);
        // White text on en_btn marks English as the current language.
        assertEquals(main.getResources().getColor(R.color.white), en.getCurrentTextColor());
        // A city list is set in the static cache so the test can see the language switch clear it.
        FlyApplication.cityNameList = Collections.singletonList("Taipei");
        // Tapping mo stores MO under lan, empties the city cache, and restarts with CLEAR_TASK and
        // NEW_TASK so every screen is built again.
        main.findViewById(R.id.mo_btn).performClick();
        assertEquals(ConstantUtil.MO, main.getSharedPreferences("language", Context.MODE_PRIVATE).getString("lan", null));
        assertNull(FlyApplication.cityNameList);
        Intent restart = shadowOf(main).peekNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());

        MainActivity chinese = follow(main, MainActivity.class);
        assertEquals("更多", ((BottomNavigationView) chinese.findViewById(R.id.navigation)).getMenu().getItem(3).getTitle());
        assertEquals("設施", text(chinese, R.id.facilities));
        // Cities are fetched again after the cache was cleared, now in Chinese, and the query
        // carries lan=mo and lang=zh.
        final ListView cities = launch(CityActivity.class, new Intent()).findViewById(R.id.listview);
        await(() -> cities.getCount() == 5);
        assertEquals("台北", cities.getAdapter().getItem(2));
        assertEquals("lan=mo&lang=zh", lastQuery("/cities"));
        main.findViewById(R.id.en_btn).performClick();
        assertEquals(ConstantUtil.EN, main.getSharedPreferences("language", Context.MODE_PRIVATE).getString("lan", null));
    }

    @Test
    public void aStoredChoiceIsDroppedWhenTheSystemLanguageChanges() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes at once, before the launch reads the values; sys_lan en agrees with the
        // system language, so the stored MO choice is used.
        app.getSharedPreferences("language", Context.MODE_PRIVATE).edit().putString("lan", ConstantUtil.MO).putString("sys_lan", "en").commit();
        assertEquals("免責聲明", text(launch(TemplateActivity.class, new Intent().putExtra("type", ConstantUtil.DECLARE)), R.id.title));
        assertEquals(ConstantUtil.MO, AbstractActivity.lan);
        // Once the stored sys_lan, fr, no longer agrees with the system language, the choice is
        // dropped: English title, lan back to EN, and the lan key removed.
        app.getSharedPreferences("language", Context.MODE_PRIVATE).edit().putString("sys_lan", "fr").commit();
        assertEquals("Disclaimer", text(launch(TemplateActivity.class, new Intent().putExtra("type", ConstantUtil.DECLARE)), R.id.title));
        assertEquals(ConstantUtil.EN, AbstractActivity.lan);
        assertNull(app.getSharedPreferences("language", Context.MODE_PRIVATE).getString("lan", null));
    }

    @Test
    public void loadingDialogBlocksUntilDismissed() {
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("f_number", "4"));
        // The fragment on the More tab is an AbstractFragment, which owns the loading dialog.
        AbstractFragment more = (AbstractFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        more.showLoadingDialog();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The dialog cannot be cancelled, so only dismissLoadingDialog closes it.
        assertFalse(shadowOf(loading).isCancelable());
        more.dismissLoadingDialog();
        assertFalse(loading.isShowing());
    }

    @Test
    public void loadImgShowsTheImageOrTheErrorImage() throws Exception {
        launch(FlightSearchActivity.class, new Intent());
        Context app = RuntimeEnvironment.getApplication();
        final ImageView[] views = {new ImageView(app), new ImageView(app), new ImageView(app)};
        // Three forms are tried: URL only; with a placeholder and an error image; and with an 8 by
        // 8 size limit plus both images.
        HttpUtil.getInstance().loadImg("http://api.flightinfo.example/img/ad1.png", views[0]);
        HttpUtil.getInstance().loadImg("http://api.flightinfo.example/img/none.png", views[1], R.mipmap.news_mia, R.mipmap.default_airline_logo);
        HttpUtil.getInstance().loadImg("http://api.flightinfo.example/img/ad2.png", views[2], 8, 8, R.mipmap.news_mia, R.mipmap.default_airline_logo);
        // Before the load ends, the URL-only form shows ic_launcher_bak.
        assertEquals(R.mipmap.ic_launcher_bak, shadowOf(views[0].getDrawable()).getCreatedFromResId());
        // A missing image ends on the given error image, default_airline_logo.
        await(() -> shadowOf(views[1].getDrawable()).getCreatedFromResId() == R.mipmap.default_airline_logo);
        // A loaded bitmap has no resource id, which shadows report as -1, so both real loads are
        // done.
        await(() -> shadowOf(views[0].getDrawable()).getCreatedFromResId() == -1 && shadowOf(views[2].getDrawable()).getCreatedFromResId() == -1);
        // ad1.png loads at its full width of 16, while the 8 by 8 limit gives ad2.png a width of
        // 8.
        assertEquals(16, ((BitmapDrawable) views[0].getDrawable()).getBitmap().getWidth());
        assertEquals(8, ((BitmapDrawable) views[2].getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void postReturnsTheAnswerOrFailure() {
        Context app = RuntimeEnvironment.getApplication();
        // Post returns the response body, and the server records the posted form text.
        assertEquals("{\"success\":1,\"received\":9}", HttpPost.Post("log=crash", ConstantUtil.errorLogUrl, app));
        assertEquals(Collections.singletonList("log=crash"), server.logs);
        server.stop();
        // With the server stopped, Post returns a JSON body with success -1 instead of throwing.
        assertEquals("{\"success\":-1}", HttpPost.Post("log=crash", ConstantUtil.errorLogUrl, app));
    }
}
