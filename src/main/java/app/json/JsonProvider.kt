package app.json

import org.json.JSONObject

/** Gives its content as JSON. */
interface JsonProvider {
    fun toJson(): JSONObject
}
