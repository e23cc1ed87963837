// Stand-in for the Nov SDK's result callback (com.bytedance.sdk.nov.api.INovCallback).
package com.bytedance.sdk.nov.api

import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers

interface INovCallback<in T> {
    fun onSuccess(data: T, others: DJXOthers?)

    fun onError(error: DJXError)
}
