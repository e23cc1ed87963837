package app.reward

/** The app-wide GnThePostViewModel (viewModel); the same holder as AppViewModels. */
typealias PostViewModelHolder = AppViewModels
