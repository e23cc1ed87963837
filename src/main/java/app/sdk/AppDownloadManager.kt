package app.sdk

import androidx.lifecycle.MutableLiveData
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Fetch

/** The app's download manager: the download client, the current download and the package it belongs to. */
class AppDownloadManager {
    var fetch: Fetch? = null
    var currentDownload: Download? = null
    var currentPackage: MutableLiveData<String>? = null
}
