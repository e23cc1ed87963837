package app.drama

/** Builders of the app's lazily created singletons. */
object LazyInitializers {
    val appHelper: () -> Any = { AppHelper() }
    val appHelperState: () -> Any = { Any() }
}
