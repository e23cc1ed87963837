package callbacks

/** A plain monitor object; [id] tells the locks apart. */
class LockHolder(@JvmField val id: Int)
