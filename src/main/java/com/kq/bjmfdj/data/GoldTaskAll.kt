package com.kq.bjmfdj.data

/**
 * All daily tasks in one answer, one field per task id.
 */
class GoldTaskAll {
    var task_100: GoldTask? = null
    var task_101: GoldTask? = null
    var task_102: GoldTask? = null
    var task_103: GoldTask? = null
    var task_104: GoldTask? = null
    var task_110: GoldTask? = null
    var task_111: GoldTask? = null
    var task_112: GoldTask? = null
    var task_113: GoldTask? = null
    var task_114: GoldTask? = null
    var task_115: GoldTask? = null
}
