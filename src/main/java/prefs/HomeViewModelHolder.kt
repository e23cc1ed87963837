package prefs

/** The welfare screen's name for the app's SharedPreferences store. */
typealias HomeViewModelHolder = SpStore
