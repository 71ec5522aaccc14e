/*
 * Toggles a boolean setting. The in-memory state flips first, so the UI updates at once, and the
 * new value is then written asynchronously with apply().
 */
package settings

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

/**
 * A settings toggle: flips [state] and stores the new value under "is_dark_theme" (kind 0) or
 * "is_easy_mode" (kind 1), the keys the app root reads at start.
 */
class PreferenceToggle(
    val prefs: SharedPreferences,
    val state: MutableState<in Boolean>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val value = !(state.value as Boolean)
        state.value = value
        prefs.edit().putBoolean(if (kind == 0) "is_dark_theme" else "is_easy_mode", value).apply()
    }
}
