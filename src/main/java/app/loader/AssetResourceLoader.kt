/*
 * One ModelLoader type over two Glide loaders: the constructor that runs fixes the delegate, and
 * every later call goes to it unchanged.
 */
package app.loader

import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ResourceLoader

/**
 * Loads either file:///android_asset URIs from the assets, or resource ids through a URI loader.
 */
class AssetResourceLoader : ModelLoader<Any, Any> {

    /**
     * Set once by whichever constructor ran; buildLoadData and handles both forward to it.
     */
    private val delegate: ModelLoader<Any, Any>

    @Suppress("UNCHECKED_CAST")
    constructor(assetManager: AssetManager, provider: AssetFetcherProvider) {
        // The unchecked cast widens the asset loader to Any types; its fetchers come from
        // provider.
        delegate = AssetUriLoader(assetManager, provider) as ModelLoader<Any, Any>
    }

    @Suppress("UNCHECKED_CAST")
    constructor(resources: Resources, uriLoader: ModelLoader<Uri, *>) {
        // ResourceLoader turns a resource id into a URI, which uriLoader then loads.
        delegate = ResourceLoader(resources, uriLoader as ModelLoader<Uri, Any>) as ModelLoader<Any, Any>
    }

    override fun buildLoadData(model: Any, width: Int, height: Int, options: Options): ModelLoader.LoadData<Any>? =
        delegate.buildLoadData(model, width, height, options)

    /**
     * The delegate alone decides whether a model is accepted.
     */
    override fun handles(model: Any): Boolean = delegate.handles(model)
}
