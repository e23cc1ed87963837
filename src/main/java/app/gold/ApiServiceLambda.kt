/*
 * Each call builds a fresh object: types 0 to 2 create a Retrofit proxy from the matching lazily
 * built Retrofit instance, and any other type returns a new GnTimeCalcAndDone. The companion keeps
 * one factory per type.
 */
package app.gold

import com.kq.bjmfdj.api.ApiInterface
import com.kq.bjmfdj.api.CommunalApiInterface
import com.kq.bjmfdj.api.GnTimeCalcAndDone
import app.drama.AppHelper
import app.network.RetrofitProvider
import holder.AppContextHolder

/**
 * 按 type 创建 API 接口实例或计时器实例的工厂 lambda
 */
class ApiServiceLambda(private val type: Int) : () -> Any {

    override operator fun invoke(): Any = when (type) {
        0 -> {
            // Type 0 first logs the shared timer's current second total, then creates the service.
            AppHelper.instance.logWarning(
                AppContextHolder.application,
                "GnTheGetViewModelTest11:${TimeCalcHolder.instance().mTotalSec}"
            )

            RetrofitProvider.gnRetrofit.value.create(ApiInterface::class.java)

        }
        1 -> RetrofitProvider.userRetrofit.value.create(ApiInterface::class.java)
        2 -> RetrofitProvider.communalRetrofit.value.create(CommunalApiInterface::class.java)
        else -> GnTimeCalcAndDone()
    }

    companion object {
        val gnApiFactory = ApiServiceLambda(0)
        val userApiFactory = ApiServiceLambda(1)
        val communalApiFactory = ApiServiceLambda(2)
        val timeCalcFactory = ApiServiceLambda(3)
    }
}
