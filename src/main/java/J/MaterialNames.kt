/*
 * Bridges calls that carry an explicit Composer, changed flags and a default mask to the public
 * Material 3 composables and theme locals. Each bridge wraps its body in runComposable, which runs
 * it on the given composer. Inside, bit(i) of the mask picks the composable's own default for
 * parameter i. colorOf, textUnitOf or an erased cast turns a loosely typed colour, text unit or
 * slot argument into its real type. The changed flags are accepted but never read. ColorSchemeKt
 * and TypographyKt only expose the material3 locals that MaterialTheme reads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalMaterial3Api::class)

package J

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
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

// Material 3 compiled-form bridges in package `J`, each holder named after the library facade class
// (`TextKt`, `IconKt`, ...) and each function after the composable it runs.
//
// The compiled-form bridges run the real composable on the
// given composer; every argument whose `$default` bit is set gets the composable's own default, and
// `$changed` is not forwarded (0, "unknown", is always correct). Where the compiled form passes a
// Color or TextUnit, the JVM value is a packed Long, and the code passes either such a Long
// (usually the placeholder `0L` of a defaulted argument) or a real Color / TextUnit: those
// parameters are typed Any and take both. A composable slot is typed Any too: it takes a
// ComposableLambda, a `@Composable` lambda or a compiled-form object, all of which are
// `(Composer, Int) -> Any?` functions at run time.

internal fun Int.bit(index: Int): Boolean = this and (1 shl index) != 0

/** Erased cast, for function types of arity 3 and more (a checked cast would fail on ComposableLambdaImpl). */
private fun <T> Any?.unsafeCast(): T = this as T

/** Runs a composable body on [composer]; a `@Composable () -> Unit` is a `(Composer, Int)` function. */
internal fun runComposable(composer: Composer, body: @Composable () -> Unit) {
    // The lambda is called as the two-parameter function it is at run time. A changed value of 0
    // makes no claim that the arguments are unchanged, so the body cannot be skipped on the
    // caller's word. A checked cast is avoided because the runtime lambda class would not pass it.
    body.unsafeCast<(Composer, Int) -> Unit>()(composer, 0)
}

/** A colour as the compiled form passes it: a Color, or the packed Long of one. */
private fun colorOf(value: Any?): Color = when (value) {
    is Color -> value
    is Long -> Color(value.toULong())
    // A Long is taken as the packed bits of a Color. Null stands for Color.Unspecified, and any
    // other type throws. The bridges test the default bit first, so the placeholder of a defaulted
    // argument never reaches this function.
    null -> Color.Unspecified
    else -> throw IllegalArgumentException("not a colour: $value")
}

/** A text unit as the compiled form passes it: a TextUnit, or the packed Long of one. */
private fun textUnitOf(value: Any?): TextUnit = when (value) {
    is TextUnit -> value
    is Long -> T0.unpackTextUnit(value)
    // This has the same contract as colorOf. A Long is unpacked by T0.unpackTextUnit, whose type
    // bits pick sp, em or Unspecified, and null gives TextUnit.Unspecified.
    null -> TextUnit.Unspecified
    else -> throw IllegalArgumentException("not a text unit: $value")
}

// ---- Colour scheme and typography -------------------------------------------------------------

/** `ColorSchemeKt` as a static holder (its `LocalColorScheme` is internal to material3). */
object ColorSchemeKt {
    /** `LocalColorScheme`, what `MaterialTheme.colorScheme` reads. */
    val LocalColorScheme: ProvidableCompositionLocal<ColorScheme>
        get() = androidx.compose.material3.LocalColorScheme
}

/** `TypographyKt` as a static holder (its `LocalTypography` is internal to material3). */
object TypographyKt {
    /** `LocalTypography`, what `MaterialTheme.typography` reads. */
    val LocalTypography: ProvidableCompositionLocal<Typography>
        get() = androidx.compose.material3.LocalTypography
}

// ---- Compiled-form bridges --------------------------------------------------------------------

/** `TextKt`: `androidx.compose.material3.Text` (the String overload). */
object TextKt {
    /**
     * `Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
     * textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout,
     * style)`; [default] bit i stands for the i-th of these parameters. [overflow] is the packed
     * TextOverflow (1 = Clip, 2 = Ellipsis, 3 = Visible, ...); [onTextLayout] is a
     * `(TextLayoutResult) -> Unit` typed loosely, as the compiled form passes it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun Text(
        text: String,
        modifier: Modifier?,
        color: Any,
        fontSize: Any,
        fontStyle: FontStyle?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Any,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        lineHeight: Any,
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
    ) = runComposable(composer) {
        // Bit i of default matches the i-th parameter, counting text as 0, so text is always used.
        // Example: default = 6 sets bits 1 and 2, which gives Modifier and Color.Unspecified while
        // every other argument passes as given. A null modifier or style also falls back to its
        // default. The default style is read from LocalTextStyle inside the running composition,
        // which is why it is resolved in the body.
        androidx.compose.material3.Text(
            text = text,
            modifier = if (default.bit(1) || modifier == null) Modifier else modifier,
            color = if (default.bit(2)) Color.Unspecified else colorOf(color),
            fontSize = if (default.bit(3)) TextUnit.Unspecified else textUnitOf(fontSize),
            fontStyle = if (default.bit(4)) null else fontStyle,
            fontWeight = if (default.bit(5)) null else fontWeight,
            fontFamily = if (default.bit(6)) null else fontFamily,
            letterSpacing = if (default.bit(7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
            textDecoration = if (default.bit(8)) null else textDecoration,
            textAlign = if (default.bit(9)) null else textAlign,
            lineHeight = if (default.bit(10)) TextUnit.Unspecified else textUnitOf(lineHeight),
            overflow = if (default.bit(11)) TextOverflow.Clip else textOverflowOf(overflow),
            softWrap = if (default.bit(12)) true else softWrap,
            maxLines = if (default.bit(13)) Int.MAX_VALUE else maxLines,
            minLines = if (default.bit(14)) 1 else minLines,
            onTextLayout = if (default.bit(15)) null else onTextLayout.unsafeCast<((TextLayoutResult) -> Unit)?>(),
            style = if (default.bit(16) || style == null) LocalTextStyle.current else style,
        )
    }

    /**
     * A TextOverflow is a value class over an Int, so its hashCode equals that Int and the packed
     * value picks the matching entry; packed 2 gives Ellipsis. A value that matches none of the
     * five listed entries falls back to Clip.
     */
    private fun textOverflowOf(packed: Int): TextOverflow =
        listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible, TextOverflow.StartEllipsis, TextOverflow.MiddleEllipsis)
            .firstOrNull { it.hashCode() == packed } ?: TextOverflow.Clip
}

