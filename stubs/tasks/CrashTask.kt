// Stand-in for APM-Insight's crash task: what a crash report is assembled from.
package tasks

import protector.ProtectorRule

class CrashTask(
    @JvmField val type: Int,
    @JvmField val rule: ProtectorRule?,
    @JvmField val throwable: Throwable?,
    @JvmField val thread: Thread?
)
