package app.reward

import android.util.Log

/** Receives the outcome of the CSJ login handed to the drama SDK. */
class CsjLoginCallback : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        Log.e("zwt", "csjLogin --> success = $success")
    }
}
