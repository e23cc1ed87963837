/*
 * Plain holder of mutable string properties, each starting empty, for app, device, identifier and
 * session details.
 */
package com.kq.bjmfdj.gnsdk.solarEngine

import androidx.annotation.Keep

@Keep
class GnSolarPerSet {
    /**
     * An unset property reads as an empty string, never null.
     */
    var _appkey = ""
    var _distinct_id = ""
    var _account_id = ""
    var _visitor_id = ""
    var _session_id = ""
    var _uuid = ""
    var _imei = ""
    var _imei2 = ""
    var _gaid = ""
    var _oaid = ""
    var _android_id = ""
    var _ua = ""
    var _language = ""
    var _time_zone = ""
    var _manufacturer = ""
    var _platform = ""
    var _os_version = ""
    var _screen_height = ""
    var _screen_width = ""
    var _density = ""
    var _device_model = ""
    var _device_type = ""
    var _app_version = ""
    var _app_version_code = ""
    var _package_name = ""
    var _app_name = ""
    var _channel = ""
    var _lib = ""
    var _lib_version = ""
}
