package app.reward

/** The app-wide LiveData store under the name the welfare, theater and play screens use. */
typealias CountdownState = AppStore
