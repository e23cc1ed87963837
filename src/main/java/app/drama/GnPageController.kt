package app.drama

import com.kq.bjmfdj.base.BaseActivity

/** Novel reader page controller of the reading activity. */
class GnPageController(val gnActivity: BaseActivity)
