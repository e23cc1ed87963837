/*
 * Routes network responses into app state. Each instance carries a fixed type code, and emit casts
 * the value to BaseResponse and picks a branch by that code. The companion holds one shared
 * instance per code from 0 to 15, and the FlowSource constructor yields code 16. Branches mostly
 * post data into AppStore or LiveDataHolder; a few log, toast, save a preference or queue a
 * DramaSdkManager task. Outside the no-op codes 2 and 11, a value that is not a BaseResponse
 * throws ClassCastException.
 */
package app.reward

import android.util.Log
import android.widget.Toast
import androidx.room.CoverOrDramaTask
import com.kq.bjmfdj.api.BaseResponse
import com.kq.bjmfdj.data.ApiDJInfo
import com.kq.bjmfdj.data.CashOutResult
import com.kq.bjmfdj.data.CsjLoginParams
import com.kq.bjmfdj.data.DJLikeCount
import com.kq.bjmfdj.data.Duration
import com.kq.bjmfdj.data.GlobalConfig
import com.kq.bjmfdj.data.GoldTask115BroadcastData
import com.kq.bjmfdj.data.TreasureGameData
import com.kq.bjmfdj.data.TreasureLogData
import com.kq.bjmfdj.data.UserInfoEntity
import com.kq.bjmfdj.data.UserMoney
import kotlinx.coroutines.flow.FlowCollector
import holder.AppContextHolder
import utils.CalendarHelper
import flow.FlowSource
import app.log.PrefsWriter
import app.drama.DramaSdkManager

/**
 * 通用的流程回调函数类
 */
