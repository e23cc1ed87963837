package app.loader

import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.UriLoader

/** Glide's local-URI fetcher factory: the fetcher for a content or file URI. */
interface UriFetcherProvider : UriLoader.LocalUriFetcherFactory<Any> {
    fun fetcherFor(uri: Uri): DataFetcher<*>

    @Suppress("UNCHECKED_CAST")
    override fun build(uri: Uri): DataFetcher<Any> = fetcherFor(uri) as DataFetcher<Any>
}
