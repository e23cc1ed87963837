/*
 * Glide calls this to round each card bitmap with a fixed radius, taken from its pool.
 */
package app.transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds the corners of a card icon. */
class ImageTransform : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, RADIUS)

    /**
     * The disk-cache key holds only ID, so a change to RADIUS also needs a new ID, or the old
     * rounded bitmaps stay cached.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    /**
     * Every instance is equal and has the same hash, which matches the shared cache key.
     */
    override fun equals(other: Any?): Boolean = other is ImageTransform

    override fun hashCode(): Int = ID.hashCode()

    companion object {
        private const val RADIUS = 12
        private const val ID = "app.transform.ImageTransform"
    }
}
