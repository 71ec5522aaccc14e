package g0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb

// Compose UI graphics under the R8 names of package `g0`.

/** `androidx.compose.ui.graphics.ImageBitmap`. */
typealias g_2 = androidx.compose.ui.graphics.ImageBitmap

/** `androidx.compose.ui.graphics.Canvas`. */
typealias c_2 = androidx.compose.ui.graphics.Canvas

/** `androidx.compose.ui.graphics.SolidColor` (the brush of an icon path's fill). */
typealias V_2 = SolidColor

/** `SolidColor` spelled by a readable name. */
typealias SolidColorBrush = SolidColor

/** `Color` and its companion as a static holder. */
object u_2 {
    /** `Color.Black` (the fill of material icon paths). */
    val b: Color get() = Color.Black

    /** `Color.White`. */
    val c: Color get() = Color.White

    /** `color.copy(alpha = alpha)` (`Color.copy-wmQWz5c$default` with only alpha given). */
    fun b(color: Color, alpha: Float): Color = color.copy(alpha = alpha)
}

/** The same `Color` holder under a readable name. */
typealias ColorValue = u_2

/** `ColorKt` as a static holder. */
object N_2 {
    /** `Color(packed).toArgb()`: the packed colour as an ARGB Int. */
    fun D(color: Long): Int = Color(color.toULong()).toArgb()
}
