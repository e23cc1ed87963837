package app.gold

import com.kq.bjmfdj.api.GnTimeCalcAndDone

/** The app-wide watch-time counter. */
object TimeCalcHolder {
    private val timeCalc by lazy { GnTimeCalcAndDone() }

    fun instance(): GnTimeCalcAndDone = timeCalc
}
