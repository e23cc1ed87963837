/*
 * Returns the result of getSelectCategory on the given API, untyped.
 */
package app.reward

import com.kq.bjmfdj.api.ApiInterface

class SelectCategoryCall : suspend (ApiInterface) -> Any? {

    override suspend fun invoke(api: ApiInterface): Any? {
        return api.getSelectCategory()
    }
}
