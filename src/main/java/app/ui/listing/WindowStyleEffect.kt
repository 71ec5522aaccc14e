/*
 * A no-argument action with two modes. Kind 0 adds a key to, or removes it from, a set-valued
 * selection state. Kind 1 colors the activity window's status and navigation bars from a color
 * scheme and sets the contrast of the bar icons from the dark-theme flag.
 */
package app.ui.listing

import android.app.Activity
import android.view.View
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

class WindowStyleEffect private constructor(
    val kind: Int,
    val flag: Boolean,
    val target: Any,
    val payload: Any
) : () -> Unit {

    constructor(view: View, colorScheme: ColorScheme, darkTheme: Boolean) : this(1, darkTheme, view, colorScheme)

    constructor(isChecked: Boolean, key: String, selection: MutableState<Set<String>>) : this(0, isChecked, key, selection)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Adds the key to the selection when checked, removes it otherwise.
                val key = target as String
                @Suppress("UNCHECKED_CAST")
                val selection = payload as MutableState<Set<String>>
                // Set plus and minus return a new set, so the assignment replaces the state value.
                // Adding a key already present, or removing one that is absent, leaves the content
                // equal.
                selection.value = if (flag) selection.value + key else selection.value - key
            }
            else -> {
                val view = target as View
                // The view's context must itself be an Activity. A wrapping context makes this
                // cast throw.
                val window = (view.context as Activity).window
                val colorScheme = payload as ColorScheme
                window.statusBarColor = colorScheme.background.toArgb()
                window.navigationBarColor = colorScheme.surface.toArgb()
                // When darkTheme is true, isLight is false, so the system draws light icons on the
                // dark bar backgrounds. A light theme gets dark icons.
                val isLight = !flag
                WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = isLight
                WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars = isLight
            }
        }
    }
}
