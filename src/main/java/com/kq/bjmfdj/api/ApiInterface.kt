package com.kq.bjmfdj.api

import app.reward.CountEntity
import app.reward.SearchHotItem
import com.kq.bjmfdj.data.AdBean
import com.kq.bjmfdj.data.ApiDJInfo
import com.kq.bjmfdj.data.CashOutResult
import com.kq.bjmfdj.data.DJLikeCount
import com.kq.bjmfdj.data.GlobalConfig
import com.kq.bjmfdj.data.GoldBonusCardPer
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.GoldTask113Good
import com.kq.bjmfdj.data.GoldTaskAll
import com.kq.bjmfdj.data.HotSearchBean
import com.kq.bjmfdj.data.NextAward
import com.kq.bjmfdj.data.OAIDReturnJLParams
import com.kq.bjmfdj.data.PostDramaHistoryInfo
import com.kq.bjmfdj.data.PostViewDramaInfo
import com.kq.bjmfdj.data.TreasureLogData
import com.kq.bjmfdj.data.UserGetMoneyPer
import com.kq.bjmfdj.data.UserInfoEntity
import com.kq.bjmfdj.data.UserMoney
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The app's server API (Retrofit, base URL from RetrofitProvider).
 */
interface ApiInterface {

    // User

    /** Logs in by install code; the body is the encoded LoginRequest JSON. Data is the token. */
    @POST("user/login")
    suspend fun login(@Body body: RequestBody): BaseResponse<String>

    /** Registers the install; data is the token of the device user. */
    @POST("user/register")
    suspend fun registerInstall(@Body params: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<String>

    @GET("user/info")
    suspend fun getUserInfo(): BaseResponse<UserInfoEntity>

    @GET("user/money")
    suspend fun getUserMoney(): BaseResponse<UserMoney>

    @GET("user/count")
    suspend fun getCount(): BaseResponse<CountEntity>

    @GET("user/money_log")
    suspend fun getMoneyLog(
        @Query("page_size") pageSize: Int,
        @Query("type") type: Int,
        @Query("page") page: Int,
    ): BaseResponse<List<UserGetMoneyPer>>

    @POST("user/alipay_unbind")
    suspend fun unAlipayUserAuth(@Query("token") token: String): BaseResponse<Any>

    /** Withdraws [money] yuan of the cash balance to the bound Alipay account. */
    @POST("user/cash_out")
    suspend fun cashOut(@Query("money") money: Double): BaseResponse<CashOutResult>

    /** Reports the device's OAID; the body is the encoded setOaidRequest JSON. */
    @POST("user/oaid")
    suspend fun getCsjCallback(@Body body: RequestBody): BaseResponse<OAIDReturnJLParams>

    /** Sends the user's feedback text; the server keeps it. */
    @POST("user/feedback")
    suspend fun feedback(@Query("content") content: String): BaseResponse<Any>

    @POST("user/exit")
    suspend fun reportExit(@Body params: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    // App config

    @GET("app/config")
    suspend fun getConfig(): BaseResponse<GlobalConfig>

    @POST("app/event")
    suspend fun reportEvent(@Query("id") id: Int): BaseResponse<Any>

    @GET("app/ad")
    suspend fun getAd(@Query("type") type: Int): BaseResponse<AdBean>

    // Gold tasks

    @GET("task/all")
    suspend fun getTaskAll(): BaseResponse<GoldTaskAll>

    @GET("task/get")
    suspend fun getTask(@Query("base_id") baseId: Int): BaseResponse<GoldTask>

    @POST("task/sign")
    suspend fun getSign(): BaseResponse<GoldTask>

    @POST("task/subscribe")
    suspend fun subscribeTask(): BaseResponse<GoldTask>

    @POST("task/divide")
    suspend fun divideTask114(): BaseResponse<GoldTask>

    /** Finishes (claims) one task; data is the task in its new state. */
    @POST("task/finish")
    suspend fun finishTask(@Query("base_id") baseId: Int): BaseResponse<GoldTask>

    @POST("task/ad_gold")
    suspend fun finishAndGetAdGold(@Query("award_type") awardType: Int): BaseResponse<NextAward>

    @POST("task/turntable_upgrade")
    suspend fun turntableUpgrade(): BaseResponse<GoldTask113Good>

    @GET("task/bonus_cards")
    suspend fun getGoldBonusCardExplain(): BaseResponse<List<GoldBonusCardPer>>

    /** Buys a gold bonus card with the in-app cash balance; data is the user with the card active. */
    @POST("task/bonus_card_buy")
    suspend fun buyGoldBonusCard(@Query("id") id: Int): BaseResponse<UserInfoEntity>

    @GET("task/treasure_log")
    suspend fun treasureLog(
        @Query("page_size") pageSize: Int,
        @Query("type") type: Int,
    ): BaseResponse<TreasureLogData>

    // Dramas

    @GET("drama/category")
    suspend fun getSelectCategory(): BaseResponse<List<String>>

    @GET("drama/category")
    suspend fun getCategory(@Query("type") type: Int): BaseResponse<List<String>>

    @GET("drama/shortplay")
    suspend fun getShortplay(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("keyword") keyword: String,
    ): DJData?

    /** One page of a category's dramas; category is a theater id list ("3,15"), a name, or empty for all. */
    @GET("drama/list")
    suspend fun getDramaList(
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): BaseResponse<List<SearchHotItem>>

    /** Hot list of one channel; type "drama" or "story". */
    @GET("drama/hot_list")
    suspend fun getHotList(
        @Query("channel") channel: String,
        @Query("type") type: String,
    ): BaseResponse<List<SearchHotItem>>

    @GET("drama/hot_search")
    suspend fun getHotSearch(): BaseResponse<HotSearchBean>

    @GET("drama/info")
    suspend fun getDramaInfo(@Query("id") id: Int): BaseResponse<ApiDJInfo>

    @POST("drama/like")
    suspend fun likeDrama(@Query("id") id: Int): BaseResponse<DJLikeCount>

    @POST("drama/view_log")
    suspend fun addViewLog(@Body info: PostViewDramaInfo): BaseResponse<Any>

    @POST("drama/collect_log")
    suspend fun addCollectLog(@Body info: PostDramaHistoryInfo): BaseResponse<Any>

    /** The user's followed dramas, as sent by addCollectLog, the oldest follow first. */
    @GET("drama/collect_list")
    suspend fun getCollectList(): BaseResponse<List<PostDramaHistoryInfo>>

    /** The answer of a web page's server address (absolute, or relative to the API base). */
    @GET
    suspend fun loadWebView(@Url url: String): BaseResponse<Any>
}
