package core

/** The dramas watched in this process, oldest first; the player appends the one it leaves. */
class DramaRecordStore private constructor() {
    val dramaList: MutableList<DramaRecord> = ArrayList()

    /** The stored record with this id, or a new one that starts at episode 1. */
    fun getRecord(id: Int): DramaRecord {
        for (record in dramaList) {
            if (record.id == id) return record
        }
        return DramaRecord(id, 1)
    }

    companion object {
        @JvmStatic
        val instance by lazy { DramaRecordStore() }
    }
}
