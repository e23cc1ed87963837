// Stand-in for the APM SDK's reference cleaner: runs the cleanup of each collected reference.
package references

import app.tasks.TrackedReference
import java.lang.ref.ReferenceQueue

class ReferenceCleaner {
    val queue = ReferenceQueue<Any>()

    fun cleanUp(reference: TrackedReference) {
        reference.cleanup.run()
    }
}
