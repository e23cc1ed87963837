package msaid

import android.os.IInterface

// Binder interface of the MSA (China Mobile Security Alliance) id service ("com.bun.lib.MsaIdInterface").
interface MsaIdInterface : IInterface
