/*
 * Mutable ad eCPM record with defaults; @Keep stops shrinking tools renaming or removing its
 * fields.
 */
package com.kq.bjmfdj.gnsdk.solarEngine

import androidx.annotation.Keep

@Keep
class GnPostAdECpmData {
    var source_detail:String? = null
    var request_id:String = ""
    var ecpm :Float= 0f
    var type :Int= 0
    var source :Int= 0
    var sdk_name :String= ""
    var slot_id :String= ""
    var ad_id :Int= 0
}
