// Stand-in for Baidu OAuth's internal web page view (com.baidu.oauth.sdkbqt.view.a): webView is its WebView.
package com.baidu.oauth.sdkbqt.view;

import android.webkit.WebView;

public class OAuthWebPage {
    public WebView webView;
}
