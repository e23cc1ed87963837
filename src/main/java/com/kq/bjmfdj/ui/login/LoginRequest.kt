package com.kq.bjmfdj.ui.login

/** Body of the login by install code. */
class LoginRequest(val code: String)
