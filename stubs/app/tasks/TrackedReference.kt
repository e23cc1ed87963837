// Stand-in for the APM SDK's phantom reference that carries a cleanup action.
package app.tasks

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue

class TrackedReference(referent: Any, queue: ReferenceQueue<Any>, val cleanup: Runnable) : PhantomReference<Any>(referent, queue)
