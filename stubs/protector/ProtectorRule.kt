// Stand-in for APM-Insight's crash-protector rule (which crash to swallow).
package protector

class ProtectorRule {
    var className: String = ""
    var ruleId: String = ""
    var throwableClassName: String = ""
    var methodName: String = ""
    var threadName: String = ""
    var processName: String = ""
    var detailMessage: String = ""
}
