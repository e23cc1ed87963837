/*
 * Contract for app parameters, exposing whether debug mode is on.
 */
package params

interface AppParams {
    fun isDebugMode(): Boolean
}
