// Stand-in for AppLog's native payload encryptor: the native library is not here, so the bytes pass unchanged.
package com.bytedance.applog.encryptor

object EncryptorUtil {
    @JvmStatic
    fun encrypt(data: ByteArray, length: Int): ByteArray = data.copyOf(length)
}
