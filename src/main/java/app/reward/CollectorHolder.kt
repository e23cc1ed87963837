package app.reward

import kotlinx.coroutines.flow.FlowCollector

/** The shared collectors of the count and user-info answers. */
object CollectorHolder {
    val countCollector: FlowCollector<Any?> get() = ResponseCollector.countCollector

    val instance: FlowCollector<Any?> get() = ResponseCollector.userInfoCollector
}
