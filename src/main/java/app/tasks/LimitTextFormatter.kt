package app.tasks

import android.util.Log

/** Small text and list helpers of the welfare rows and the crash reports. */
object LimitTextFormatter {
    /** The item at index, or null when the list is shorter. */
    fun getItem(list: List<*>, index: Int): Any? = list.getOrNull(index)

    /** The count between prefix and suffix, e.g. 3 gives "限3次". */
    fun format(count: Int, prefix: String, suffix: String): String = prefix + count + suffix

    /** Logs prefix followed by message as an error under tag. */
    fun logMessage(prefix: String, message: String?, tag: String) {
        Log.e(tag, prefix + message)
    }

    private const val LIMIT = 2048

    @JvmStatic
    fun format(value: String): StringBuilder =
        StringBuilder(if (value.length > LIMIT) value.substring(0, LIMIT) else value)

    /** The builder's text followed by each part, e.g. a selection and its quoted mime type. */
    fun appendSelection(builder: StringBuilder, vararg parts: String?): String {
        for (part in parts) {
            builder.append(part)
        }
        return builder.toString()
    }
}
