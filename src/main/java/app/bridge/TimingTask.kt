package app.bridge

/** A timed task handed to SwitchRunnable (type 11). */
class TimingTask
