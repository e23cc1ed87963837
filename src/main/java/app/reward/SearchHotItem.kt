/*
 * As a data class, its equals, hashCode and copy use only the four constructor values. The body
 * fields, such as dramaId, data and selected, never affect equality, and copy resets them to their
 * defaults.
 */
package app.reward

import app.drama.ContentType

/**
 * One drama or story as the lists show it: cover, title, type text and caption, and what opens it
 * (data: the SDK's drama or story; dramaId).
 */
data class SearchHotItem(
    var imageUrl: String,
    var title: String,
    var typeName: String,
    var caption: String,
) {
    var contentType: ContentType = ContentType.DJ
    var data: Any? = null
    var total: Int = 0
    var potentialFlag: Int = 0
    var dramaId: Long = 0
    var category: String = ""
    var newFlag: Int = 0
    var selected: Boolean = false
    var payload: String = ""

    var type: ContentType
        get() = contentType
        set(value) { contentType = value }

    /**
     * Reads give data only for a DJ item and null for a Story item. Writes store into data
     * whatever the type is.
     */
    var drama: Any?
        get() = if (contentType == ContentType.DJ) data else null
        set(value) { data = value }

    val story: Any? get() = if (contentType == ContentType.Story) data else null

    val id: Long get() = dramaId

    val description: String get() = caption

    val updateText: String get() = typeName

    val typeText: String get() = typeName

    val episodeCount: Int get() = total

    val totalEpisodes: Int get() = total

    val hotFlag: Int get() = potentialFlag

    val isHot: Int get() = potentialFlag

    val isNew: Int get() = newFlag

    var isSelected: Boolean
        /**
         * Without these names, the JVM setter of isSelected would be setSelected, the same as the
         * setter of selected.
         */
        @JvmName("isSelectedAlias")
        get() = selected
        @JvmName("setSelectedAlias")
        set(value) { selected = value }
}
