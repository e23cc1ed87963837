package app.welfare

/**
 * One meal in MealTaskManager's ring: index is its place (0 breakfast … 3 late snack), award its
 * GoldTask104Per award, next the next meal (the last links back to the first).
 */
class MealNode {
    @JvmField
    var index = 0
    @JvmField
    var award: Any? = null
    @JvmField
    var next: MealNode? = null
}
