/*
 * Tip option enum with a single DEFAULT value.
 */
package host

enum class TipOptions {
    DEFAULT
}
