package post

/** The main screen's server-status observer is ViewUpdateLambda case 2: a non-zero status is toasted once, then reset. */
typealias ServerErrorHandler = app.reward.ViewUpdateLambda
