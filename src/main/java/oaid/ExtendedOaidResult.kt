package oaid

import app.oaid.OaidResult

/**
 * An OAID from Huawei's identifier service, with the version code of the package that answered it.
 */
class ExtendedOaidResult(type: Int) : OaidResult(type) {
    var version: Long = 0L
}
