// Stand-in for the Fetch2 download library's download record (com.tonyodev.fetch2.Download).
package com.tonyodev.fetch2

interface Download {
    val id: Int
}
