package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

// Material 3 composables under the names the compiled-form code in app.ui gives them; each is the
// same bridge as its R8 name in package J (Text = J.p2_2, Icon = J.A0, Surface = J.k2_2).

/** `TextKt`: `androidx.compose.material3.Text(text: String, ...)`. */
object TextComposable {
    /** The colour and text units may be Colors / TextUnits or their packed Longs. */
    fun text(
        text: String, modifier: Modifier?, color: Any, fontSize: Any, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Any, textDecoration: TextDecoration?,
        textAlign: TextAlign?, lineHeight: Any, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: Function1<*, *>?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = @Suppress("UNCHECKED_CAST") J.p2_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily,
        letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
        onTextLayout as ((TextLayoutResult) -> Unit)?, style, composer, changed, changed1, default)

    /** [text] in the restart lambda's form. */
    operator fun invoke(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: Function1<*, *>?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default)
}

/** `IconKt`: `androidx.compose.material3.Icon(imageVector, ...)`. */
object IconPainter {
    fun draw(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, default: Int) =
        J.A0.a(imageVector, contentDescription, modifier, tint, composer, changed, default)
}

/** `SurfaceKt`: the non-clickable `androidx.compose.material3.Surface`. */
object SurfaceBox {
    fun surface(
        modifier: Modifier?, shape: Shape?, color: Color, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        border: BorderStroke?, content: @Composable () -> Unit, composer: Composer, changed: Int, default: Int,
    ) = J.k2_2.a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, default)
}
