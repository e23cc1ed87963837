package app.loader

import com.bumptech.glide.load.model.MultiModelLoaderFactory

/** Glide's registry of model loaders, which builds a loader for a model and data class. */
typealias LoaderRegistry = MultiModelLoaderFactory
