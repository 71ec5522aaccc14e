package b1

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Compose foundation borders under the R8 names of package `b1`.

/** `BorderStrokeKt` as a static holder. */
object i_2 {
    /** `BorderStroke(width.dp, color)`. */
    fun a(color: Color, width: Float): BorderStroke = BorderStroke(width.dp, color)
}
