package app.welfare

/**
 * One meal in MealTaskManager's ring: a is its index (0 breakfast … 3 late snack), b its
 * GoldTask104Per award, c_3 the next meal (the last links back to the first).
 */
class MealNode {
    @JvmField
    var a = 0
    @JvmField
    var b: Any? = null
    @JvmField
    var c_3: Any? = null
}
