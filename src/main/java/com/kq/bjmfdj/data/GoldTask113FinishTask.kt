package com.kq.bjmfdj.data

/** Answer to finishing task 113. */
class GoldTask113FinishTask : GoldBaseData()
