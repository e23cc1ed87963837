// Stand-in for EasyFloat's SidePattern (com.github.princekin-f:EasyFloat, JitPack only).
package com.lzf.easyfloat.enums

enum class SidePattern {
    DEFAULT,
    RESULT_SIDE
}
