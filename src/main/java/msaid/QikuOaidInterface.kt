package msaid

import android.os.IInterface

// Binder interface of the Qiku (360) OAID service ("com.qiku.id.IOAIDInterface").
interface QikuOaidInterface : IInterface
