/*
 * POSTING runs on the poster's thread; MAIN runs on the main thread.
 */
package cb

enum class ThreadMode {
    POSTING,
    MAIN
}
