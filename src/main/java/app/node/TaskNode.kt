package app.node

/**
 * One row of the daily welfare list in DailyWelfareTaskList's two chains: the row's view, its
 * task, whether it is done, and its neighbours (prev toward larger sort, next toward smaller).
 */
class TaskNode {
    var view: Any? = null
    var data: Any? = null
    var completed = false
    var prev: TaskNode? = null
    var next: TaskNode? = null
}
