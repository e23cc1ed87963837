package openid

import android.os.IInterface

// Binder interface of the Huawei open device identifier service ("com.uodis.opendevice.aidl.OpenDeviceIdentifierService").
interface HuaweiOpenIdService : IInterface
