package d0

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.IntOffset

// Compose UI's draw package under the R8 names of package `d0` (an R8-merged static holder).

/** Statics that R8 merged into one holder. */
object d_2 {
    /** `Modifier.clipToBounds()` (`ClipKt`). */
    fun n(modifier: Modifier): Modifier = modifier.clipToBounds()

    /**
     * `SlideDirection.equals-impl0(a, b)`: equality of two `AnimatedContentTransitionScope.SlideDirection`
     * values in their packed form (Left = 0, Right = 1, Up = 2, Down = 3).
     */
    fun q(a: Int, b: Int): Boolean = a == b

    /**
     * `IntOffset(x, y)` (`IntOffsetKt`): two ints as one packed pair. Not provable from the code; its
     * one caller (`convertIntPair`) decodes a `packInts` value into it.
     */
    fun f(x: Int, y: Int): IntOffset = IntOffset(x, y)
}
