package reward

/** State of the wait-time reward. */
enum class RewardStatus {
    WAIT,
    CAN_GET,
    RECEIVED
}
