// Stand-in for Fetch2's download error codes (com.tonyodev.fetch2.Error, JitPack only).
package com.tonyodev.fetch2

enum class Error {
    ENQUEUE_NOT_SUCCESSFUL
}
