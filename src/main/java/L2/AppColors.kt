package L2

import theme.AppColors as Palette

/** The palette under its R8 name: the fields R8 renamed, each forwarding to the palette colour. */
object a_2 {
    /** The accent: check icons, the paste button, card borders. */
    val k get() = Palette.accent
    /** The error card's background. */
    val s get() = Palette.errorContainer
    /** Error red: the error card's border and the buyer-demand icon. */
    val r get() = Palette.negative
    /** The price icon. */
    val l get() = Palette.Price
    /** The growth icon. */
    val n get() = Palette.positive
    /** The offers icon. */
    val q get() = Palette.primary
    /** The container of a hot valuation. */
    val m get() = Palette.AccentBackground
    /** The container of a normal valuation. */
    val c get() = Palette.card
    /** The border of a normal valuation. */
    val v get() = Palette.Border
}

/** `L2.a_2` under its source name (ListingScreens.kt). */
typealias AppColors = a_2
