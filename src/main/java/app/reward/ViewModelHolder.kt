package app.reward

/** The app-wide view models; the same holder as AdTrackingContext. */
typealias ViewModelHolder = AdTrackingContext
