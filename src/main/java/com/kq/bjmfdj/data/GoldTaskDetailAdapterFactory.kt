/*
 * Lets Gson fill GoldTask.detail with a typed object. For GoldTask and its subclasses, the JSON is
 * read once as a tree and the task is bound by the normal adapter. Then detail is parsed again as
 * the class mapped from base_id. Writing is left to the delegate unchanged.
 */
package com.kq.bjmfdj.data

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads GoldTask.detail as the class its base_id names, since readers cast detail to it.
 */
class GoldTaskDetailAdapterFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null leaves every other type to the remaining factories.
        if (!GoldTask::class.java.isAssignableFrom(type.rawType)) return null
        // getDelegateAdapter skips this factory, so the delegate does not call back into it and
        // recurse.
        val delegate = gson.getDelegateAdapter(this, type)
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) {
                delegate.write(out, value)
            }

            override fun read(reader: JsonReader): T {
                // The tree lets the same JSON be bound twice, once for the task and once for
                // detail.
                val tree = elementAdapter.read(reader)
                val task = delegate.fromJsonTree(tree)
                if (task is GoldTask && tree.isJsonObject) {
                    val detail = tree.asJsonObject.get("detail")
                    val detailClass = detailClasses[task.base_id]
                    // Detail stays as the delegate set it when absent, JSON null, or its base_id
                    // is unmapped.
                    if (detail != null && !detail.isJsonNull && detailClass != null) {
                        task.detail = gson.fromJson(detail, detailClass)
                    }
                }
                return task
            }
        }
    }

    companion object {
        /**
         * Task 112 reuses GoldTask102Per; ids not listed, such as 106 to 108, keep the untyped
         * detail.
         */
        val detailClasses: Map<Int, Class<*>> = mapOf(
            100 to GoldTask100::class.java,
            101 to GoldTask101::class.java,
            102 to GoldTask102::class.java,
            103 to GoldTask103::class.java,
            104 to GoldTask104::class.java,
            105 to GoldTask105::class.java,
            109 to GoldTask109::class.java,
            110 to GoldTask110::class.java,
            111 to GoldTask111::class.java,
            112 to GoldTask102Per::class.java,
            113 to GoldTask113::class.java,
            114 to GoldTask114::class.java,
            115 to GoldTask115::class.java,
            116 to GoldTask116::class.java,
        )
    }
}
