package app.reward

import kotlinx.coroutines.flow.FlowCollector

/** Collectors that put ad and category answers into the app-wide get view model. */
object SharedCollectors {
    val adCollector: FlowCollector<Any?> by lazy { DataEmitter(AdTrackingContext.getViewModel, 0) }

    val categoryCollector: FlowCollector<Any?> by lazy { DataEmitter(AdTrackingContext.getViewModel, 1) }
}
