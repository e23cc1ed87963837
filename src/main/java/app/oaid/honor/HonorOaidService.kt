package app.oaid.honor

import android.os.IInterface

// Binder interface of Honor's OAID service ("com.hihonor.cloudservice.oaid.IOAIDService").
interface HonorOaidService : IInterface
