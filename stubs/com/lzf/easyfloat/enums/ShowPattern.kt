// Stand-in for EasyFloat's ShowPattern (com.github.princekin-f:EasyFloat, JitPack only).
package com.lzf.easyfloat.enums

enum class ShowPattern {
    CURRENT_ACTIVITY
}
