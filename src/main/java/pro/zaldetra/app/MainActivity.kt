/*
 * Starts the app. It sets the server address and restores saved deals and listings. It turns an
 * incoming plain-text share into shared text plus a pending route to the submit screen, then hosts
 * the Compose UI, which reads both states from this activity.
 */
package pro.zaldetra.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import app.data.ListingsRepository
import app.ui.listing.DealContentLambda
import app.ui.navigation.ScreenRoute
import deals.DealStore
import store.ListingStore

/** The start: the app root of DealContentLambda with the settings and this activity. */
class MainActivity : ComponentActivity() {
    /** A route to open, or blank; AppScaffold opens it and clears it. */
    val pendingRoute = mutableStateOf("")

    /** Text shared to the app, for the submit screen; blank once consumed. */
    val textState = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set before anything loads or composes, so the first repository call already uses
        // the configured base URL.
        ListingsRepository.baseUrl = getString(R.string.api_base_url)
        DealStore.load(this)
        ListingStore.load(this)
        // Reading the launch intent before setContent means the first composition already sees the
        // shared text and route.
        takeSharedText(intent)
        val prefs = getSharedPreferences("app_settings", MODE_PRIVATE)
        setContent { DealContentLambda(11, prefs, this)(currentComposer, 0) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        takeSharedText(intent)
    }

    private fun takeSharedText(intent: Intent?) {
        // Only ACTION_SEND with type text/plain counts; any other intent, or one without
        // EXTRA_TEXT, gives null.
        val text = intent?.takeIf { it.action == Intent.ACTION_SEND && it.type == "text/plain" }
            ?.getStringExtra(Intent.EXTRA_TEXT)
        // A null or blank text changes nothing, so earlier shared text and routes stay as they
        // were.
        if (!text.isNullOrBlank()) {
            textState.value = text
            pendingRoute.value = ScreenRoute.Submit.route
        }
    }
}
