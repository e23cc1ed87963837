package com.kq.bjmfdj.data

/** Lucky task: draws left today. */
class GoldTask113 {
    var residue_times: Int = 0
}
