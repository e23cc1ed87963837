package app.reward

/** The user's counts: followed dramas and watch history entries. */
class CountEntity {
    var follows: Int = 0
    var history: Int = 0
}
