package openid

import android.os.IInterface

// Binder interface of the ASUS supplementary device id service ("com.asus.msa.SupplementaryDID.IDidAidlInterface").
interface AsusDidInterface : IInterface
