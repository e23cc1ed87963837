// The phone the app runs on under Robolectric, shared by the start and the tests.
package phone

import android.content.pm.ProviderInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.CalendarContract
import android.provider.Settings
import com.meizu.flyme.openidsdk.OpenIdProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers

/**
 * The phone around the app, a Flyme phone: its Android ID and build display, a connected network, the
 * vendor OAID service it offers, a calendar, and a player for any sound (a second long).
 */
object Phone {
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c1a9e7b2d4c60")
        ReflectionHelpers.setStaticField(Build::class.java, "DISPLAY", "Flyme 10.5.0.1A")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val info = ProviderInfo().apply {
            authority = "com.meizu.flyme.openidsdk"
            name = OpenIdProvider::class.java.name
            packageName = "com.meizu.flyme.openidsdk"
        }
        shadowOf(app.packageManager).addOrUpdateProvider(info)
        Robolectric.buildContentProvider(OpenIdProvider::class.java).create(info)
        val calendar = ProviderInfo().apply {
            authority = CalendarContract.AUTHORITY
            name = PhoneCalendar::class.java.name
            packageName = "com.android.providers.calendar"
        }
        shadowOf(app.packageManager).addOrUpdateProvider(calendar)
        Robolectric.buildContentProvider(PhoneCalendar::class.java).create(calendar)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }
}
