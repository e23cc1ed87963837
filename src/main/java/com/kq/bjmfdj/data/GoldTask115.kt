package com.kq.bjmfdj.data

/** Treasure-box task; its presence is what the screen checks. */
class GoldTask115