/** `IconKt`: `androidx.compose.material3.Icon` (the ImageVector overload). */
object IconKt {
    /** `Icon(imageVector, contentDescription, modifier, tint)`; [default] bit i stands for the i-th parameter. */
    @Suppress("UNUSED_PARAMETER")
    fun Icon(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = runComposable(composer) {
        // imageVector (bit 0) and contentDescription (bit 1) always pass as given. A defaulted
        // tint reads LocalContentColor.current at this point in the composition, so it follows the
        // surrounding content colour.
        androidx.compose.material3.Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            modifier = if (default.bit(2) || modifier == null) Modifier else modifier,
            tint = if (default.bit(3)) LocalContentColor.current else colorOf(tint),
        )
    }
}

/** `SurfaceKt`: the non-clickable `androidx.compose.material3.Surface`. */
object SurfaceKt {
    /**
     * `Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border,
     * content)`; [default] bit i stands for the i-th parameter. Elevations are in dp.
     */
    @Suppress("UNUSED_PARAMETER")
    fun Surface(
        modifier: Modifier?,
        shape: Shape?,
        color: Any,
        contentColor: Any,
        tonalElevation: Float,
        shadowElevation: Float,
        border: BorderStroke?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = runComposable(composer) {
        // The surface colour is resolved first because the default content colour below is derived
        // from it by contentColorFor. With both defaulted, the content colour is the one that
        // contrasts with the theme's surface colour.
        val surfaceColor = if (default.bit(2)) MaterialTheme.colorScheme.surface else colorOf(color)
        // The elevations arrive as plain floats and become dp here, so 2f means 2.dp. content must
        // be a composable with no parameters: the erased cast checks nothing, and a wrong type
        // fails only when Surface calls it.
        androidx.compose.material3.Surface(
            modifier = if (default.bit(0) || modifier == null) Modifier else modifier,
            shape = if (default.bit(1) || shape == null) RectangleShape else shape,
            color = surfaceColor,
            contentColor = if (default.bit(3)) contentColorFor(surfaceColor) else colorOf(contentColor),
            tonalElevation = if (default.bit(4)) 0.dp else tonalElevation.dp,
            shadowElevation = if (default.bit(5)) 0.dp else shadowElevation.dp,
            border = if (default.bit(6)) null else border,
            content = content.unsafeCast(),
        )
    }
}

/** `BadgeKt`: `androidx.compose.material3.Badge`. R8 dropped the `$default` mask: every argument is given. */
object BadgeKt {
    /** `Badge(modifier, containerColor, contentColor, content)`; a null [modifier] is `Modifier`. */
    @Suppress("UNUSED_PARAMETER")
    fun Badge(
        modifier: Modifier?,
        containerColor: Any,
        contentColor: Any,
        content: Any?,
        composer: Composer,
        changed: Int,
    ) = runComposable(composer) {
        // This bridge has no default mask, so both colours are always converted as given. A null
        // content gives Badge a null slot, and any other value is cast to a RowScope composable.
        androidx.compose.material3.Badge(
            modifier = modifier ?: Modifier,
            containerColor = colorOf(containerColor),
            contentColor = colorOf(contentColor),
            content = content?.unsafeCast<@Composable RowScope.() -> Unit>(),
        )
    }
}

/** `IconButtonKt`: `androidx.compose.material3.IconButton`. */
object IconButtonKt {
    /**
     * `IconButton(onClick, modifier, enabled, colors, interactionSource, content)`; [default] bit i
     * stands for the i-th parameter. The shape is the default one.
     */
    @Suppress("UNUSED_PARAMETER")
    fun IconButton(
        onClick: () -> Any?,
        modifier: Modifier?,
        enabled: Boolean,
        colors: IconButtonColors?,
        interactionSource: MutableInteractionSource?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = runComposable(composer) {
        // onClick is wrapped so its Any? result is dropped and IconButton gets a () -> Unit. A
        // null colors falls back to IconButtonDefaults.iconButtonColors(), and a defaulted
        // interactionSource is passed as null.
        androidx.compose.material3.IconButton(
            onClick = { onClick() },
            modifier = if (default.bit(1) || modifier == null) Modifier else modifier,
            enabled = if (default.bit(2)) true else enabled,
            colors = if (default.bit(3) || colors == null) IconButtonDefaults.iconButtonColors() else colors,
            interactionSource = if (default.bit(4)) null else interactionSource,
            content = content.unsafeCast(),
        )
    }
}
