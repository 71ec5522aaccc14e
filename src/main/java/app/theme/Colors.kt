/*
 * Exposes the theme palette to this package in two ways: as the AppColors alias and as top-level
 * getters. Each getter reads the palette on every access instead of keeping a colour of its own.
 */
package app.theme

import theme.AppColors as Palette

/** The app palette, defined in `theme`. */
typealias AppColors = theme.AppColors

// Loose colour vals of this package, from the palette.
val AccentColor get() = Palette.accent
val AccentContainer get() = Palette.AccentContainer
val CardBackground get() = Palette.card
val ErrorColor get() = Palette.negative
val GrowthColor get() = Palette.positive
val HighlightColor get() = Palette.highlight
val PriceColor get() = Palette.Price
val TextPrimary get() = Palette.bodyText
val TextSecondary get() = Palette.mutedText
