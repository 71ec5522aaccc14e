@file:Suppress("UNCHECKED_CAST")

package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

// Material 3 composables under the names the compiled-form code in app.ui gives them. Each bridge
// runs the real composable on the given composer; every argument whose `$default` bit is set gets
// the composable's own default. `$changed` is not forwarded: 0 (unknown) is always correct.
// Colours and text units that the compiled form passes as raw Longs (value classes unboxed) are
// unpacked here.

/** Runs a composable body on [composer] (a `@Composable () -> Unit` is a `(Composer, Int)` function). */
private fun run(composer: Composer, body: @Composable () -> Unit) {
    (body as (Composer, Int) -> Unit)(composer, 0)
}

private fun Int.bit(index: Int): Boolean = this and (1 shl index) != 0

/** A packed TextUnit (unit type in the high 32 bits: 1 = sp, 2 = em; the Float in the low 32). */
private fun textUnit(packed: Long): TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when (packed and 0xFF_0000_0000L) {
        0x1_0000_0000L -> value.sp
        0x2_0000_0000L -> value.em
        else -> TextUnit.Unspecified
    }
}

/** A raw Color (its ULong bits as a Long). */
private fun color(raw: Long): Color = Color(raw.toULong())

/** A raw TextOverflow (Clip 1, Ellipsis 2, Visible 3, StartEllipsis 4, MiddleEllipsis 5). */
private fun textOverflow(raw: Int): TextOverflow =
    listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible, TextOverflow.StartEllipsis,
        TextOverflow.MiddleEllipsis).firstOrNull { it.hashCode() == raw } ?: TextOverflow.Clip

/** `TextKt`: `androidx.compose.material3.Text(text: String, ...)`. */
object TextComposable {
    /**
     * `Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
     * textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout,
     * style)`; [default] bit i stands for the i-th of these parameters. Text units are packed Longs
     * (see units.DimensionUnits.sp).
     */
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String,
        modifier: Modifier?,
        color: Color,
        fontSize: Long,
        fontStyle: FontStyle?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: Function1<*, *>?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) = run(composer) {
        Text(
            text = text,
            modifier = if (default.bit(1) || modifier == null) Modifier else modifier,
            color = if (default.bit(2)) Color.Unspecified else color,
            fontSize = if (default.bit(3)) TextUnit.Unspecified else textUnit(fontSize),
            fontStyle = if (default.bit(4)) null else fontStyle,
            fontWeight = if (default.bit(5)) null else fontWeight,
            fontFamily = if (default.bit(6)) null else fontFamily,
            letterSpacing = if (default.bit(7)) TextUnit.Unspecified else textUnit(letterSpacing),
            textDecoration = if (default.bit(8)) null else textDecoration,
            textAlign = if (default.bit(9)) null else textAlign,
            lineHeight = if (default.bit(10)) TextUnit.Unspecified else textUnit(lineHeight),
            overflow = if (default.bit(11)) TextOverflow.Clip else textOverflow(overflow),
            softWrap = if (default.bit(12)) true else softWrap,
            maxLines = if (default.bit(13)) Int.MAX_VALUE else maxLines,
            minLines = if (default.bit(14)) 1 else minLines,
            onTextLayout = if (default.bit(15)) null else onTextLayout as ((TextLayoutResult) -> Unit)?,
            style = if (default.bit(16) || style == null) LocalTextStyle.current else style,
        )
    }

    /** [text] with the colour as the compiled form's raw Long (the restart lambda's form). */
    operator fun invoke(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontStyle: FontStyle?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: Function1<*, *>?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) = text(text, modifier, color(color), fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
        composer, changed, changed1, default)
}

/** `IconKt`: `androidx.compose.material3.Icon(imageVector, ...)`. */
object IconPainter {
    /**
     * `Icon(imageVector, contentDescription, modifier, tint)`; [default] bit 2 leaves the modifier
     * at its default, bit 3 the tint (`LocalContentColor.current`).
     */
    @Suppress("UNUSED_PARAMETER")
    fun draw(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Color,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = run(composer) {
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            modifier = if (default.bit(2) || modifier == null) Modifier else modifier,
            tint = if (default.bit(3)) LocalContentColor.current else tint,
        )
    }
}

/** `SurfaceKt`: the non-clickable `androidx.compose.material3.Surface`. */
object SurfaceBox {
    /**
     * `Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border,
     * content)`; [default] bit i stands for the i-th of these parameters. The content colour is the
     * compiled form's raw Long (a placeholder when bit 3 is set); elevations are Dp values as Floats.
     */
    @Suppress("UNUSED_PARAMETER")
    fun surface(
        modifier: Modifier?,
        shape: Shape?,
        color: Color,
        contentColor: Long,
        tonalElevation: Float,
        shadowElevation: Float,
        border: BorderStroke?,
        content: @Composable () -> Unit,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = run(composer) {
        val surfaceColor = if (default.bit(2)) MaterialTheme.colorScheme.surface else color
        Surface(
            modifier = if (default.bit(0) || modifier == null) Modifier else modifier,
            shape = if (default.bit(1) || shape == null) RectangleShape else shape,
            color = surfaceColor,
            contentColor = if (default.bit(3)) contentColorFor(surfaceColor) else color(contentColor),
            tonalElevation = if (default.bit(4)) 0.dp else tonalElevation.dp,
            shadowElevation = if (default.bit(5)) 0.dp else shadowElevation.dp,
            border = if (default.bit(6)) null else border,
            content = content,
        )
    }
}
