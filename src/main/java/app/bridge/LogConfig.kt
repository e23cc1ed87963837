package app.bridge

/** The log settings ApmUtil keeps once the logger is configured. */
class LogConfig
