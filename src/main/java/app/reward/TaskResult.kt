package app.reward

/** What a task request hands its callback: whether it succeeded and the task data. */
class TaskResult {
    var result: Boolean = false
    var data: Any? = null
}
