// Stands in for the app's own HTTP server (the ApiInterface calls): users and tokens, gold tasks, sign-in, dramas, history.
package server

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * A small server on 127.0.0.1 answering every path of ApiInterface with the envelope
 * {code, msg, data} (code 1 = success, TOKEN_EXPIRED = unknown token). Its state lives in memory:
 * users by install code with their tokens, balances, task states, likes, views and history.
 */
class StandInServer {

    class User(val id: Long, val code: String) {
        var gold: Long = 0
        var money: Double = 0.0
        var freeNum: Int = 3
        var goldRatio: Int = 0
        var goldRatioExpire: Long = 0
        var oaid: String? = null
        var alipayBound: Boolean = true
        var lastExit: Long = 0
        val feedback = ArrayList<String>()
        val events = ArrayList<Int>()
        val tasks = HashMap<Int, MutableMap<String, Any?>>()
        var taskDay: String = ""
        val moneyLog = ArrayList<Map<String, Any?>>()
        val treasureLog = ArrayList<Map<String, Any?>>()
        val liked = HashSet<Long>()
        val viewed = LinkedHashSet<Long>()
        val follows = LinkedHashMap<Long, Int>()
        val cardsBought = HashMap<Int, Int>()
        /** The watch seconds the app last reported (its Watch-Sec header); the coin tiers of task 101 open by them. */
        var watchSeconds: Long = 0
        /** The device parameters the install registered with. */
        var device: Map<String, Any?> = emptyMap()
    }

    private val gson = Gson()
    private var server: HttpServer? = null
    /** Users by install code and by token (the tests read them). */
    val users = HashMap<String, User>()
    val tokens = HashMap<String, User>()
    private val dramas = StandInData.dramas()
    private val cards = listOf(
        mutableMapOf<String, Any?>("id" to 1, "name" to "10%", "icon" to "", "price" to 0.5, "oprice" to 1.0, "discount" to "5折", "stock" to 100, "limit" to 1, "ratio" to 10),
        mutableMapOf<String, Any?>("id" to 2, "name" to "20%", "icon" to "", "price" to 1.0, "oprice" to 2.0, "discount" to "5折", "stock" to 100, "limit" to 1, "ratio" to 20),
        mutableMapOf<String, Any?>("id" to 3, "name" to "50%", "icon" to "", "price" to 2.0, "oprice" to 5.0, "discount" to "4折", "stock" to 50, "limit" to 1, "ratio" to 50),
    )
    private var nextUserId = 1L

    /** The welfare cash card the ad config offers (value to time bucket); null while it offers none. */
    @Volatile
    var welfareCash: Pair<String, String>? = null

    /** Theater categories whose drama list comes back empty (set on it). */
    val emptyCategories = HashSet<String>()

    /** Sort values the task list gives in place of base_id - 99 (set on it; the real server may give ties). */
    val taskSorts = HashMap<Int, Int>()

    /** The newer version offered to the update check (versionCode to versionName); null while the app is the latest. */
    @Volatile
    var offeredUpdate: Pair<Long, String>? = null

    val port: Int get() = server?.address?.port ?: 0

