/*
 * Session modes; DEFAULT is the one constant and the Options default.
 */
package play

enum class SessionMode {
    DEFAULT
}
