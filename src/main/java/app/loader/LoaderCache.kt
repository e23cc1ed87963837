package app.loader

import com.bumptech.glide.load.model.ModelCache

/** Glide's cache of loader models, holding up to [size] entries. */
class LoaderCache(size: Long) : ModelCache<Any, Any>(size)
