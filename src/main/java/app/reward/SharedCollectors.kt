package app.reward

import kotlinx.coroutines.flow.FlowCollector

/** Collectors that put ad and category answers into the app-wide get view model. */
object SharedCollectors {
    /** Made on each use: the get view model belongs to the running application's store. */
    val adCollector: FlowCollector<Any?> get() = DataEmitter(AppViewModels.getViewModel, 0)

    val categoryCollector: FlowCollector<Any?> by lazy { DataEmitter(AppViewModels.getViewModel, 1) }
}
