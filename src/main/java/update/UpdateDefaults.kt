/*
 * Holds one UpdateConfig for the whole process, so its checking flag outlives any single activity.
 */
package update

object UpdateDefaults {
    @JvmStatic
    val config = UpdateConfig()
}
