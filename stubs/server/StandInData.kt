// Stands in for the app's own server's drama catalogue: the dramas, stories and categories StandInServer serves.
package server

/** One drama (or story) of the stand-in catalogue; categoryIds are the theater's category ids. */
class StandInDrama(
    val id: Long,
    val title: String,
    val cover: String,
    val category: String,
    val categoryIds: List<Int>,
    val channel: String,
    val total: Int,
    val isNew: Boolean,
    val description: String,
    val story: Boolean = false,
) {
    var likes: Int = 0
    var views: Int = 0
}

object StandInData {
    /** Category name to its theater ids (boy channel id, girl channel id). */
    val categories: LinkedHashMap<String, List<Int>> = linkedMapOf(
        "都市" to listOf(3, 15),
        "悬疑" to listOf(4, 16),
        "现言" to listOf(5, 17),
        "古言" to listOf(6, 18),
        "玄幻" to listOf(8, 20),
        "喜剧" to listOf(11, 23),
    )

    fun dramas(): List<StandInDrama> = listOf(
        StandInDrama(1001, "归来的城主", "", "都市", listOf(3), "man", 60, false, "离家十年的他回到故城"),
        StandInDrama(1002, "深夜来电", "", "悬疑", listOf(4), "man", 40, true, "一通电话牵出旧案"),
        StandInDrama(1003, "总裁的契约", "", "现言", listOf(17), "female", 80, false, "一纸契约开始的婚姻"),
        StandInDrama(1004, "凤归朝堂", "", "古言", listOf(18), "female", 72, true, "庶女入宫步步为营"),
        StandInDrama(1005, "剑破九天", "", "玄幻", listOf(8), "man", 90, false, "少年持剑问天"),
        StandInDrama(1006, "错嫁良缘", "", "喜剧", listOf(23), "female", 36, true, "花轿抬错了门"),
        StandInDrama(1007, "都市神医", "", "都市", listOf(15), "female", 50, false, "小诊所里的神医"),
        StandInDrama(1008, "迷雾小镇", "", "悬疑", listOf(16), "female", 45, false, "小镇的第七个失踪者"),
        StandInDrama(2001, "山海旧梦", "", "玄幻", listOf(8), "man", 120, false, "一卷山海经的故事", story = true),
        StandInDrama(2002, "长安夜雨", "", "古言", listOf(18), "female", 88, true, "长安城里的雨夜", story = true),
    )
}
