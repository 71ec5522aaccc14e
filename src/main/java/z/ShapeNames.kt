package z

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

// Compose foundation shapes under the R8 names of package `z`.

/** `RoundedCornerShapeKt` as a static holder. */
object e_2 {
    /** `RoundedCornerShape(radius.dp)`. */
    fun a(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

    /**
     * `RoundedCornerShape(radius.dp)` for callers that lost the `f` of a whole-number radius (the
     * same cards use `a(18f)`; a percent corner would be far rounder on a full-width card).
     */
    fun a(radius: Int): RoundedCornerShape = RoundedCornerShape(radius.dp)
}

/** The same holder under a readable name. */
typealias RoundedShapes = e_2
