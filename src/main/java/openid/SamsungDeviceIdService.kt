package openid

import android.os.IInterface

// Binder interface of the Samsung device id service ("com.samsung.android.deviceidservice.IDeviceIdService").
interface SamsungDeviceIdService : IInterface
