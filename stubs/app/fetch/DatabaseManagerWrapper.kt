// Stand-in for the Fetch2 download library's database manager wrapper (downloads kept by group).
package app.fetch

import com.tonyodev.fetch2.Download

class DatabaseManagerWrapper {
    private val downloads = ArrayList<Download>()
    private val groups = HashMap<Int, Int>()

    fun insert(download: Download, group: Int) {
        downloads.add(download)
        groups[download.id] = group
    }

    fun getDownloadsByGroup(group: Int): List<Download> =
        downloads.filterTo(ArrayList()) { groups[it.id] == group }
}
