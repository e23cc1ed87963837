package y6

import x6.DramaAdapter

/** Makes the followed-dramas page's list adapter. */
class DramaAdapterFactory(val manager: DramaManager) : () -> DramaAdapter {
    override fun invoke(): DramaAdapter = DramaAdapter(2, manager)
}
