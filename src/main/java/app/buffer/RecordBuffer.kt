/*
 * Keeps a bounded history under the object's lock.
 */
package app.buffer

/** The last [capacity] records, oldest first. */
class RecordBuffer {
    @JvmField
    var records: ArrayList<Any?> = ArrayList()

    @JvmField
    var capacity: Int = 0

    @Synchronized
    fun add(record: Any?) {
        records.add(record)
        // Drops the oldest entries; with capacity 0 each added record is removed at once.
        while (records.size > capacity) {
            records.removeAt(0)
        }
    }

    @Synchronized
    fun snapshot(): List<Any?> = ArrayList(records)
}
