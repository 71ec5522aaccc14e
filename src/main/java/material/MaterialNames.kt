/*
 * Runs Material 3's Button, OutlinedTextField and buttonColors for callers that pass an explicit
 * composer together with changed and default bit masks. Each bridge maps every parameter whose
 * default bit is set to the value the library uses when that argument is omitted. For most
 * reference parameters a null does the same. It then calls the library function inside
 * runComposable or read. Bit numbers follow parameter position, so inserting or reordering a
 * parameter shifts every later bit.
 */
@file:Suppress("UNCHECKED_CAST")

package material

import J.bit
import J.runComposable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

// Material 3 compiled-form bridges, each holder named after the library facade class (`ButtonKt`,
// `OutlinedTextFieldKt`) and each function after the composable it runs. The composables are called
// in compiled form (explicit composer, `$changed`, `$default` mask): each bridge runs the real
// composable on the given composer, and every argument whose `$default` bit is set gets the
// composable's own default. `$changed` is not forwarded: 0 (unknown) is always correct.


/** Reads a value from a composable body run on [composer]. */
private fun <T> read(composer: Composer, body: @Composable () -> T): T =
    (body as Any as (Composer, Int) -> T)(composer, 0)


/**
 * `ButtonDefaults.buttonColors(containerColor, contentColor)` in compiled form (R8 dropped the two
 * disabled colours and `$changed`). [default] bit 0 leaves the container colour at its default,
 * bit 1 the content colour; the disabled colours always keep theirs. This overload takes the
 * content colour as the compiled form's raw Long (a placeholder when bit 1 is set).
 */
fun ButtonDefaults.buttonColors(containerColor: Color, contentColor: Long, composer: Composer, default: Int): ButtonColors =
    buttonColors(containerColor, Color(contentColor.toULong()), composer, default)

/** [buttonColors] in compiled form with the content colour as a Color. */
fun ButtonDefaults.buttonColors(containerColor: Color, contentColor: Color, composer: Composer, default: Int): ButtonColors {
    // A set bit 0 discards the passed container colour and hands on Color.Unspecified instead; bit
    // 1 does the same for the content colour.
    val container = if (default.bit(0)) Color.Unspecified else containerColor
    val content = if (default.bit(1)) Color.Unspecified else contentColor
    // read calls the composable lambda with the composer and changed 0, so buttonColors runs in
    // the caller's composition. Example: default 2 keeps containerColor and sends
    // Color.Unspecified as the content colour.
    return read(composer) { ButtonDefaults.buttonColors(containerColor = container, contentColor = content) }
}

/** `ButtonKt`: `androidx.compose.material3.Button`. */
object ButtonKt {
    /**
     * `Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
     * interactionSource, content)`; [default] bit i stands for the i-th of these parameters.
     */
    @Suppress("UNUSED_PARAMETER")
    fun Button(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        colors: ButtonColors?,
        elevation: ButtonElevation?,
        border: BorderStroke?,
        contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?,
        content: @Composable RowScope.() -> Unit,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = runComposable(composer) {
        // Example: default 0b1000010 (bits 1 and 6) gives Modifier and no border, and every other
        // argument is used as passed. With bit 2 set, enabled becomes true whatever was passed.
        // Unlike shape or colors, a null elevation with bit 5 clear is handed on as null and not
        // replaced by buttonElevation().
        androidx.compose.material3.Button(
            onClick = onClick,
            modifier = if (default.bit(1) || modifier == null) Modifier else modifier,
            enabled = if (default.bit(2)) true else enabled,
            shape = if (default.bit(3) || shape == null) ButtonDefaults.shape else shape,
            colors = if (default.bit(4) || colors == null) ButtonDefaults.buttonColors() else colors,
            elevation = if (default.bit(5)) ButtonDefaults.buttonElevation() else elevation,
            border = if (default.bit(6)) null else border,
            contentPadding = if (default.bit(7) || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding,
            interactionSource = if (default.bit(8)) null else interactionSource,
            content = content,
        )
    }
}

/** `OutlinedTextFieldKt`: `androidx.compose.material3.OutlinedTextField` (the String overload). */
object OutlinedTextFieldKt {
    /**
     * `OutlinedTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, label,
     * placeholder, leadingIcon, trailingIcon, prefix, suffix, supportingText, isError,
     * visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines,
     * interactionSource, shape, colors)`; [default] bit i stands for the i-th of these parameters.
     */
    @Suppress("UNUSED_PARAMETER")
    fun OutlinedTextField(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        readOnly: Boolean,
        textStyle: TextStyle?,
        label: (@Composable () -> Unit)?,
        placeholder: (@Composable () -> Unit)?,
        leadingIcon: (@Composable () -> Unit)?,
        trailingIcon: (@Composable () -> Unit)?,
        prefix: (@Composable () -> Unit)?,
        suffix: (@Composable () -> Unit)?,
        supportingText: (@Composable () -> Unit)?,
        isError: Boolean,
        visualTransformation: VisualTransformation?,
        keyboardOptions: KeyboardOptions?,
        keyboardActions: KeyboardActions?,
        singleLine: Boolean,
        maxLines: Int,
        minLines: Int,
        interactionSource: MutableInteractionSource?,
        shape: Shape?,
        colors: TextFieldColors?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        changed2: Int,
        default: Int,
    ) = runComposable(composer) {
        // singleLine is resolved first because the default for maxLines depends on it: with bit 18
        // set, a single-line field gets 1 and any other field gets Int.MAX_VALUE.
        val oneLine = if (default.bit(17)) false else singleLine
        // Bits count from value at 0 and onValueChange at 1, so modifier is bit 2 and colors is
        // bit 22. Example: a default with bits 17 and 18 set yields singleLine false and maxLines
        // Int.MAX_VALUE. A null textStyle, visualTransformation, keyboard options or actions,
        // shape or colors also falls back to the library default, while a null label, icon or text
        // slot stays null. changed, changed1 and changed2 are not passed on.
        androidx.compose.material3.OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = if (default.bit(2) || modifier == null) Modifier else modifier,
            enabled = if (default.bit(3)) true else enabled,
            readOnly = if (default.bit(4)) false else readOnly,
            textStyle = if (default.bit(5) || textStyle == null) LocalTextStyle.current else textStyle,
            label = if (default.bit(6)) null else label,
            placeholder = if (default.bit(7)) null else placeholder,
            leadingIcon = if (default.bit(8)) null else leadingIcon,
            trailingIcon = if (default.bit(9)) null else trailingIcon,
            prefix = if (default.bit(10)) null else prefix,
            suffix = if (default.bit(11)) null else suffix,
            supportingText = if (default.bit(12)) null else supportingText,
            isError = if (default.bit(13)) false else isError,
            visualTransformation = if (default.bit(14) || visualTransformation == null) VisualTransformation.None else visualTransformation,
            keyboardOptions = if (default.bit(15) || keyboardOptions == null) KeyboardOptions.Default else keyboardOptions,
            keyboardActions = if (default.bit(16) || keyboardActions == null) KeyboardActions.Default else keyboardActions,
            singleLine = oneLine,
            maxLines = if (default.bit(18)) (if (oneLine) 1 else Int.MAX_VALUE) else maxLines,
            minLines = if (default.bit(19)) 1 else minLines,
            interactionSource = if (default.bit(20)) null else interactionSource,
            shape = if (default.bit(21) || shape == null) OutlinedTextFieldDefaults.shape else shape,
            colors = if (default.bit(22) || colors == null) OutlinedTextFieldDefaults.colors() else colors,
        )
    }
}
