/*
 * Forwards updateChangedFlags to the runtime and wraps a one-axis offset function into the
 * size-to-offset function that slide transitions take.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package N

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

// Compose runtime in package `N` (plus one merged animation lambda that R8 put
// here).

/** `androidx.compose.runtime.updateChangedFlags` (`@PublishedApi internal`). */
fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

/**
 * The R8-merged wrapper lambda of `slideInHorizontally` / `slideInVertically` /
 * `slideOutHorizontally` / `slideOutVertically`: it turns a one-axis offset function into the
 * `(IntSize) -> IntOffset` that `slideIn` / `slideOut` take. [kind] 2 and 4 move horizontally
 * (`IntOffset(offset(width), 0)`), 3 and 5 vertically (`IntOffset(0, offset(height))`).
 */
class SlideOffsetLambda(private val kind: Int, private val offset: (Int) -> Int) : (IntSize) -> IntOffset {
    init {
        // Any other kind fails at construction, before invoke could treat it as vertical.
        require(kind in 2..5) { "SlideOffsetLambda kind $kind: only 2..5 are slide offsets" }
    }

    override fun invoke(fullSize: IntSize): IntOffset = when (kind) {
        // Example: kind 2 with offset { -it } and a 300x200 size gives IntOffset(-300, 0), and
        // kind 3 with the same function gives IntOffset(0, -200).
        2, 4 -> IntOffset(offset(fullSize.width), 0)
        else -> IntOffset(0, offset(fullSize.height))
    }
}
