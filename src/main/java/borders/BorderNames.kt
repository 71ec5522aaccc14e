package borders

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** `BorderStrokeKt`: `BorderStroke(width.dp, color)` (R8 put the colour first). */
object Borders {
    fun stroke(color: Color, width: Float): BorderStroke = BorderStroke(width.dp, color)
}
