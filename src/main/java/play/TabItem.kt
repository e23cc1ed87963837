/*
 * Two tab identifiers, DJ and Story, in that ordinal order.
 */
package play

enum class TabItem {
    DJ,
    Story
}
