package app.welfare

/**
 * State of the meal-subsidy task 104 as MealTaskManager works it out.
 */
enum class MealStatus {
    Wait,
    CanGetCur,
    CanGetLast,
    WaitTomorrow
}
