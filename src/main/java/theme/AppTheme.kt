/*
 * Wraps the app content in the chosen colour scheme and publishes the theme settings to the
 * screens. AppTheme first writes the flag into AppColors so that the palette getters agree with
 * the scheme. It then schedules the window styling for the current view, provides an AppThemeState
 * through LocalAppThemeState, and composes the content through DealContentLambda with the scheme.
 * The AppTheme object runs the same function on a Composer that the caller holds. A screen
 * composed outside AppTheme reads the local's default: dark, easy mode off and toggles that do
 * nothing.
 */
@file:Suppress("UNCHECKED_CAST")

package theme

import J.runComposable
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalView
import app.ui.listing.DealContentLambda
import app.ui.listing.WindowStyleEffect

/** The theme settings and their toggles, as the screens read them. */
class AppThemeState(
    val isDark: Boolean,
    val easyMode: Boolean,
    val onToggleTheme: () -> Unit,
    val onToggleEasyMode: () -> Unit,
)

/** The current [AppThemeState], provided by [AppTheme]. */
val LocalAppThemeState = compositionLocalOf { AppThemeState(true, false, {}, {}) }

/** The app's text styles. */
object AppTypography {
    /**
     * Typography() with no arguments, which gives the Material 3 default styles.
     */
    val typography = Typography()
}

/**
 * The app theme: the dark or light colour scheme with the app typography, the system bar colours,
 * and the theme settings for the screens.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean,
    easyMode: Boolean,
    onToggleTheme: () -> Unit,
    onToggleEasyMode: () -> Unit,
    content: @Composable () -> Unit,
) {
    // This is written during composition, before any child reads AppColors, so the getters in the
    // content agree with colorScheme.
    AppColors.isDark = darkTheme
    val colorScheme = if (darkTheme) AppColors.darkScheme else AppColors.lightScheme
    // SideEffect runs only after a composition has been applied, so the window styling changes
    // with darkTheme once the new frame is committed.
    SideEffect(WindowStyleEffect(LocalView.current, colorScheme, darkTheme))
    CompositionLocalProvider(LocalAppThemeState provides AppThemeState(darkTheme, easyMode, onToggleTheme, onToggleEasyMode)) {
        // The returned function is called straight away with the current composer, so the scheme
        // and content compose inside the provider above.
        DealContentLambda(10, colorScheme, content)(currentComposer, 0)
    }
}

/** `AppThemeKt` as the compiled-form code calls it. */
object AppTheme {
    /** [AppTheme] in compiled form: runs it on [composer]. */
    @Suppress("UNUSED_PARAMETER")
    fun theme(
        darkTheme: Boolean,
        easyMode: Boolean,
        onToggleTheme: () -> Unit,
        onToggleEasyMode: () -> Unit,
        content: @Composable () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        // The changed flags are ignored, and the content is composed again on the given composer.
        runComposable(composer) { AppTheme(darkTheme, easyMode, onToggleTheme, onToggleEasyMode, content) }
    }
}
