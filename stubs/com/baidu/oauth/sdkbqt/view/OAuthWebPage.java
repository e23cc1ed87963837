// Stand-in for Baidu OAuth's internal web page view (com.baidu.oauth.sdkbqt.view.a): c_3 is its WebView.
package com.baidu.oauth.sdkbqt.view;

import android.webkit.WebView;

public class a_2 {
    public WebView c_3;
}
