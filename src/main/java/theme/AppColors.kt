/*
 * Holds the palette in one object whose theme-dependent colours are getters reading the Compose
 * state flag isDark. Each read picks the dark or light value at that moment, and composables that
 * read them recompose when the flag flips. Brand colours, tints and the two Material schemes are
 * plain vals, computed once from the same private neutrals. The alias getters only forward to
 * those or to the theme-dependent getters. AppTheme has to set isDark before its content reads
 * anything, and the top-level getters at the end forward to the object.
 */
package theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * The app's one colour palette. The code reaches it under several names (`app.ui.AppColors`,
 * `app.theme.AppColors`, `app.ui.theme.AppColors` and loose colour vals
 * in `theme`, `app.theme` and `app.ui.theme`), all pointing here. Texts, cards and borders follow
 * the theme that [AppTheme] sets; the brand colours are the same in both themes.
 */
object AppColors {
    // The neutrals of the two themes: dark navy and light slate.
    private val Navy = Color(0xFF0B1A2E)
    private val NavySurface = Color(0xFF13243D)
    private val NavyVariant = Color(0xFF1B2F4B)
    private val NavyOutline = Color(0xFF2A3F5E)
    /**
     * The Ink values are text colours for the matching background, each paired with a muted
     * variant for secondary text.
     */
    private val InkLight = Color(0xFFE8EEF6)
    private val InkLightMuted = Color(0xFF9FB0C7)
    private val Paper = Color(0xFFF5F7FA)
    private val PaperVariant = Color(0xFFEEF2F7)
    private val PaperOutline = Color(0xFFD5DDE8)
    private val InkDark = Color(0xFF0F1B2D)
    private val InkDarkMuted = Color(0xFF526075)

    /** True while the dark theme is on; [AppTheme] keeps it in step. */
    var isDark by mutableStateOf(true)

    /**
     * Reads isDark on every call, so every property that uses it must stay a get() property. A
     * plain val would be frozen at the value isDark had when the object was first touched, which
     * is dark, since the flag starts true.
     */
    private fun pick(dark: Color, light: Color) = if (isDark) dark else light

    // Brand colours.
    val primary = Color(0xFF2F6FED)
    val accent = Color(0xFF0F9488)
    val onAccent = Color.White
    val highlight = Color(0xFFEA580C)
    val positive = Color(0xFF16A34A)
    val negative = Color(0xFFDC2626)
    val neutral = Color(0xFFCA8A04)
    /**
     * Dark is the dark-theme background itself and does not switch with the theme, unlike card or
     * bodyText.
     */
    val Dark = Navy
    val Light = Color(0xFFF1F5F9)
    val Hot = Color(0xFFE4572E)
    val Request = Color(0xFF9333EA)
    val Secondary = Color(0xFF6366F1)

    // Tinted containers, readable in both themes.
    val AccentBackground = accent.copy(alpha = 0.18f)
    /**
     * The tints are the brand colour at fixed alpha, so their final look depends on what they are
     * drawn over. FeedRulesTest composites AccentContainer over each scheme's background for that
     * reason.
     */
    val badgeBackground = primary.copy(alpha = 0.18f)
    val errorContainer = negative.copy(alpha = 0.12f)

    // Texts, cards and borders.
    val bodyText get() = pick(InkLight, InkDark)
    val mutedText get() = pick(InkLightMuted, InkDarkMuted)
    val card get() = pick(NavySurface, Color.White)
    val ChipBackground get() = pick(NavyVariant, PaperVariant)
    val Border get() = pick(NavyOutline, PaperOutline)
    /**
     * Price picks between two colours that appear nowhere else in the palette.
     */
    val Price get() = pick(Color(0xFFF2B53A), Color(0xFFA86B00))

    // The same colours under the names the screens use.
    @get:JvmName("getAccentAlias")
    val Accent get() = accent
    /**
     * AccentContainer and selectedSurface return the same fixed tint, so they look the same in
     * both themes except for what shows through.
     */
    val AccentContainer get() = AccentBackground
    val selectedSurface get() = AccentBackground
    val SelectedIconTint get() = accent
    val SelectedChipText get() = accent
    /**
     * In dark theme this is onAccent, and in light theme it is the dark ink.
     */
    val SelectedText get() = pick(onAccent, InkDark) // reads on the accent fill and on its tint
    val SelectedAccentText get() = accent
    val UnselectedText get() = mutedText
    val clearAllText get() = highlight
    val emptyStateTint get() = mutedText
    val subtitle get() = mutedText
    val headerIcon get() = accent
    val headerText get() = bodyText
    val topBarContainer get() = card

    /** The Material colour schemes of the two themes, built from the palette. */
    val darkScheme = darkColorScheme(
        primary = primary, onPrimary = Color.White,
        secondary = accent, onSecondary = onAccent,
        tertiary = highlight, onTertiary = Color.White,
        background = Navy, onBackground = InkLight,
        surface = NavySurface, onSurface = InkLight,
        surfaceVariant = NavyVariant, onSurfaceVariant = InkLightMuted,
        outline = Color(0xFF4A6284), outlineVariant = NavyOutline,
        error = negative, onError = Color.White,
    )

    /**
     * The slots mirror darkScheme one for one, and the brand and error slots are shared, so
     * switching themes changes only the neutrals and outlines.
     */
    val lightScheme = lightColorScheme(
        primary = primary, onPrimary = Color.White,
        secondary = accent, onSecondary = onAccent,
        tertiary = highlight, onTertiary = Color.White,
        background = Paper, onBackground = InkDark,
        surface = Color.White, onSurface = InkDark,
        surfaceVariant = PaperVariant, onSurfaceVariant = InkDarkMuted,
        outline = Color(0xFF8A97AA), outlineVariant = PaperOutline,
        error = negative, onError = Color.White,
    )
}

/** Loose colour vals of this package (the installment calculator and the screens). */
val SelectedAccent get() = AppColors.accent
/**
 * These are getters, so PriceMetricColor follows the theme exactly as AppColors.Price does.
 */
val SelectedBackground get() = AppColors.AccentBackground
val PriceMetricColor get() = AppColors.Price
val accentColor get() = AppColors.accent
val interFacePrimaryColor get() = AppColors.primary
