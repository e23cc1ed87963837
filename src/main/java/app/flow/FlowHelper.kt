package app.flow

import android.util.Log
import androidx.lifecycle.ViewModel
import app.network.RetrofitProvider
import com.kq.bjmfdj.api.ApiInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Runs a request block against the app's ApiInterface and hands the answer to the collectors.
 * The error stage (withHandler, catchError, handleErrors, applyOperator with a handler) gives a failed
 * request's Throwable to its handler instead of to the collector; applyOperator also takes an answer
 * operator (Flow to Flow).
 */
object FlowHelper {

    /** The https address whose cookies belong to [domain]. */
    fun cookieDomain(domain: String): String = "https://" + domain + "/"

    val api: ApiInterface by lazy {
        RetrofitProvider.gnRetrofit.value.create(ApiInterface::class.java)
    }

    /** A flow of the one answer of block; viewModel is the screen's model the request belongs to. */
    fun requestFlow(
        viewModel: ViewModel,
        showLoading: Boolean,
        showError: Boolean,
        block: suspend (ApiInterface) -> Any?,
    ): Flow<Any?> = flow {
        if (showLoading) Log.d(TAG, "request of ${viewModel.javaClass.simpleName}")
        try {
            emit(block(api))
        } catch (e: Exception) {
            if (showError) Log.e(TAG, "request failed", e)
            throw e
        }
    }.flowOn(Dispatchers.IO)

    fun apiFlow(
        viewModel: ViewModel,
        showLoading: Boolean,
        showError: Boolean,
        block: suspend (ApiInterface) -> Any?,
    ): Flow<Any?> = requestFlow(viewModel, showLoading, showError, block)

    fun fetchFlow(
        viewModel: ViewModel,
        showLoading: Boolean,
        showError: Boolean,
        block: suspend (ApiInterface) -> Any?,
    ): Flow<Any?> = requestFlow(viewModel, showLoading, showError, block)

    fun postFlow(viewModel: ViewModel, block: suspend (ApiInterface) -> Any?): Flow<Any?> =
        requestFlow(viewModel, false, false, block)

    fun withHandler(flow: Flow<Any?>, handler: (Throwable) -> Any?): Flow<Any?> =
        flow.catch { handler(it) }

    fun catchError(flow: Flow<Any?>, handler: (Throwable) -> Any?): Flow<Any?> = withHandler(flow, handler)

    fun handleErrors(flow: Flow<Any?>, handler: (Throwable) -> Any?): Flow<Any?> = withHandler(flow, handler)

    fun applyOperator(flow: Flow<Any?>, handler: (Throwable) -> Any?): Flow<Any?> = withHandler(flow, handler)

    /** An answer operator (sort, filter) in place of an error handler. */
    @JvmName("applyFlowOperator")
    fun applyOperator(flow: Flow<Any?>, operator: (Flow<Any?>) -> Flow<Any?>): Flow<Any?> = operator(flow)

    private const val TAG = "FlowHelper"
}

fun ViewModel.requestFlow(
    showLoading: Boolean,
    showError: Boolean,
    block: suspend (ApiInterface) -> Any?,
): Flow<Any?> = FlowHelper.requestFlow(this, showLoading, showError, block)

fun Flow<Any?>.withHandler(handler: (Throwable) -> Any?): Flow<Any?> = FlowHelper.withHandler(this, handler)
