package app.callback2

import android.os.IBinder

/**
 * The two callback binders handed to Honor's OAID service: one receives the id, the other the
 * limit-tracking flag.
 */
class HonorOaidConnection(val oaidCallback: IBinder, val limitCallback: IBinder)
