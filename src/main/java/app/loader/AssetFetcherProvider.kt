package app.loader

import android.content.res.AssetManager
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.AssetUriLoader

/** Glide's asset fetcher factory: the fetcher for a path in the assets. */
interface AssetFetcherProvider : AssetUriLoader.AssetFetcherFactory<Any> {
    fun assetFetcher(assetManager: AssetManager, path: String): DataFetcher<*>

    @Suppress("UNCHECKED_CAST")
    override fun buildFetcher(assetManager: AssetManager, assetPath: String): DataFetcher<Any> =
        assetFetcher(assetManager, assetPath) as DataFetcher<Any>
}
