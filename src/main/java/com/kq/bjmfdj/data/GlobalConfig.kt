package com.kq.bjmfdj.data

/**
 * App-wide settings sent by the server.
 */
class GlobalConfig
