package state

import config.GnConfigProvider

object LazyHolder {
    /** Creates the shared config state on first read. */
    val lazyValue: GnConfigProvider.ConfigState by lazy { GnConfigProvider.instance() }
}
