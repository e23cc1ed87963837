package app.welfare

/**
 * State of the task-105 countdown: Wait and WaitButJL show the remaining time, CanGet shows 立即领取.
 */
enum class CountdownState {
    Wait,
    WaitButJL,
    CanGet
}
