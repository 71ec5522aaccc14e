package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// `PaddingKt` and `SizeKt` of foundation-layout under their R8 names `b_2` and `c_2`. Sizes are
// in dp; the `$default` masks give bit i to the i-th size argument.

private fun Int.bit(index: Int): Boolean = this and (1 shl index) != 0

/** `PaddingKt` as a static holder. */
object b_2 {
    /** `modifier.padding(all.dp)`. */
    fun h(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** `modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)`. */
    fun i(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** `padding$default(modifier, horizontal, vertical, mask)`: a masked side is 0.dp. */
    fun j(modifier: Modifier, horizontal: Float, vertical: Float, default: Int): Modifier =
        modifier.padding(
            horizontal = if (default.bit(0)) 0.dp else horizontal.dp,
            vertical = if (default.bit(1)) 0.dp else vertical.dp,
        )

    /** `padding$default(modifier, start, top, end, bottom, mask)`: a masked side is 0.dp. */
    fun k(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int): Modifier =
        modifier.padding(
            start = if (default.bit(0)) 0.dp else start.dp,
            top = if (default.bit(1)) 0.dp else top.dp,
            end = if (default.bit(2)) 0.dp else end.dp,
            bottom = if (default.bit(3)) 0.dp else bottom.dp,
        )
}

/** `SizeKt` as a static holder. */
object c_2 {
    /** `modifier.fillMaxWidth(fraction)`. */
    fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** `modifier.height(height.dp)`. */
    fun c(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** `heightIn$default(modifier, min, max, mask)`: a masked bound is `Dp.Unspecified`. */
    fun e(modifier: Modifier, min: Float, max: Float, default: Int): Modifier =
        modifier.heightIn(
            min = if (default.bit(0)) Dp.Unspecified else min.dp,
            max = if (default.bit(1)) Dp.Unspecified else max.dp,
        )

    /** `modifier.size(size.dp)`. */
    fun g(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** `modifier.size(size.dp)`, for callers that lost the `f` of a whole-number size. */
    fun g(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)
}
