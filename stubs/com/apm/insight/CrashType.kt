// Stand-in for APM-Insight's CrashType.
package com.apm.insight

enum class CrashType {
    PORTRAIT
}
