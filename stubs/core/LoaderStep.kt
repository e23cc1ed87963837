// Stand-in for the SDK's deferred loader step: runs its loader.
package core

class LoaderStep(val loader: Loader) {
    fun interface Loader {
        fun load()
    }
}
