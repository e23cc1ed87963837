/*
 * Load states; None is the only constant defined.
 */
package state

enum class LoadState {
    None
}
