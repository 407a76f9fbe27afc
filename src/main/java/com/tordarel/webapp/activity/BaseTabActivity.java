package com.tordarel.webapp.activity;

/**
 * Base of the tabbed screen: the toolbar, drawer, title, current URL and notification of
 * BaseActivity, with the pages held by fragments.
 */
public class BaseTabActivity extends BaseActivity {
}
