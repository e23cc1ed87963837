package app.oaid

import android.content.Context

/** Whether a vendor's OAID service is present on this device (answers a Boolean). */
fun interface SupportCheck {
    fun check(context: Context): Any
}
