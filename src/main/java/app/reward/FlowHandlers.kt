package app.reward

/** Error handlers of the drama like, browse-log and task request flows. */
object FlowHandlers {

    val likeHandler: (Throwable) -> Any? = { FlowOperators.logError("likeDrama", it) }

    val collectLogHandler: (Throwable) -> Any? = { FlowOperators.logError("addCollectLog", it) }

    val taskHandler: (Throwable) -> Any? = { FlowOperators.logError("finishTask", it) }
}
