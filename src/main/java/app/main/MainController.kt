package app.main

/** Type of AppHelper.mainInstance; nothing in the app sets it. */
class MainController
