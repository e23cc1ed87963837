// Stand-in for the DJX SDK error model (com.bytedance.sdk.djx.model).
package com.bytedance.sdk.djx.model

class DJXError(val code: Int, val msg: String?)
