package m6

/** Kind of ad whose eCPM is reported. */
enum class AdFormat {
    BANNER,
    NATIVE
}
