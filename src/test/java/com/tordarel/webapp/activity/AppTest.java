/*
 * Starts each screen with Robolectric through an intent, as the app does, and checks what it
 * shows: toolbar titles, the URL last handed to each web view, the lines logged under the Ads and
 * Analytics tags, drawer and tab behaviour, sharing and back handling. Helpers open a screen with
 * string extras, read the last loaded URL, collect a tag's log lines and press the drawer's share
 * item to read the URL it sends. settle lets drawer slides finish.
 */
package com.tordarel.webapp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tordarel.webapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Each screen started as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Resource URLs the screens' menus use; compared with what web views load.
     */
    private final String home = context.getString(R.string.site_menu_home_url);
    private final String page1 = context.getString(R.string.site_menu_page1_url);

    private static String logs(String tag) {
        // The list's text form, so contains matches within any entry; with no entries it is "[]".
        return ShadowLog.getLogsForTag(tag).toString();
    }

    private <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(context, screen);
        // Extras come as key, value pairs: ("title", "Title", "url", u) gives two extras; an odd
        // count throws at extras[i + 1].
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        // setup runs create, start, post-create, resume and visible, so everything onCreate and
        // onResume do has happened on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String loaded(View webView) {
        // The last URL passed to loadUrl, or null if none was.
        return shadowOf((WebView) webView).getLastLoadedUrl();
    }

    private static String shared(Activity screen) {
        NavigationView drawer = screen.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.drawer_share, 0);
        // The share item starts a chooser; the sent intent rides in its EXTRA_INTENT, carrying the
        // current URL as EXTRA_TEXT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Nothing draws under Robolectric: lets the drawer's slide run to its end. */
    private static void settle(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Advances the drawer's slide, which otherwise waits for a draw pass.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherOpensMainScreen() throws Exception {
        // Taken from the package manager, so the test follows whichever activity the manifest
        // makes the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        BaseActivity screen = (BaseActivity) controller.get();
        String url = context.getString(R.string.site_base_url);
        assertEquals(context.getString(R.string.app_name), screen.getSupportActionBar().getTitle());
        assertEquals(url, loaded(screen.findViewById(R.id.web_view)));
        assertTrue(logs("Analytics").contains(url));
        assertTrue(logs("Ads").contains("banner loaded"));

        // Each resume shows the ad that an earlier one loaded, or loads one: never two shows in a row.
        ShadowLog.clear();
        controller.pause().resume().pause().resume();
        // Pieces minus one counts matches: split with limit -1 keeps trailing empties, so one
        // "full-screen shown" gives two pieces and the count 1.
        assertEquals(1, logs("Ads").split("full-screen shown", -1).length - 1);
        // Starting and resuming twice leaves a single notification channel.
        assertEquals(1, context.getSystemService(NotificationManager.class).getNotificationChannels().size());
    }

    @Test
    public void bottomNavigationLoadsEachItemInOneWebView() {
        BottomNavigationActivity screen = open(BottomNavigationActivity.class);
        View web = screen.findViewById(R.id.web_view);
        assertEquals(home, loaded(web));
        // Opening this screen already loads or shows a full-screen ad.
        assertTrue(logs("Ads").contains("full-screen"));
        BottomNavigationView navigation = screen.findViewById(R.id.navigation);
        // Selecting an item loads its URL in the same web view.
        navigation.setSelectedItemId(R.id.navigation_about);
        assertEquals(page1, loaded(web));
        assertTrue(logs("Analytics").contains(page1));
        navigation.setSelectedItemId(R.id.navigation_home);
        assertEquals(home, loaded(web));
    }

    @Test
    public void tabsLoadTheirPagesAndTheSelectedOneIsCurrent() {
        MainTabActivity screen = open(MainTabActivity.class);
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals(context.getString(R.string.site_menu_home), tabs.getTabAt(0).getText());
        assertEquals(context.getString(R.string.site_menu_page1), tabs.getTabAt(1).getText());
        // Index 0 holds the home page and index 1 the page1 page, matching the tab order.
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        assertEquals(home, loaded(pages.get(0).getView().findViewById(R.id.web_view)));
        assertEquals(page1, loaded(pages.get(1).getView().findViewById(R.id.web_view)));
        // Before any selection, the first tab's URL is the one shared.
        assertEquals(home, shared(screen));
        tabs.getTabAt(1).select();
        assertEquals(page1, shared(screen));
        // Write permission is not granted here, so the screen asks for it with this request code.
        assertEquals(113, shadowOf(screen).getLastRequestedPermission().requestCode);
    }

    @Test
    public void tabScreenAsksNothingWhenWriteIsGranted() {
        // Granted beforehand, the check passes and no request is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(open(MainTabActivity.class)).getLastRequestedPermission());
    }

    @Test
    public void pageScreensShowTheirExtras() {
        SinglePageActivity single = open(SinglePageActivity.class, "title", "Title", "url", page1);
        assertEquals("Title", single.getSupportActionBar().getTitle());
        assertEquals(page1, loaded(single.findViewById(R.id.web_view)));
        assertTrue(logs("Ads").contains("banner loaded"));
        // The up arrow goes through onBackPressed; with no push extra the screen just finishes.
        shadowOf(single).clickMenuItem(android.R.id.home);
        assertTrue(single.isFinishing());
        assertNull(shadowOf(single).getNextStartedActivity());

        ShadowLog.clear();
        NoAdActivity noAd = open(NoAdActivity.class, "title", "Title", "url", page1);
        assertEquals("Title", noAd.getSupportActionBar().getTitle());
        assertEquals(page1, loaded(noAd.findViewById(R.id.web_view)));
        // This screen logs nothing under Ads.
        assertEquals("[]", logs("Ads"));

        FullScreenActivity full = open(FullScreenActivity.class, "url", page1);
        // Non-zero masked flags mean the window is full screen.
        assertNotEquals(0, full.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertNull(full.getSupportActionBar());
        assertEquals(page1, loaded(full.findViewById(R.id.web_view)));
        assertTrue(logs("Ads").contains("banner loaded"));
    }

    @Test
    public void pageScreensOpenWithoutExtras() {
        // Without extras the titles stay null and no URL is loaded.
        assertNull(open(SinglePageActivity.class).getSupportActionBar().getTitle());
        assertNull(open(NoAdActivity.class).getSupportActionBar().getTitle());
        assertNull(loaded(open(FullScreenActivity.class).findViewById(R.id.web_view)));
    }

    @Test
    public void backFromPushOpensMainScreen() {
        // With the from_push extra present, the test expects the push path on back.
        SinglePageActivity single = open(SinglePageActivity.class, "from_push", "false");
        single.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(single).getNextStartedActivity().getComponent().getClassName());
        assertTrue(single.isFinishing());
    }

    @Test
    public void drawerOpensFromToggleClosesOnBackAndOpensItsPages() {
        MainActivity screen = open(MainActivity.class);
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        ArrayList<View> toggle = new ArrayList<>();
        // The toggle's button is found by its content description, the drawer_open text passed to
        // ActionBarDrawerToggle.
        screen.findViewById(R.id.toolbar).findViewsWithText(toggle, context.getString(R.string.drawer_open),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        screen.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Back closed the drawer only; the screen stays.
        assertFalse(screen.isFinishing());

        NavigationView menu = screen.findViewById(R.id.nav_view);
        // Acts as a tap on the page1 item, whose listener starts SinglePageActivity with that
        // item's title and URL.
        menu.getMenu().performIdentifierAction(R.id.drawer_page1, 0);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(SinglePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(context.getString(R.string.site_menu_page1), page.getStringExtra("title"));
        assertEquals(page1, page.getStringExtra("url"));
    }

    @Test
    public void loaderShowsWhileLoadingAndFinishedPageIsCurrent() {
        MainActivity screen = open(MainActivity.class);
        WebView web = screen.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Calls the client's callbacks directly, as a real page start and finish would.
        client.onPageStarted(web, page1, null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loader).getVisibility());
        client.onPageFinished(web, page1);
        assertEquals(View.GONE, screen.findViewById(R.id.loader).getVisibility());
        // The finished page's URL becomes the one the share item sends.
        assertEquals(page1, shared(screen));
    }

    @Test
    public void backStepsThroughHistoryOnMainScreen() {
        MainActivity screen = open(MainActivity.class);
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.web_view));
        web.pushEntryToHistory(home);
        // Two entries make canGoBack true: the first back steps back once; the second finds
        // nothing behind and lets the default back finish the screen.
        web.pushEntryToHistory(page1);
        screen.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
