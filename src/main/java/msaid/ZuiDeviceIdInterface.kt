package msaid

import android.os.IInterface

// Binder interface of the ZUI (Lenovo/Motorola) device id service ("com.zui.deviceidservice.IDeviceidInterface").
interface ZuiDeviceIdInterface : IInterface
