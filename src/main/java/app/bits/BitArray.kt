/*
 * Bit i sits in words[i shr 6] at position i and 63. wordsInUse counts words up to the highest
 * non-zero one, and every word at or above it stays zero. xor and valueOf both end with
 * recalculateWordsInUse to keep that true.
 */
package app.bits

/**
 * A growable set of bits kept in 64-bit words, with the word-level access the bit mixing in
 * CallbackBridge works on directly.
 */
class BitArray(nbits: Int) {
    var words: LongArray
    var wordsInUse: Int = 0

    init {
        if (nbits < 0) {
            throw NegativeArraySizeException("nbits < 0: $nbits")
        }
        // nbits 0 gives wordIndex(-1)+1 = 0 words, since -1 shr 6 is -1; nbits 65 gives
        // wordIndex(64)+1 = 2 words.
        words = LongArray(wordIndex(nbits - 1) + 1)
    }

    fun ensureCapacity(wordsRequired: Int) {
        if (words.size < wordsRequired) {
            // The array at least doubles, and the new words are zero.
            words = words.copyOf(maxOf(2 * words.size, wordsRequired))
        }
    }

    fun recalculateWordsInUse() {
        // Scans down from the top used word to the first non-zero one; an all-zero array ends with
        // wordsInUse 0.
        var i = wordsInUse - 1
        while (i >= 0) {
            if (words[i] != 0L) {
                break
            }
            i--
        }
        wordsInUse = i + 1
    }

    fun xor(other: BitArray) {
        val common = minOf(wordsInUse, other.wordsInUse)
        if (wordsInUse < other.wordsInUse) {
            ensureCapacity(other.wordsInUse)
            wordsInUse = other.wordsInUse
        }
        for (i in 0 until common) {
            words[i] = words[i] xor other.words[i]
        }
        if (common < other.wordsInUse) {
            // This side's words from common on are zero, so other's words are its xor result as
            // they stand.
            System.arraycopy(other.words, common, words, common, other.wordsInUse - common)
        }
        recalculateWordsInUse()
    }

    companion object {
        private fun wordIndex(bitIndex: Int): Int = bitIndex shr 6

        @JvmStatic
        fun checkRange(fromIndex: Int, toIndex: Int) {
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex < 0: $fromIndex")
            }
            if (toIndex < 0) {
                throw IndexOutOfBoundsException("toIndex < 0: $toIndex")
            }
            if (fromIndex > toIndex) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Bits of [bytes] from [from] (inclusive) to [to] (exclusive), little-endian as in BitSet.valueOf.
         */
        @JvmStatic
        fun valueOf(bytes: ByteArray, from: Int, to: Int): BitArray {
            var end = to
            while (end > from && bytes[end - 1].toInt() == 0) {
                end--
            }
            val result = BitArray((end - from) * 8)
            for (i in from until end) {
                val bit = (i - from) * 8
                // Byte i goes to bit (i-from)*8, so the ninth byte (bit 64) fills bits 0-7 of word
                // 1. The 0xff mask keeps negative bytes from sign-extending.
                result.words[bit shr 6] = result.words[bit shr 6] or
                    ((bytes[i].toLong() and 0xffL) shl (bit and 0x3f))
            }
            // wordsInUse is set to the full size first, because the recalculation scans down from
            // it.
            result.wordsInUse = result.words.size
            result.recalculateWordsInUse()
            return result
        }
    }
}
