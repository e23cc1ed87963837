package app.tasks

/** Starts a builder with a text cut to the report limit. */
object LimitTextFormatter {
    private const val LIMIT = 2048

    @JvmStatic
    fun format(value: String): StringBuilder =
        StringBuilder(if (value.length > LIMIT) value.substring(0, LIMIT) else value)
}
