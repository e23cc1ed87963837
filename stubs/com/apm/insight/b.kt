// Stand-in for an APM-Insight internal static read for its side effect only.
package com.apm.insight

object b {
    @JvmField
    var a: Any? = null
}
