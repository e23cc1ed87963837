package app.reward

import com.kq.bjmfdj.api.ApiInterface

/** Request block: the drama categories of [type]. */
class CategoryRequest(private val type: Int) : suspend (ApiInterface) -> Any? {
    override suspend fun invoke(api: ApiInterface): Any? = api.getCategory(type)
}
