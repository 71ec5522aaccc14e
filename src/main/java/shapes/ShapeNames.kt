package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** `RoundedCornerShapeKt`: `RoundedCornerShape(size.dp)` (the compiled form passes the Dp as a Float). */
object RoundedShapes {
    fun rounded(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}
