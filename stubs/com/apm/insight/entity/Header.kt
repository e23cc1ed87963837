// Stand-in for APM-Insight's report Header (a JSON object of device and runtime fields).
package com.apm.insight.entity

import org.json.JSONObject

class Header {
    @JvmField
    val a: JSONObject = JSONObject()

    fun h() {}

    fun j() {}

    fun k() {}

    companion object {
        @JvmStatic
        fun a(): Header = Header()

        @JvmStatic
        fun addRuntimeHeader(json: JSONObject) {}

        @JvmStatic
        fun f(header: Header) {}
    }
}
