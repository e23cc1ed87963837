package app.device

/** Reads and saves the device id kept by the id store. */
interface DeviceIdStore {
    fun getDeviceId(): String?

    fun saveDeviceId(value: Any?)
}
