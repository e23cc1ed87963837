package com.kq.bjmfdj.data

/** Meal-subsidy task: one entry per meal time. */
class GoldTask104 {
    var award: List<GoldTask104Per>? = null
}
