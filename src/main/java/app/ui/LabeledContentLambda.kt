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

    val startOffset: Long,

    val endOffset: Long,

    val textStyle: FontStyle,

    val colors: FontWeight,

    val shape: FontFamily,

    val borderWidth: Long,

    val leadingIcon: TextDecoration,

    val trailingIcon: TextAlign,

    val animationDuration: Long,

    val maxLines: Int,

    val enabled: Boolean,

    val minLines: Int,

    val visualTransformation: Int,

    val keyboardOptions: Function1<Any?, Any?>,

    val interactionSource: TextStyle,

    val changedFlags: Int,

    val defaultFlags: Int,

    val extraFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Only the first flag word gets bit 0 set, which forces the call to run instead of skipping.
     * The default flags go through updateChangedFlags without it, and extraFlags is passed
     * unchanged. All flags come from the values captured at construction, not from changed.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Forward to Text with the updated changed flags.
        Text(
            label,
            modifier,
            startOffset,
            endOffset,
            textStyle,
            colors,
            shape,
            borderWidth,
            leadingIcon,
            trailingIcon,
            animationDuration,
            maxLines,
            enabled,
            minLines,
            visualTransformation,
            keyboardOptions,
            interactionSource,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(defaultFlags),
            extraFlags
        )
    }
}
