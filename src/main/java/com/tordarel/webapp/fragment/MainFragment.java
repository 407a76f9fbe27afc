/*
 * Builds one tab's page from the web_content layout, wiring its web view and loader through
 * BaseActivity.initWebView and loading the URL from the fragment's arguments, which must be set
 * and hold "url".
 */
package com.tordarel.webapp.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tordarel.webapp.R;
import com.tordarel.webapp.activity.BaseActivity;

/**
 * One tab's page: a web view that loads the "url" argument.
 */
public class MainFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_content, container, false);
        WebView webView = view.findViewById(R.id.web_view);
        // No owner: finished pages hide the loader but leave the activity's current URL alone.
        BaseActivity.initWebView(webView, view.findViewById(R.id.loader), null);
        webView.loadUrl(getArguments().getString("url"));
        return view;
    }
}
