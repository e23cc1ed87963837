package app.loader

import com.bumptech.glide.load.model.UriLoader

/** Glide's loader for local URIs, fetching through [provider]. */
class UriFetcherLoader(provider: UriFetcherProvider) : UriLoader<Any>(provider)
