package app.reward

/** Error handlers of the category and drama-data request flows. */
object DramaMapper {

    val catchHandler: (Throwable) -> Any? = { FlowOperators.logError("getCategory", it) }

    val dramaHandler: (Throwable) -> Any? = { FlowOperators.logError("getDramaInfo", it) }
}
