package tasks

import androidx.lifecycle.viewModelScope
import app.reward.PostFlowCollectLoad
import app.reward.ViewModelHolder
import app.welfare.TaskCallback
import app.welfare.WelfareController
import kotlinx.coroutines.launch

/** The calendar dialog's reminder task (112): subscribes it on the server; the answer refreshes balances and tasks. */
class ReminderTaskCallback : (Int) -> Unit {
    override fun invoke(baseId: Int) {
        val viewModel = ViewModelHolder.postViewModel
        viewModel.viewModelScope.launch(block = PostFlowCollectLoad(viewModel, TaskCallback(2, WelfareController.lazyHolder.value)))
    }
}
