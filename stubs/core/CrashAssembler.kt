// Stand-in for APM-Insight's crash body assembler: a report JSON with the throwable, thread and rule.
package core

import android.util.Log
import com.apm.insight.CrashType
import org.json.JSONObject
import tasks.CrashTask

object CrashAssembler {
    class CrashBody(@JvmField val json: JSONObject) {
        fun put(key: String, value: Any?) {
            json.put(key, value)
        }
    }

    @JvmStatic
    fun assemble(type: CrashType, task: CrashTask): CrashBody {
        val json = JSONObject()
        json.put("crash_type", type.name)
        json.put("data", task.throwable?.let { Log.getStackTraceString(it) })
        json.put("crash_thread_name", task.thread?.name)
        json.put("rule_id", task.rule?.ruleId)
        return CrashBody(json)
    }
}
