/*
 * Returns DramaHelper.lazyRepo's value, cast to DramaHelper on every call.
 */
package app.provider

import app.drama.DramaHelper

/** The app-wide DramaHelper. */
object DramaHelperProvider {
    fun obtain(): DramaHelper = DramaHelper.lazyRepo.value as DramaHelper
}
