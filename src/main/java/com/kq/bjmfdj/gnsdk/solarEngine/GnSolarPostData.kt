/*
 * Holds empty-default strings tying a user's ids to ad, ad plan and ad material ids and names.
 */
package com.kq.bjmfdj.gnsdk.solarEngine

import androidx.annotation.Keep

@Keep
class GnSolarPostData {
    var distinct_id = ""
    var uuid = ""
    var ad_id = ""
    var ad_name = ""
    var ad_plan_id = ""
    var ad_plan_name = ""
    var ad_material_id = ""
    var ad_material_name = ""
    var android_id = ""
}
