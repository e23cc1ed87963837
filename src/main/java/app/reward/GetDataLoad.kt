/*
 * Loads the category selection. The request flow for SelectCategoryCall passes through the
 * category handler, and each value reaches a DataEmitter built with mode 1.
 */
package app.reward

import com.kq.bjmfdj.data.GnTheGetViewModel
import kotlinx.coroutines.CoroutineScope
import app.flow.FlowHelper

class GetDataLoad(
    private val viewModel: GnTheGetViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FlowHelper.withHandler(
            FlowHelper.requestFlow(viewModel, false, false, SelectCategoryCall()),
            FlowOperators.selectCategoryHandler
        ).collect(DataEmitter(viewModel, 1))
    }
}
