package com.kq.bjmfdj.ui.login

/** Body of the login call: the sign-in code. */
class LoginRequest(val code: String)
