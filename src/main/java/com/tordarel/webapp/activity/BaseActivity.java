/*
 * Gives each screen its toolbar, drawer, loader, web view, notification channel and back
 * behaviour, set up by calls a subclass makes in order. initToolbar must come before
 * enableBackButton or initDrawerMenu, which use its action bar and toolbar. initLoader must come
 * before initWebEngine, whose page client keeps the loader it is given. The current URL is shared
 * state: loadUrl, a finished page or setCurrentUrl writes it, and the drawer's share item sends
 * it, while onBackPressed, also reached from the up arrow, decides what back does.
 */
package com.tordarel.webapp.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tordarel.webapp.R;

/**
 * Toolbar, drawer, loader, web view and back handling shared by the screens.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Fixed id, so creating the channel again still leaves one channel.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "push";

    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private ProgressBar loader;
    private WebView webView;
    /**
     * What the share item sends; null until a URL is loaded, finished or set.
     */
    private String currentUrl;
    /**
     * Only when set do back presses walk the web view's history; such screens must have called
     * initWebEngine.
     */
    private boolean isMain;
    /**
     * When set, back leaves to a fresh main screen instead of the previous one.
     */
    private boolean isFromPush;

    public void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }

    public void enableBackButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void initLoader() {
        loader = findViewById(R.id.loader);
    }

    public void initWebEngine() {
        webView = findViewById(R.id.web_view);
        // The loader must be found first: the client keeps this reference, and a null one fails at
        // the first page start.
        initWebView(webView, loader, this);
    }

    /**
     * JavaScript on, links kept in the view, the loader shown while a page loads; the owner, if
     * any, keeps the URL of each page that finishes.
     */
    public static void initWebView(WebView webView, final ProgressBar loader, final BaseActivity owner) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loader.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loader.setVisibility(View.GONE);
                // Stores the URL the page finished on, which can differ from the one requested.
                if (owner != null)
                    owner.currentUrl = url;
            }
        });
    }

    public void loadUrl(String url) {
        // Set before loading, so sharing before the page finishes still sends the requested URL.
        currentUrl = url;
        webView.loadUrl(url);
    }

    public void setMain(boolean isMain) {
        this.isMain = isMain;
    }

    public void setFromPush(boolean isFromPush) {
        this.isFromPush = isFromPush;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public void initDrawerMenu(boolean enable) {
        drawerLayout = findViewById(R.id.drawer_layout);
        // Locked closed, the drawer cannot be swiped open.
        drawerLayout.setDrawerLockMode(enable ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Draws the toolbar's drawer icon to match the drawer's present state.
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                drawerLayout.closeDrawer(GravityCompat.START);
                if (item.getItemId() == R.id.drawer_share) {
                    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, currentUrl);
                    startActivity(Intent.createChooser(send, getString(R.string.share)));
                } else {
                    // Every item other than share and home opens the page1 URL; e.g. the page1
                    // item starts SinglePageActivity with its own title and that URL.
                    int urlId = item.getItemId() == R.id.drawer_home ? R.string.site_menu_home_url : R.string.site_menu_page1_url;
                    startActivity(new Intent(BaseActivity.this, SinglePageActivity.class)
                            .putExtra("title", item.getTitle().toString()).putExtra("url", getString(urlId)));
                }
                // True marks the item as handled.
                return true;
            }
        });
    }

    /**
     * Creates the channel that push notifications post to; creating it again changes nothing.
     */
    public void initNotification() {
        // Channels exist only from API 26; on earlier versions nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Priority: an open drawer closes; then the main screen steps back in history; then a
        // push-opened screen restarts the main one; else the default back.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (isMain && webView.canGoBack()) {
            webView.goBack();
        } else if (isFromPush) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
