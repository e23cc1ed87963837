// Stand-in for the Fetch2 download library's client interface (com.tonyodev.fetch2.Fetch), reduced to deleting a download.
package com.tonyodev.fetch2

interface Fetch {
    fun delete(id: Int)
}
