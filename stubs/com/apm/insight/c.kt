// Stand-in for an APM-Insight callback interface (matches a handler message against a runnable).
package com.apm.insight

interface c {
    fun isCallbackMatch(runnable: Runnable, obj: Any?): Boolean
}
