/*
 * Treasure box float callback, with all behavior inherited from FloatItemCallback.
 */
package floatview

import host.FloatItem

class TreasureBoxFloatCallback(item: FloatItem) : FloatItemCallback(item)
