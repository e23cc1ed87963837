package app.callback2

import app.oaid.OaidResult

/**
 * An OAID from a provider that may refuse to give it out; [forbidden] is that refusal.
 */
class OaidResultBuilder(type: Int) : OaidResult(type) {
    var forbidden: Boolean = false
}
