/*
 * Callback that receives loaded data of any type, possibly null.
 */
package image

interface ImageLoader {
    fun onDataReceived(input: Any?)
}
