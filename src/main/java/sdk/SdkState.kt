package sdk

/** Which outside SDKs the application has initialised in this process. */
class SdkState {
    @Volatile
    var csjInitialized = false

    @Volatile
    var djxNovInitialized = false

    companion object {
        val instance: SdkState by lazy { SdkState() }
    }
}
