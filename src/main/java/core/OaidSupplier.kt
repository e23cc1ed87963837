package core

import android.content.Context
import app.oaid.OaidResult

/** Asks the device for its OAID; null when no source answers. */
interface OaidSupplier {
    fun fetch(context: Context): OaidResult?
}
