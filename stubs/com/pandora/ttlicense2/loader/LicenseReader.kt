// Stand-in for the TTVideo licence loader (com.pandora.ttlicense2.loader.LicenseReader).
package com.pandora.ttlicense2.loader

class LicenseReader {
    fun interface Callback {
        fun onLoaded(request: Request)
    }

    class Request(val path: String)

    companion object {
        @JvmStatic
        fun c(callback: Callback, request: Request) {
            callback.onLoaded(request)
        }
    }
}