    /** The base URL the app's api_base_url must name. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** Starts listening on 127.0.0.1:port (0 picks a free port). */
    @Synchronized
    fun start(port: Int): StandInServer {
        if (server != null) return this
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.executor = Executors.newFixedThreadPool(2)
        http.start()
        server = http
        return this
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        (server?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        server = null
    }

    // Requests

    private class Request(val path: String, val query: Map<String, String>, val body: String, val token: String?, val watchSec: Long? = null) {
        fun int(name: String, default: Int = 0): Int = query[name]?.toIntOrNull() ?: default
        fun long(name: String): Long = query[name]?.toLongOrNull() ?: 0L
        fun str(name: String): String = query[name] ?: ""
    }

    private fun handle(exchange: HttpExchange) {
        val answer: Any? = try {
            val uri = exchange.requestURI
            val query = (uri.rawQuery ?: "").split('&').filter { '=' in it }.associate {
                val (k, v) = it.split('=', limit = 2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val request = Request(uri.path.trimStart('/'), query, body, exchange.requestHeaders.getFirst("token"),
                exchange.requestHeaders.getFirst("Watch-Sec")?.toLongOrNull())
            synchronized(this) { route(request) }
        } catch (e: Exception) {
            fail("server error: ${e.message}")
        }
        val bytes = gson.toJson(answer).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun ok(data: Any?): Map<String, Any?> = mapOf("code" to 1, "msg" to "ok", "data" to data)

    private fun fail(msg: String, code: Int = 0): Map<String, Any?> = mapOf("code" to code, "msg" to msg, "data" to null)

    private fun route(request: Request): Any? {
        when (request.path) {
            "user/register" -> return register(jsonMap(request.body))
            "user/login" -> return login(request.body)
            "drama/category" -> return ok(StandInData.categories.keys.toList())
            "drama/list" -> return ok(dramaPage(request.str("category"), request.int("page", 1), request.int("page_size", 8)))
            "drama/hot_list" -> return ok(hotList(request.str("channel"), request.str("type")))
            "drama/hot_search" -> return ok(hotSearch())
            "drama/shortplay" -> return search(request.str("keyword"), request.int("page", 1), request.int("page_size", 20))
            "app/config" -> return ok(emptyMap<String, Any?>())
            "app/ad" -> return ok(mapOf("welfare" to (welfareCash != null),
                "welfare_detail" to welfareCash?.let { mapOf("value" to it.first, "time_bucket" to it.second) }))
            "user/oaid" -> return oaid(request.body)
            "update/check" -> return updateCheck(request.long("versionCode"))
            "update/package" -> return mapOf("versionCode" to request.long("versionCode"))
        }
        val user = request.token?.let { tokens[it] } ?: return fail("token expired", TOKEN_EXPIRED)
        resetDay(user)
        request.watchSec?.let { user.watchSeconds = maxOf(user.watchSeconds, it) }
        return when (request.path) {
            "user/info" -> ok(userInfo(user))
            "user/money" -> ok(mapOf("gold" to user.gold, "money" to user.money))
            "user/count" -> ok(mapOf("follows" to user.follows.size, "history" to user.viewed.size))
            "user/money_log" -> ok(pageOf(user.moneyLog.asReversed(), request.int("page", 1), request.int("page_size", 20)))
            "user/alipay_unbind" -> {
                if (!user.alipayBound) fail("no alipay account bound")
                else { user.alipayBound = false; ok(null) }
            }
            "user/cash_out" -> cashOut(user, request.str("money").toDoubleOrNull() ?: 0.0)
            "user/feedback" -> { user.feedback.add(request.str("content")); ok(null) }
            "user/exit" -> { user.lastExit = System.currentTimeMillis() / 1000; ok(null) }
            "app/event" -> { user.events.add(request.int("id")); ok(null) }
            "task/all" -> ok(taskAll(user))
            "task/get" -> ok(task(user, request.int("base_id")))
            "task/finish" -> finish(user, request.int("base_id"))
            "task/sign" -> finish(user, 100)
            "task/subscribe" -> finish(user, 112)
            "task/divide" -> divide(user)
            "task/ad_gold" -> adGold(user, request.int("award_type"))
            "task/turntable_upgrade" -> turntableUpgrade(user)
            "task/bonus_cards" -> ok(bonusCards(user))
            "task/bonus_card_buy" -> buyBonusCard(user, request.int("id"))
            "task/treasure_log" -> ok(treasureLog(user, request.int("page_size", 20), request.int("type")))
            "drama/info" -> dramaInfo(user, request.long("id"))
            "drama/like" -> like(user, request.long("id"))
            "drama/view_log" -> viewLog(user, jsonMap(request.body))
            "drama/collect_log" -> collectLog(user, jsonMap(request.body))
            "drama/collect_list" -> ok(user.follows.map { (id, index) -> mapOf("id" to id, "index" to index) })
            else -> fail("unknown path ${request.path}", 404)
        }
    }

    private fun jsonMap(body: String): Map<String, Any?> =
        if (body.isBlank()) emptyMap()
        else gson.fromJson<Map<String, Any?>>(body, Map::class.java) ?: emptyMap()

    // Users

    private fun newToken(user: User): String {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens.entries.removeAll { it.value === user }
        tokens[token] = user
        return token
    }

    private fun userByCode(code: String): User = users.getOrPut(code) { User(nextUserId++, code) }

    private fun register(params: Map<String, Any?>): Any {
        val code = (params["code"] ?: params["device_id"] ?: params["android_id"])?.toString()
            ?: return fail("no install code")
        val user = userByCode(code)
        user.device = params
        return ok(newToken(user))
    }

    /** A request body as JSON text: plain JSON as it is, else decrypted with one of the app's request keys. */
    private fun readBody(body: String): String {
        val text = body.trim()
        if (text.startsWith("{")) return text
        val sealed = runCatching { Base64.getDecoder().decode(text) }.getOrNull() ?: return text
        for (key in REQUEST_KEYS) {
            val secret = MessageDigest.getInstance("MD5").digest(key.toByteArray(Charsets.UTF_8))
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(secret, "AES"))
            val plain = runCatching { String(cipher.doFinal(sealed), Charsets.UTF_8) }.getOrNull()
            if (plain != null && plain.startsWith("{")) return plain
        }
        return text
    }

    /** The body is the login JSON {"code": ...}, plain or encrypted; any other body is not readable here. */
    private fun login(body: String): Any {
        val text = readBody(body)
        if (!text.startsWith("{")) return fail("unreadable login body")
        val code = JsonParser.parseString(text).asJsonObject.get("code")?.asString
        if (code.isNullOrEmpty()) return fail("no login code")
        return ok(newToken(userByCode(code)))
    }

    private fun userInfo(user: User): Map<String, Any?> = mapOf(
        "id" to user.id,
        "code" to user.code,
        "free_num" to user.freeNum,
        "gold_ratio" to user.goldRatio,
        "gold_ratio_expire" to user.goldRatioExpire,
        "gold" to user.gold,
        "money" to user.money,
        "follows" to user.follows.size,
        "history" to user.viewed.size,
    )

    /** Answers the update check's own JSON: the offered version when it is newer than the app's, else nothing. */
    private fun updateCheck(versionCode: Long): Any {
        val (code, name) = offeredUpdate?.takeIf { it.first > versionCode } ?: return emptyMap<String, Any?>()
        return mapOf("versionCode" to code, "versionName" to name, "downloadUrl" to baseUrl + "update/package?versionCode=$code")
    }

    /** The report is {"oaid": ..., "code": ...}, sent before the install has a token: kept with the code's user. */
    private fun oaid(body: String): Any {
        val text = readBody(body)
        if (!text.startsWith("{")) return fail("unreadable oaid body")
        val json = JsonParser.parseString(text).asJsonObject
        val code = json.get("code")?.asString
        if (code.isNullOrEmpty()) return fail("no install code")
        val user = userByCode(code)
        user.oaid = json.get("oaid")?.asString
        return ok(mapOf("ug_param1" to user.oaid))
    }

    private fun addGold(user: User, gold: Int, reason: String) {
        val extra = if (user.goldRatio > 0 && user.goldRatioExpire > System.currentTimeMillis() / 1000) {
            gold * user.goldRatio / 100
        } else 0
        user.gold += gold + extra
        user.money = user.gold / 10000.0
        user.moneyLog.add(mapOf("id" to user.moneyLog.size + 1, "money" to (gold + extra) / 10000.0, "reason" to reason))
    }

    /** Pays [money] yuan of the cash balance out to the bound Alipay account; the answer holds the order number. */
    private fun cashOut(user: User, money: Double): Any {
        if (!user.alipayBound) return fail("no alipay account bound")
        val cost = Math.round(money * 10000)
        if (cost <= 0 || cost > user.gold) return fail("cash balance too low")
        user.gold -= cost
        user.money = user.gold / 10000.0
        user.moneyLog.add(mapOf("id" to user.moneyLog.size + 1, "money" to -money, "reason" to "cash out"))
        return ok(mapOf("order_no" to "CO${user.id}-${user.moneyLog.size}"))
    }

    // Gold tasks

    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

    private fun steps(count: Int): MutableList<MutableMap<String, Any?>> =
        MutableList(count) { mutableMapOf<String, Any?>("status" to 0) }

    /** Daily tasks start again each day. */
    private fun resetDay(user: User) {
        val day = today()
        if (user.taskDay == day) return
        user.taskDay = day
        user.tasks.clear()
        user.tasks[100] = mutableMapOf("status" to 0)
        user.tasks[101] = mutableMapOf("award" to TIER_SECONDS.map { mutableMapOf<String, Any?>("status" to 0, "seconds" to it) })
        user.tasks[102] = mutableMapOf("schedule" to 0, "award" to steps(5))
        user.tasks[103] = mutableMapOf(
            "schedule" to 0,
            "detail" to linkedMapOf(
                "units" to mutableMapOf("coin" to 10, "status" to 0, "is_ad" to false),
                "tens" to mutableMapOf("coin" to 50, "status" to 0, "is_ad" to true),
                "hundreds" to mutableMapOf("coin" to 100, "status" to 0, "is_ad" to true),
                "thousands" to mutableMapOf("coin" to 500, "status" to 0, "is_ad" to true),
            ),
            "last_time" to null,
            "interval_duration" to 1,
        )
        user.tasks[104] = mutableMapOf(
            "award" to listOf(6 to 9, 11 to 14, 17 to 20, 21 to 24).map { (start, end) ->
                mutableMapOf<String, Any?>("start" to start, "end" to end, "status" to 0)
            }
        )
        user.tasks[105] = mutableMapOf("interval_duration" to 600, "last_time" to "")
        user.tasks[109] = mutableMapOf(
            "str" to "看剧得金币", "times" to 0,
            "schedule" to listOf(1, 3, 5).map { mutableMapOf<String, Any?>("status" to 0, "times" to it) },
        )
        user.tasks[110] = mutableMapOf("str" to "连续看剧", "schedule" to steps(7), "status" to 1)
        user.tasks[111] = mutableMapOf("str" to "连续回访", "str1" to "", "schedule" to steps(7), "status" to 2)
        user.tasks[112] = mutableMapOf("status" to 0)
        user.tasks[113] = mutableMapOf("residue_times" to 5)
        user.tasks[114] = mutableMapOf("status" to 1, "schedule" to steps(7), "people_number" to 1, "award" to 0)
        user.tasks[115] = mutableMapOf("times" to 0)
        user.tasks[116] = mutableMapOf("str" to "新人任务", "award" to steps(3))
    }

    @Suppress("UNCHECKED_CAST")
    private fun task(user: User, baseId: Int): Map<String, Any?>? {
        val detail = user.tasks[baseId] ?: return null
        if (baseId == 104) mealStates(detail)
        val award = TASK_AWARDS[baseId] ?: 10
        when (baseId) {
            // Tiers open as the reported watch time reaches them.
            101 -> (detail["award"] as List<MutableMap<String, Any?>>)
                .filter { it["status"] == 0 && user.watchSeconds >= (it["seconds"] as Int) }.forEach { it["status"] = 1 }
            // Streaks: today's step opens once an episode was watched (110) or on today's visit (111); 3 once claimed.
            110 -> if (detail["status"] != 3) detail["status"] = if ((user.tasks[109]?.get("times") as Int? ?: 0) > 0) 2 else 1
            115 -> if ((detail["times"] as Int) >= TREASURE_LIMIT) return null
        }
        return mapOf(
            "base_id" to baseId,
            "sort" to (taskSorts[baseId] ?: baseId - 99),
            "base_ad_id" to "ad_$baseId",
            "name" to (TASK_NAMES[baseId] ?: "task $baseId"),
            "base_award" to award,
            "award_show" to "+$award",
            "upgrade_award" to award * 2,
            "detail" to detail,
        )
    }

    private fun taskAll(user: User): Map<String, Any?> =
        listOf(100, 101, 102, 103, 104, 110, 111, 112, 113, 114, 115).associate { "task_$it" to task(user, it) }

    /** Each unclaimed meal of task 104 by the hour: 0 before its window, 1 in it, 2 after it (claimable late); 3 is claimed. */
    @Suppress("UNCHECKED_CAST")
    private fun mealStates(detail: MutableMap<String, Any?>) {
        val hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
        for (meal in detail["award"] as List<MutableMap<String, Any?>>) {
            if (meal["status"] == 3) continue
            meal["status"] = when {
                hour < meal["start"] as Int -> 0
                hour < meal["end"] as Int -> 1
                else -> 2
            }
        }
    }

    /** Claims the next open step of a task; the answer is the task in its new state. */
    @Suppress("UNCHECKED_CAST")
    private fun finish(user: User, baseId: Int): Any {
        val detail = user.tasks[baseId] ?: return fail("no task $baseId")
        val award = TASK_AWARDS[baseId] ?: 10
        fun firstOpen(key: String): MutableMap<String, Any?>? =
            (detail[key] as List<MutableMap<String, Any?>>?)?.firstOrNull { it["status"] == 0 }
        val claimed: Boolean = when (baseId) {
            100 -> if (detail["status"] == 0) { detail["status"] = 1; true } else false
            112 -> if (detail["status"] == 0) { detail["status"] = 2; true } else false
            101 -> { task(user, 101); (detail["award"] as List<MutableMap<String, Any?>>).firstOrNull { it["status"] == 1 }?.let { it["status"] = 4; true } ?: false }
            116 -> firstOpen("award")?.let { it["status"] = 4; true } ?: false
            102 -> firstOpen("award")?.let {
                it["status"] = 4
                detail["schedule"] = (detail["schedule"] as Int) + 1
                true
            } ?: false
            103 -> {
                val cards = (detail["detail"] as Map<String, MutableMap<String, Any?>>).values
                cards.firstOrNull { it["status"] == 0 }?.let {
                    it["status"] = 1
                    detail["schedule"] = (detail["schedule"] as Int) + 1
                    detail["last_time"] = now()
                    addGold(user, it["coin"] as Int, "card")
                    true
                } ?: false
            }
            104 -> {
                mealStates(detail)
                (detail["award"] as List<MutableMap<String, Any?>>)
                    .lastOrNull { it["status"] == 1 || it["status"] == 2 }
                    ?.let { it["status"] = 3; true } ?: false
            }
            105 -> {
                val last = detail["last_time"] as String
                val lastSec = if (last.isEmpty()) 0L
                else SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(last)!!.time / 1000
                if (System.currentTimeMillis() / 1000 >= lastSec + (detail["interval_duration"] as Int)) {
                    detail["last_time"] = now(); true
                } else false
            }
            109 -> (detail["schedule"] as List<MutableMap<String, Any?>>)
                .firstOrNull { it["status"] == 0 && (detail["times"] as Int) >= (it["times"] as Int) }
                ?.let { it["status"] = 1; true } ?: false
            110, 111 -> { task(user, baseId); if (detail["status"] == 2) firstOpen("schedule")?.let { it["status"] = 1; detail["status"] = 3; true } ?: false else false }
            113 -> {
                val left = detail["residue_times"] as Int
                if (left > 0) { detail["residue_times"] = left - 1; true } else false
            }
            // 114: 2 checks today in (3, or 4 once every day is), 5 claims the share won (6).
            114 -> when (detail["status"]) {
                2 -> firstOpen("schedule")?.let {
                    it["status"] = 1
                    detail["status"] = if (firstOpen("schedule") == null) 4 else 3
                    true
                } ?: false
                5 -> { detail["status"] = 6; true }
                else -> false
            }
            115 -> if ((detail["times"] as Int) < TREASURE_LIMIT) {
                detail["times"] = (detail["times"] as Int) + 1
                user.treasureLog.add(mapOf("time" to now(), "award" to award, "type" to 0))
                true
            } else false
            else -> false
        }
        if (!claimed) return fail("task $baseId already claimed")
        if (baseId != 103) addGold(user, award, "task $baseId")
        return ok(task(user, baseId))
    }

    /** Joins the average pool (114 status 1 to 2); a joined or won pool answers as it is, for the claim that follows. */
    private fun divide(user: User): Any {
        val detail = user.tasks[114]!!
        if (detail["status"] == 1) detail["status"] = 2
        return if (detail["status"] == 2 || detail["status"] == 5) ok(task(user, 114)) else fail("task 114 not open")
    }

    /** A task's base id as award type claims that task after its ad; other types (5, the treasure box) pay 20 + 10 x type. */
    @Suppress("UNCHECKED_CAST")
    private fun adGold(user: User, awardType: Int): Any {
        if (awardType in user.tasks) {
            val answer = finish(user, awardType) as Map<String, Any?>
            if (answer["code"] != 1) return answer
            val award = (answer["data"] as Map<String, Any?>)["base_award"] as Int
            return ok(mapOf("award" to award, "next_award" to award, "upgrade_award" to award * 2))
        }
        val award = 20 + awardType * 10
        addGold(user, award, "ad $awardType")
        if (awardType == 5) user.treasureLog.add(mapOf("time" to now(), "award" to award, "type" to 1))
        return ok(mapOf("award" to award, "next_award" to award + 10, "upgrade_award" to award * 2))
    }

    private fun turntableUpgrade(user: User): Any {
        val detail = user.tasks[113]!!
        val left = detail["residue_times"] as Int
        if (left <= 0) return fail("no draws left today")
        detail["residue_times"] = left - 1
        val award = 50 * (left % 3 + 1)
        addGold(user, award, "turntable")
        return ok(mapOf("award" to award))
    }

    /** The cards on sale; limit is what this user may still buy. */
    private fun bonusCards(user: User): List<Map<String, Any?>> = cards.map {
        it + ("limit" to (it["limit"] as Int) - (user.cardsBought[it["id"] as Int] ?: 0))
    }

    /** Pays a card from the cash balance (gold / 10000) and makes its ratio active for a day. */
    private fun buyBonusCard(user: User, id: Int): Any {
        val card = cards.firstOrNull { it["id"] == id } ?: return fail("no card $id")
        if ((card["stock"] as Int) <= 0) return fail("card $id sold out")
        if ((user.cardsBought[id] ?: 0) >= card["limit"] as Int) return fail("card $id limit reached")
        val cost = Math.round((card["price"] as Double) * 10000)
        if (user.gold < cost) return fail("cash balance too low")
        user.gold -= cost
        user.money = user.gold / 10000.0
        user.moneyLog.add(mapOf("id" to user.moneyLog.size + 1, "money" to -(card["price"] as Double), "reason" to "card $id"))
        card["stock"] = (card["stock"] as Int) - 1
        user.cardsBought[id] = (user.cardsBought[id] ?: 0) + 1
        user.goldRatio = card["ratio"] as Int
        user.goldRatioExpire = System.currentTimeMillis() / 1000 + 24 * 3600
        return ok(userInfo(user))
    }

    private fun treasureLog(user: User, pageSize: Int, type: Int): Map<String, Any?> {
        val list = user.treasureLog.filter { type == 0 || it["type"] == type - 1 }.asReversed()
        return mapOf("count" to list.size, "list" to list.take(pageSize))
    }

    // Dramas

    private fun item(drama: StandInDrama): Map<String, Any?> = mapOf(
        "imageUrl" to drama.cover,
        "title" to drama.title,
        "typeName" to drama.category,
        "caption" to drama.description,
        "contentType" to if (drama.story) "Story" else "DJ",
        "total" to drama.total,
        "potentialFlag" to if (drama.views >= HOT_VIEWS) 1 else 0,
        "dramaId" to drama.id,
        "category" to drama.category,
        "newFlag" to if (drama.isNew) 1 else 0,
        "payload" to drama.id.toString(),
    )

    private fun <T> pageOf(list: List<T>, page: Int, pageSize: Int): List<T> =
        list.drop((page.coerceAtLeast(1) - 1) * pageSize).take(pageSize)

    /** category: "-100" recommended, "-1" new, theater ids ("3,15"), a name, or empty / 全部 for all. */
    private fun dramaPage(category: String, page: Int, pageSize: Int): List<Map<String, Any?>> {
        if (category in emptyCategories) return emptyList()
        val all = dramas.filter { !it.story }
        val ids = category.split(',').mapNotNull { it.trim().toIntOrNull() }.toSet()
        val chosen = when {
            category.isEmpty() || category == "全部" -> all
            category == "-100" -> all.sortedByDescending { it.views * 10 + it.likes }
            category == "-1" -> all.filter { it.isNew }
            ids.isNotEmpty() -> all.filter { drama -> drama.categoryIds.any { it in ids } }
            else -> all.filter { it.category == category }
        }
        return pageOf(chosen, page, pageSize).map { item(it) }
    }

    private fun hotList(channel: String, type: String): List<Map<String, Any?>> =
        dramas.filter { it.story == (type == "story") }
            .filter { channel.isEmpty() || it.channel == channel || channel !in CHANNELS }
            .sortedByDescending { it.views * 10 + it.likes }
            .map { item(it) }

    private fun hotSearch(): Map<String, Any?> {
        val hot = dramas.filter { !it.story }.sortedByDescending { it.views * 10 + it.likes }
        return mapOf(
            "man" to hot.filter { it.channel == "man" }.map { mapOf("shortplay_id" to it.id) },
            "female" to hot.filter { it.channel == "female" }.map { mapOf("shortplay_id" to it.id) },
        )
    }

    private fun search(keyword: String, page: Int, pageSize: Int): Any {
        val found = dramas.filter { !it.story && (keyword.isEmpty() || keyword in it.title || keyword in it.category) }
        return ok(mapOf("list" to pageOf(found, page, pageSize).map { mapOf("shortplay_id" to it.id) }))
    }

    private fun drama(id: Long): StandInDrama? = dramas.firstOrNull { it.id == id }

    private fun dramaInfo(user: User, id: Long): Any {
        val drama = drama(id) ?: return fail("no drama $id")
        return ok(mapOf(
            "id" to drama.id, "title" to drama.title, "desc" to drama.description, "total" to drama.total,
            "is_hot" to if (drama.views >= HOT_VIEWS) 1 else 0, "is_new" to if (drama.isNew) 1 else 0,
            "is_like" to if (drama.id in user.liked) 1 else 0, "like_num" to drama.likes,
        ))
    }

    private fun like(user: User, id: Long): Any {
        val drama = drama(id) ?: return fail("no drama $id")
        if (user.liked.remove(id)) drama.likes-- else { user.liked.add(id); drama.likes++ }
        return ok(mapOf("like_num" to drama.likes))
    }

    /** A played drama: its view count, the user's watch history (latest last) and the watch task 109's progress ("times", views today). */
    private fun viewLog(user: User, body: Map<String, Any?>): Any {
        val id = (body["id"] as? Number)?.toLong() ?: return fail("no drama id")
        val drama = drama(id) ?: return fail("no drama $id")
        drama.views++
        user.viewed.remove(id)
        user.viewed.add(id)
        (user.tasks[109])?.let { it["times"] = (it["times"] as Int) + 1 }
        return ok(null)
    }

    private fun collectLog(user: User, body: Map<String, Any?>): Any {
        val id = (body["id"] as? Number)?.toLong() ?: return fail("no drama id")
        if (drama(id) == null) return fail("no drama $id")
        user.follows[id] = (body["index"] as? Number)?.toInt() ?: 0
        return ok(null)
    }

    companion object {
        const val TOKEN_EXPIRED = -1
        /** The keys the app encrypts its login and OAID requests with (LoginLambda, launchPostOaidFlow). */
        private val REQUEST_KEYS = listOf("YOUR_APP_KEY", "YOUR_ENCRYPTION_KEY")
        private const val HOT_VIEWS = 3
        private val CHANNELS = setOf("man", "female")
        private val TASK_AWARDS = mapOf(
            100 to 100, 101 to 30, 102 to 20, 103 to 10, 104 to 60, 105 to 40, 109 to 50,
            110 to 80, 111 to 80, 112 to 100, 113 to 30, 114 to 20, 115 to 50, 116 to 200,
        )
        private val TASK_NAMES = mapOf(
            100 to "每日签到", 101 to "每日金币", 102 to "看小视频", 103 to "翻卡", 104 to "饭补", 105 to "宝箱", 109 to "看剧",
            110 to "连续看剧", 111 to "连续回访", 112 to "预约提醒", 113 to "幸运抽奖", 114 to "平分奖池", 115 to "金币夺宝", 116 to "新人专享",
        )
        /** The watch seconds of the daily coin tiers (task 101), as the app labels them (30秒 … 120分钟). */
        private val TIER_SECONDS = listOf(30, 60, 150, 300, 900, 1800, 3600, 5400, 7200)
        /** Claims of the treasure task (115) a day. */
        private const val TREASURE_LIMIT = 3
    }
}
