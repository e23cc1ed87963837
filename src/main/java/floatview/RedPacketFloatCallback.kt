/*
 * Red packet float callback, with all behavior inherited from FloatItemCallback.
 */
package floatview

import host.FloatItem

class RedPacketFloatCallback(item: FloatItem) : FloatItemCallback(item)
