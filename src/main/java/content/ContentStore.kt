package content

import app.drama.ContentType
import app.drama.DramaHelper

/** Category and channel tables of the search page's 找剧 area and hot list. */
object ContentStore {
    val boyCategoryMap: Map<String, String> get() = DramaHelper.djxCategoryIds

    val girlCategoryMap: Map<String, String> get() = DramaHelper.djxCategoryIdsAlt

    val allCategoryMap: Map<String, String> get() = DramaHelper.djxCategoryGroupsAll

    val channelIdMap: Map<ContentType, String> = mapOf(ContentType.DJ to "1", ContentType.Story to "2")

    var currentChannel: ContentType = ContentType.DJ
}
