package app.bits

/**
 * One step of CallbackBridge.encode: combine the [length] bits of the state at [offset] with an
 * operand by [op] (0 and, 1 xor, 2 and-not, 3 or, other xor).
 */
class BitOperation(val offset: Int, val length: Int, val op: Int) {
    /**
     * The operand: the 5-byte state written just before [position] in [buffer].
     */
    fun extract(position: Int, buffer: ByteArray): BitArray =
        BitArray.valueOf(buffer, maxOf(0, position - STATE_BYTES), position)

    companion object {
        private const val STATE_BYTES = 5
    }
}
