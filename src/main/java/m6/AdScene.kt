package m6

/** Place in the app where a reported ad was shown. */
enum class AdScene {
    SHORT_DRAMA,
    COIN_POPUP
}
