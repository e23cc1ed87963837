/*
 * Attribution record: inherits every base field and adds an optional nested re_data.
 */
package com.kq.bjmfdj.gnsdk.solarEngine

import androidx.annotation.Keep

/**
 * 总的归因数据结构体
 */
@Keep
class GnSEAttribution : GnSEAttributionData() {
    var re_data :GnSEAttributionData? = null
}
