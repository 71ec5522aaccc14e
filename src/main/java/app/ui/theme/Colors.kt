/*
 * Gives the palette's entries flat top-level names for this package; each is a getter, so it reads
 * the palette on every access and never holds a copy.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color
import theme.AppColors as Palette

/** The app palette, defined in `theme`. */
typealias AppColors = theme.AppColors

// Loose colour vals of this package, from the palette.
val Accent get() = Palette.accent
val AccentColor get() = Palette.accent
val BadgeColor get() = Palette.badgeBackground
val BorderColor get() = Palette.Border
val BrandPrimary get() = Palette.primary
val CardColor get() = Palette.card
val ChipBackground get() = Palette.ChipBackground
val DividerColor get() = Palette.Border
val ErrorText get() = Palette.negative
val HeadingColor get() = Palette.bodyText
val OnAccentColor get() = Palette.onAccent
/**
 * The one colour fixed here and not read from the palette, so palette changes never reach it.
 */
val OnBrandPrimary get() = Color.White
val OutlineColor get() = Palette.Border
val SelectedChipBackground get() = Palette.selectedSurface
val TextPrimary get() = Palette.bodyText
val TextPrimaryColor get() = Palette.bodyText
val TextSecondary get() = Palette.mutedText
val TextSecondaryColor get() = Palette.mutedText
