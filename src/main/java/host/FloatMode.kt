package host

/** Which main-screen float shows: JC the red packet, BX the treasure box, DJPlay and None neither. */
enum class FloatMode {
    DJPlay,
    JC,
    None,
    BX
}
