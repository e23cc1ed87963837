package app.stack

/** One line per stack frame, each "at frame". */
object StackFormatter {
    @JvmStatic
    fun format(stack: Array<StackTraceElement>): String {
        val text = StringBuilder()
        for (element in stack) {
            text.append("\tat ").append(element.toString()).append('\n')
        }
        return text.toString()
    }
}