class ResponseCollector(
    private val type: Int
) : FlowCollector<Any?> {

    /**
     * 点赞或者取消点赞
     */
    constructor(source: FlowSource) : this(16)

    /**
     * Apart from type these instances hold no state, so one object per code is shared by every
     * collection that uses it.
     */
    companion object {
        /**
         * 通用的网络请求回调函数
         */
        val noOpCollector: ResponseCollector = ResponseCollector(2)
        val stringCollector: ResponseCollector = ResponseCollector(7)

        /**
         * 获取了全局的广播信息
         */
        val broadcastCollector: ResponseCollector = ResponseCollector(14)

        /**
         * 提现
         */
        val cashOutCollector: ResponseCollector = ResponseCollector(12)


        /**
         * 活法了宝箱抽奖
         */
        val treasureGoodsCollector: ResponseCollector = ResponseCollector(13)

        /**
         * 宝箱奖励记录
         */
        val treasureLogCollector: ResponseCollector = ResponseCollector(15)

        /**
         * 获取了用户信息
         */
        val userInfoCollector: ResponseCollector = ResponseCollector(9)

        /**
         * 获取了钱包
         */
        val userMoneyCollector: ResponseCollector = ResponseCollector(10)

        val loadingCollector: ResponseCollector = ResponseCollector(3)
        val djInfoCollector: ResponseCollector = ResponseCollector(4)

        /**
         * 添加收藏浏览记录
         */
        val addCollectLogCollector: ResponseCollector = ResponseCollector(0)

        /**
         * 拿到 CsjLoginParams 后交给 DramaSdkManager
         */
        val hotSearchCollector: ResponseCollector = ResponseCollector(1)
        val durationCollector: ResponseCollector = ResponseCollector(5)
        val globalConfigCollector: ResponseCollector = ResponseCollector(6)
        val countCollector: ResponseCollector = ResponseCollector(8)
        val blankCollector: ResponseCollector = ResponseCollector(11)
    }

    /**
     * Any type not matched by 0 to 15 falls into the else branch, which is where the FlowSource
     * constructor's 16 lands.
     */
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                Log.e("zwt", "addCollectLog --> data = ${(value as BaseResponse<*>).data}")
            }

            // When data is present, a CoverOrDramaTask built from 6, the manager, the params and a
            // fresh CsjLoginCallback is queued on the DramaSdkManager singleton.
            1 -> {
                val response = value as BaseResponse<CsjLoginParams>
                Log.e("zwt", "getHotSearch --> data = ${response.data}")
                val data = response.data
                if (data != null) {
                    val manager = DramaSdkManager.instance
                    val params = data.params
                    val callback = CsjLoginCallback()
                    manager.execute(CoverOrDramaTask(6, manager, params, callback))
                }
            }

            2 -> {
                //no-op
            }

            // Only code 1 posts data to LiveDataHolder.result, but isRequesting is cleared for any
            // code, so a failed response still resets the flag.
            3 -> {
                val response = value as BaseResponse<String>
                if (response.code == 1) {
                    LiveDataHolder.result.postValue(response.data)
                }
                LiveDataHolder.isRequesting = false
            }

            4 -> {
                val response = value as BaseResponse<ApiDJInfo>
                if (response.code == 1) {
                    AppStore.djInfo.postValue(response.data)
                }
            }

            // Codes 5, 6, 9, 10 and 12 check only that data is non-null, not the response code, so
            // a code other than 1 that still carries data updates the store.
            5 -> {
                val data = (value as BaseResponse<Duration>).data
                if (data != null) {
                    AppStore.duration.postValue(data)
                }
            }

            6 -> {
                val data = (value as BaseResponse<GlobalConfig>).data
                if (data != null) {
                    AppStore.globalConfig = data
                }
            }

            7 -> {
                val response = value as BaseResponse<String>
                if (response.code == 1) {
                    val data = response.data
                    if (data != null) {
                        AppStore.telegramLink = data
                    }
                }
            }

            8 -> {
                val response = value as BaseResponse<CountEntity>
                if (response.code == 1) {
                    AppStore.countInfo.postValue(response.data)
                }
            }

            9 -> {
                val data = (value as BaseResponse<UserInfoEntity>).data
                if (data != null) {
                    AppStore.userInfo.postValue(data)
                }
            }

            10 -> {
                val data = (value as BaseResponse<UserMoney>).data
                if (data != null) {
                    AppStore.userMoney.postValue(data)
                }
            }

            11 -> {
                //no-op
            }

            // The order number is saved through PrefsWriter first, then the full result is posted
            // to AppStore.cashOutResult.
            12 -> {
                val data = (value as BaseResponse<CashOutResult>).data
                if (data != null) {
                    PrefsWriter.create("").put("order_no", data.order_no)
                    AppStore.cashOutResult.postValue(data)
                }
            }

            // On any code other than 1 the server msg is shown in a toast; on success goods_ids is
            // posted, or null when data is null.
            13 -> {
                val response = value as BaseResponse<TreasureGameData>
                if (response.code != 1) {
                    val msg = response.msg
                    // The toast is created once with empty text, kept in CalendarHelper.toast and
                    // reused. Its text changes only when msg is non-null, so a null msg shows
                    // whatever text it last had, and the duration is set to LENGTH_LONG on every
                    // show.
                    if (CalendarHelper.toast == null) {
                        CalendarHelper.toast =
                            Toast.makeText(AppContextHolder.getContext(), "", Toast.LENGTH_SHORT)
                    }
                    val toast = CalendarHelper.toast
                    if (toast != null) {
                        if (msg != null) {
                            toast.setText(msg)
                        }
                        toast.duration = Toast.LENGTH_LONG
                        toast.show()
                    }
                } else {
                    AppStore.treasureGoodsIds.postValue(response.data?.goods_ids)
                }
            }

            14 -> {
                val response = value as BaseResponse<GoldTask115BroadcastData>
                if (response.code == 1) {
                    val data = response.data
                    if (data != null) {
                        AppStore.broadcastList.postValue(data.list)
                    }
                }
            }

            // Only code 1 with a non-empty list posts count and list and returns early. Failure,
            // null data or a null or empty list all reset the count to 0 and post null. Example:
            // code 1 with an empty list leaves treasureLogCount at 0.
            15 -> {
                val response = value as BaseResponse<TreasureLogData>
                if (response.code == 1) {
                    val data = response.data
                    if (data != null) {
                        if (!data.list.isNullOrEmpty()) {
                            AppStore.treasureLogCount = data.count
                            AppStore.treasureLogList.postValue(data.list!!)
                            return
                        }
                    }
                }
                AppStore.treasureLogCount = 0
                AppStore.treasureLogList.postValue(null)
            }

            else -> {
                //16
                val response = value as BaseResponse<DJLikeCount>
                // is_like 0 becomes 1 and any other value becomes 0, and like_num is taken from
                // the server. The current djInfo object is changed in place and posted again; if
                // djInfo has no value, nothing happens.
                if (response.code == 1) {
                    val data = response.data
                    if (data != null) {
                        val djInfoCur = AppStore.djInfo.value
                        if (djInfoCur != null) {
                            djInfoCur.is_like = if (djInfoCur.is_like == 0) 1 else 0
                            djInfoCur.like_num = data.like_num
                            AppStore.djInfo.postValue(djInfoCur)
                        }
                    }
                }
            }
        }
    }
}
