// Stand-in for Fetch2's add-listener task (com.tonyodev.fetch2, JitPack only; R8 names).
package r9

import n9.FetchClient
import n9.FetchListener

class c(private val client: FetchClient, private val listener: FetchListener, val kind: Int) : Runnable {
    override fun run() {
        client.addListener(listener)
    }
}
