package app.oaid.coolpad

import android.os.IInterface

// Binder interface of Coolpad's device id manager ("com.coolpad.deviceidsupport.IDeviceIdManager").
interface CoolpadIdManager : IInterface
