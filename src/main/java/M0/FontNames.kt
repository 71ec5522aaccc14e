package M0

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

// Compose UI text fonts under the R8 names of package `M0`. Members renamed by R8 are extensions:
// a caller imports them (`import M0.*`) next to the type alias it names.

/** `androidx.compose.ui.text.font.FontWeight`. */
typealias k_2 = FontWeight

/** `FontWeight.weight` (R8: `c`). */
val FontWeight.c: Int
    get() = weight

/** `FontWeight.W600`, the Android bold threshold (`FontWeight.AndroidBold`; R8: `d`). */
val FontWeight.Companion.d: FontWeight
    get() = W600

/** `FontWeight.Normal` (R8: `e`). */
val FontWeight.Companion.e: FontWeight
    get() = Normal

/** `FontWeight.Medium` (R8: `f`). */
val FontWeight.Companion.f: FontWeight
    get() = Medium

/** `FontWeight.SemiBold` (R8: `g`). */
val FontWeight.Companion.g: FontWeight
    get() = SemiBold

/** `FontWeight.Bold` (R8: `h`). */
val FontWeight.Companion.h: FontWeight
    get() = Bold

/** The `FontWeight` companion as a static holder under a readable name (same letters as [k_2]). */
object FontWeights {
    val d: FontWeight get() = FontWeight.W600
    val e: FontWeight get() = FontWeight.Normal
    val f: FontWeight get() = FontWeight.Medium
    val g: FontWeight get() = FontWeight.SemiBold
    val h: FontWeight get() = FontWeight.Bold
}

/** `androidx.compose.ui.text.font.FontStyle`. */
typealias i_2 = FontStyle

/** `FontStyle.equals-impl0(a, b)` (R8: `a`): packed FontStyle equality (Normal = 0, Italic = 1). */
fun FontStyle.Companion.a(first: Int, second: Int): Boolean = first == second

/** `androidx.compose.ui.text.font.FontFamily`. */
typealias q_2 = FontFamily

/** `androidx.compose.ui.text.font.FontFamily.Resolver`. */
typealias d_2 = FontFamily.Resolver
