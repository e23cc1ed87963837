/*
 * Suspends on the API's getHotSearch call and returns its result unchanged.
 */
package app.reward

import com.kq.bjmfdj.api.ApiInterface

suspend fun requestHotSearch(api: ApiInterface): Any? = api.getHotSearch()
