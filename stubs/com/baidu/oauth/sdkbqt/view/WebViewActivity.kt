// Stand-in for the Baidu OAuth SDK's login web page.
package com.baidu.oauth.sdkbqt.view

import android.app.Activity

class WebViewActivity : Activity()
