/*
 * Enum of switch modes with a single constant, DEFAULT.
 */
package mode

enum class SwitchMode {
    DEFAULT
}
