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
        "军事" to listOf(7, 19),
        "玄幻" to listOf(8, 20),
        "热血" to listOf(9, 21),
        "历史" to listOf(10, 22),
        "喜剧" to listOf(11, 23),
        "动作" to listOf(12, 24),
        "其他剧情" to listOf(14, 26),
        "亲情" to listOf(159),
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
        StandInDrama(1009, "铁血战旗", "", "军事", listOf(7), "man", 48, false, "边关连队的最后一战"),
        StandInDrama(1010, "少年热血", "", "热血", listOf(9), "man", 30, false, "球场上的少年们"),
        StandInDrama(1011, "大明风云", "", "历史", listOf(10), "man", 66, false, "朝堂与江湖的十年"),
        StandInDrama(1012, "拳王之路", "", "动作", listOf(12), "man", 40, false, "地下拳场走出的冠军"),
        StandInDrama(1013, "平凡人家", "", "其他剧情", listOf(26), "female", 24, false, "一条胡同里的三户人家"),
        StandInDrama(1014, "母亲的家书", "", "亲情", listOf(159), "female", 20, false, "三十年没寄出的信"),
        StandInDrama(1015, "城市之光", "", "都市", listOf(3), "man", 32, false, "夜班司机的城市"),
        StandInDrama(1016, "霓虹之下", "", "都市", listOf(15), "female", 28, false, "霓虹灯下的姐妹"),
        StandInDrama(1017, "写字楼的春天", "", "都市", listOf(15), "female", 36, false, "格子间里的爱情"),
        StandInDrama(1018, "外卖骑手", "", "都市", listOf(3), "man", 24, false, "送餐路上的奇遇"),
        StandInDrama(1019, "合租公寓", "", "都市", listOf(15), "female", 30, false, "四个陌生人同住一屋"),
        StandInDrama(1020, "逆风翻盘", "", "都市", listOf(3), "man", 42, false, "破产之后从头再来"),
        StandInDrama(1021, "街角咖啡馆", "", "都市", listOf(15), "female", 26, false, "咖啡馆里的故事"),
        StandInDrama(2001, "山海旧梦", "", "玄幻", listOf(8), "man", 120, false, "一卷山海经的故事", story = true),
        StandInDrama(2002, "长安夜雨", "", "古言", listOf(18), "female", 88, true, "长安城里的雨夜", story = true),
    )
}
