/*
 * Two content kinds; DJ keys the channel id map in ContentStore.
 */
package app.drama

enum class ContentType {
    DJ, Story
}
