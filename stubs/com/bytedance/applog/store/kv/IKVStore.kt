// Stand-in for AppLog's key-value store (com.bytedance.applog.store.kv.IKVStore).
package com.bytedance.applog.store.kv

interface IKVStore {
    fun putString(key: String, value: String?)
}
