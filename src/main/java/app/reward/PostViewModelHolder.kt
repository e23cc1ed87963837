package app.reward

/** The app-wide GnThePostViewModel (viewModel); the same holder as AdTrackingContext. */
typealias PostViewModelHolder = AdTrackingContext
