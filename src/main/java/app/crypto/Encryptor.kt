/*
 * Encrypts or decrypts by XOR with a ChaCha20 key stream. seal builds the 16-word state, then for
 * each 64-byte block mixes a copy through quarterRound and adds the state back.
 */
package app.crypto

import java.nio.ByteBuffer
import java.nio.ByteOrder

/** ChaCha20 stream cipher (RFC 8439, block counter from 0), without an authentication tag. */
object Encryptor {

    /** Writes [input] XOR the key stream of ([key], [nonce]) into [output]. */
    @JvmStatic
    fun seal(nonce: ByteArray, key: ByteArray, output: ByteBuffer, input: ByteBuffer) {
        require(nonce.size == 12) { "nonce must be 12 bytes" }
        require(key.size == 32) { "key must be 32 bytes" }
        val state = IntArray(16)
        // The constant words come first, then key words 4-11, the counter in 12 and nonce words
        // 13-15.
        state[0] = 0x61707865
        state[1] = 0x3320646e
        state[2] = 0x79622d32
        state[3] = 0x6b206574
        val keyWords = ByteBuffer.wrap(key).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until 8) state[4 + i] = keyWords.getInt(i * 4)
        val nonceWords = ByteBuffer.wrap(nonce).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until 3) state[13 + i] = nonceWords.getInt(i * 4)
        var counter = 0
        val block = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN)
        while (input.hasRemaining()) {
            // Each block takes the next counter from 0: a 130-byte input uses 0, 1 and 2, and the
            // last block covers 2 bytes.
            state[12] = counter++
            val working = state.copyOf()
            // Ten double rounds, each four column rounds then four diagonal rounds.
            repeat(10) {
                quarterRound(working, 0, 4, 8, 12)
                quarterRound(working, 1, 5, 9, 13)
                quarterRound(working, 2, 6, 10, 14)
                quarterRound(working, 3, 7, 11, 15)
                quarterRound(working, 0, 5, 10, 15)
                quarterRound(working, 1, 6, 11, 12)
                quarterRound(working, 2, 7, 8, 13)
                quarterRound(working, 3, 4, 9, 14)
            }
            block.clear()
            // Int addition wraps modulo 2^32, as the cipher's addition needs.
            for (i in 0 until 16) block.putInt(working[i] + state[i])
            val length = minOf(64, input.remaining())
            // Reads from the input's position and writes at the output's, so the output needs
            // input.remaining() bytes free.
            for (i in 0 until length) output.put((input.get().toInt() xor block.get(i).toInt()).toByte())
        }
    }

    private fun quarterRound(x: IntArray, a: Int, b: Int, c: Int, d: Int) {
        x[a] += x[b]; x[d] = Integer.rotateLeft(x[d] xor x[a], 16)
        x[c] += x[d]; x[b] = Integer.rotateLeft(x[b] xor x[c], 12)
        x[a] += x[b]; x[d] = Integer.rotateLeft(x[d] xor x[a], 8)
        x[c] += x[d]; x[b] = Integer.rotateLeft(x[b] xor x[c], 7)
    }
}
