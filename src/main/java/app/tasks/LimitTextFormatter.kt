package app.tasks

/** Small text and list helpers of the welfare rows. */
object LimitTextFormatter {
    /** The item at index, or null when the list is shorter. */
    fun getItem(list: List<*>, index: Int): Any? = list.getOrNull(index)

    /** The count between prefix and suffix, e.g. 3 gives "限3次". */
    fun format(count: Int, prefix: String, suffix: String): String = prefix + count + suffix
}
