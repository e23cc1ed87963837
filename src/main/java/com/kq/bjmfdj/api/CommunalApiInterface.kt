package com.kq.bjmfdj.api

/**
 * Retrofit interface of the calls shared by every app of the server; none is made yet.
 */
interface CommunalApiInterface
