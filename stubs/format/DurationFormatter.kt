// Stand-in for PictureSelector's duration formatter (milliseconds as mm:ss).
package format

object DurationFormatter {
    fun format(millis: Int): String {
        val seconds = millis / 1000
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}
