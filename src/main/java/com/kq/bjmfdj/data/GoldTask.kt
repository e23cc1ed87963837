package com.kq.bjmfdj.data

/**
 * A gold task with its reward; detail holds the per-task state, typed by base_id
 * (see GoldTaskDetailAdapterFactory).
 */
open class GoldTask : GoldBaseData() {
    var name: String = ""
    var base_award: Number = 0
    var award_show: String = ""
    var upgrade_award: Int = 0
    var detail: Any? = null
}
