package app.dialog

import ads.FeedAdLoader

/** The award dialog of a gold task and the feed ad loaded into it when [autoLoadAd]. */
class RewardDialogHelper {
    var dialog: CalendarDialog? = null

    var autoLoadAd = false

    val adLoader = FeedAdLoader()
}
