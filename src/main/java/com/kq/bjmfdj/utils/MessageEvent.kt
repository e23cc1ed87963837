/*
 * Carries one int code, what, as an event payload.
 */
package com.kq.bjmfdj.utils

class MessageEvent(val what: Int)
