/*
 * Runs a web request flow for url, sending failures to ViewCallbackLambda kind 0 and results to
 * WebViewCollector.
 */
package app.callbacks

import app.flow.FlowHelper
import com.kq.bjmfdj.ui.setting.web.WebViewModel

suspend fun WebViewModel.loadWebView(url: String) = FlowHelper
  .catchError(FlowHelper.requestFlow(this, false, false, WebRequestLambda(url, null)), ViewCallbackLambda(0, this))
  .collect(WebViewCollector(0, this))
