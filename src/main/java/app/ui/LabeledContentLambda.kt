/*
 * Holds every argument of a Text call and replays it when invoked as a composable. The changed
 * value passed at invoke time is ignored. The flags captured at construction are used instead, so
 * each invocation makes the same call.
 */
package app.ui

import J.TextKt.Text
import androidx.compose.runtime.Composer
import N.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import kotlin.jvm.internal.Lambda

/**
 * Composable lambda wrapper for [Text].
 *
 * Stores all parameters needed to forward the call.
 */
class LabeledContentLambda(
    val label: String,

    val modifier: Modifier,

    val color: Long,

    val fontSize: Long,

    val fontStyle: FontStyle,

    val fontWeight: FontWeight,

    val fontFamily: FontFamily,

    val letterSpacing: Long,

    val textDecoration: TextDecoration,

    val textAlign: TextAlign,

    val lineHeight: Long,

    val overflow: Int,

    val softWrap: Boolean,

    val maxLines: Int,

    val minLines: Int,

    val onTextLayout: Function1<Any?, Any?>,

    val style: TextStyle,

    val changedFlags: Int,

    val defaultFlags: Int,

    val extraFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Bit 0 is set on the captured changedFlags before updateChangedFlags, so Text runs rather
     * than skips. defaultFlags goes through updateChangedFlags without that bit, and extraFlags is
     * forwarded as it is.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Forward to Text with the updated changed flags.
        Text(
            label,
            modifier,
            color,
            fontSize,
            fontStyle,
            fontWeight,
            fontFamily,
            letterSpacing,
            textDecoration,
            textAlign,
            lineHeight,
            overflow,
            softWrap,
            maxLines,
            minLines,
            onTextLayout,
            style,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(defaultFlags),
            extraFlags
        )
    }
}
