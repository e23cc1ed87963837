/*
 * Records a shown ad's eCPM by writing one info log line with its slot, format, scene, source, SDK
 * name and eCPM value.
 */
package e1

import android.util.Log
import app.reward.AppViewModels
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import m6.AdFormat
import m6.AdScene

/** eCPM reports of shown ads. */
object EcpmReporter {
    fun reportEcpm(context: AppViewModels, slotId: Int, ecpm: MediationAdEcpmInfo, format: AdFormat, scene: AdScene, source: Int) {
        Log.i("AdEcpm", "slot $slotId $format $scene source $source sdk ${ecpm.sdkName} ecpm ${ecpm.ecpm}")
    }
}
