package app.reward

/** The app-wide view models; the same holder as AppViewModels. */
typealias ViewModelHolder = AppViewModels
