package com.pelmelia.mia2.widget;

import android.webkit.WebViewClient;

/**
 * The app's WebViewClient, which its web screens extend.
 */
public class MyWebViewClient extends WebViewClient {
}
