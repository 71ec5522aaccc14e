/*
 * Holds the feed, detail and submit screens, plus the layout, text and icon helpers they use.
 * ListingsScreen collects the FeedViewModel state, passes it to the FeedHosts pieces and shows the
 * contact, details, filter and country overlays from flags it owns. ListingDetailScreen fetches
 * one listing into states shared with the DetailHosts bars and body. SubmitListingScreen keeps the
 * form fields and fills them from shared text through parseListingText. Constraints are validated
 * in constraints(), packed by createConstraints with bit budgets from bitsNeededForSize, and
 * decoded through Constraints(long) in the offset and constrain helpers.
 */
package app.ui.screens

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.inputmethod.ExtractedText
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import app.feed.FeedViewModel
import pro.zaldetra.app.data.model.CatalogCountryItem
import pro.zaldetra.app.data.model.ListingItem
import pro.zaldetra.app.data.model.RealEstateCatalog
import app.data.ListingsRepository
import sheets.ListingDetailsSheet
import store.ListingStore
import theme.LocalAppThemeState
import theme.SelectedAccent
import theme.SelectedBackground
import java.text.NumberFormat
import java.util.Collections
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.roundToInt
import T0.toPx
import T0.toSp

@JvmField
var cachedImage: ImageBitmap? = null

@JvmField
var cachedCanvas: Canvas? = null

@JvmField
var cachedDrawScope: CanvasDrawScope? = null

@JvmField
var cachedIcon: ImageVector? = null

/**
 * Filled by getChatIcon on its first call and returned from then on; null means the icon is not
 * built yet.
 */
@JvmField
var chatIconCache: ImageVector? = null

@JvmField
var cachedVector: ImageVector? = null

/**
 * Set by getSendIcon the first time it builds the icon.
 */
@JvmField
var sendIconCache: ImageVector? = null

@JvmField
var cachedImageVector: ImageVector? = null

/**
 * Set by getCompareArrowsIcon; while it is null, the next call builds the icon.
 */
@JvmField
var compareArrowsIconCache: ImageVector? = null

/**
 * Set by getFavoriteBorderIcon, which the detail top bar uses for the unsaved state.
 */
@JvmField
var favoriteBorderIconCache: ImageVector? = null

/**
 * Set by getLocationOnIcon after its first build.
 */
@JvmField
var locationOnIconCache: ImageVector? = null

/**
 * Set by getShareIcon, which the detail top bar's share button reads.
 */
@JvmField
var shareIconCache: ImageVector? = null

// Packs min/max width and height into a single constraints value.
fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
    // An unbounded max (Int.MAX_VALUE) is not stored as a size, so the bit budget for that side is
    // sized from its min instead.
    val heightValue = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
    val heightBits = bitsNeededForSize(heightValue)
    val widthValue = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
    val widthBits = bitsNeededForSize(widthValue)
    // Width and height share 31 bits between them. bitsNeededForSize returns 255 for any size it
    // cannot hold, so such a size always fails here.
    if (heightBits + widthBits > 31) {
        // Example: a width of 70000 needs 18 bits and a height of 10000 needs 15, which makes 33
        // in all, so this throws.
        throw IllegalArgumentException(
            "Can't represent a width of " + widthValue + " and height of " + heightValue + " in Constraints"
        )
    }
    // The stored max is the value plus one, and 0 means unbounded. Int.MAX_VALUE + 1 wraps
    // negative, shr 31 gives -1, and inv() turns that into a mask of 0. Any real max keeps its
    // value + 1.
    val maxWidthPlusOne = maxWidth + 1
    val maxWidthBits = maxWidthPlusOne and (maxWidthPlusOne shr 31).inv()
    val maxHeightPlusOne = maxHeight + 1
    val maxHeightBits = maxHeightPlusOne and (maxHeightPlusOne shr 31).inv()
    // The two low bits record the width bit count: 13 gives 0, 15 gives 1, 16 gives 2 and 18 gives
    // 3. The same bits later tell where the height fields start.
    var focus = 0
    if (widthBits != 13) {
        if (widthBits != 18) {
            if (widthBits != 15) {
                if (widthBits == 16) {
                    focus = 2
                }
            } else {
                focus = 1
            }
        } else {
            focus = 3
        }
    }
    // Maps focus 0, 1, 2, 3 to a height shift of 0, 2, 3, 5. Together with the base shifts of 15
    // and 46, this gives the width fields 13, 15, 16 or 18 bits.
    val heightOffset = ((focus and 2) shr 1) * 3 + ((focus and 1) shl 1)
    // Layout: focus in bits 0-1, minWidth from bit 2, minHeight from bit 15 + offset, maxWidth + 1
    // from bit 33, maxHeight + 1 from bit 46 + offset. Example: (0, 100, 0, Int.MAX_VALUE) uses 13
    // bits a side and focus 0, which packs to 101L shl 33.
    return (maxWidthBits.toLong() shl 33) or
        (focus.toLong() or (minWidth.toLong() shl 2)) or
        (minHeight.toLong() shl (heightOffset + 15)) or
        (maxHeightBits.toLong() shl (heightOffset + 46))
}

fun isSameInt(first: Int, second: Int): Boolean {
    return first == second
}

/**
 * The separator goes only between elements, so an empty list gives "". A null element is appended
 * as "null".
 */
fun joinWithSeparator(list: List<*>, separator: String): String {
    val builder = StringBuilder()
    builder.append("")
    val size = list.size
    var count = 0
    for (index in 0 until size) {
        val element = list[index]
        // Pre-incrementing from 0 skips the separator only for the first element. Example: ["a",
        // null, 3] with ", " gives "a, null, 3".
        if (++count > 1) {
            builder.append(separator)
        }
        // CharSequences are appended as they are, Chars as characters, and anything else through
        // toString.
        if (element == null || element is CharSequence) {
            builder.append(element as CharSequence?)
        } else if (element is Char) {
            builder.append(element)
        } else {
            builder.append(element.toString())
        }
    }
    builder.append("")
    return builder.toString()
}

// Maps weight and style to a Typeface style: 0 normal, 1 bold, 2 italic, 3 bold italic.
fun resolveTypefaceStyle(fontWeight: FontWeight, fontStyle: Int): Int {
    // Any weight at or above FontWeight.W600 counts as bold.
    val isBold = fontWeight.weight.compareTo(FontWeight.W600.weight) >= 0
    // Only the exact value 1 counts as italic.
    val isItalic = FontStyle(fontStyle) == FontStyle(1)
    var style = 0
    // The combined case is tested first; otherwise the bold-only branch would match and italic
    // would be lost. Example: W700 with style 1 gives 3, and W500 with style 1 gives 2.
    if (isItalic && isBold) {
        style = 3
    } else if (isBold) {
        style = 1
    } else if (isItalic) {
        style = 2
    }
    return style
}

/**
 * Built on the first call and stored in chatIconCache. Later calls return that same instance.
 */
fun getChatIcon(): ImageVector {
    chatIconCache?.let { return it }
    // A 24 dp icon on a 24-unit viewport, so path coordinates map one to one onto dp. autoMirror
    // false keeps the icon unflipped in right-to-left layouts.
    return ImageVector.Builder("Filled.Chat", 24.dp, 24.dp, 24f, 24f, autoMirror = false).apply {
        // The black fill is only a base; an Icon composable tints the vector with its own color.
        path(fill = SolidColor(Color.Black)) {
            moveTo(20f, 2f)
            lineTo(4f, 2f)
            curveToRelative(-1.1f, 0f, -1.99f, 0.9f, -1.99f, 2f)
            lineTo(2f, 22f)
            lineToRelative(4f, -4f)
            horizontalLineToRelative(14f)
            curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            lineTo(22f, 4f)
            curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
            close()
            moveTo(6f, 9f)
            horizontalLineToRelative(12f)
            verticalLineToRelative(2f)
            lineTo(6f, 11f)
            lineTo(6f, 9f)
            close()
            moveTo(14f, 14f)
            lineTo(6f, 14f)
            verticalLineToRelative(-2f)
            horizontalLineToRelative(8f)
            verticalLineToRelative(2f)
            close()
            moveTo(18f, 8f)
            lineTo(6f, 8f)
            lineTo(6f, 6f)
            horizontalLineToRelative(12f)
            verticalLineToRelative(2f)
            close()
        }
    }.build().also { chatIconCache = it }
}

/**
 * Builds the compare-arrows vector once, stores it in compareArrowsIconCache and returns that
 * instance on later calls. Both arrows are closed shapes in one path.
 */
fun getCompareArrowsIcon(): ImageVector {
    compareArrowsIconCache?.let { return it }
    return ImageVector.Builder("Outlined.CompareArrows", 24.dp, 24.dp, 24f, 24f, autoMirror = false).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(9.01f, 14f)
            lineTo(2f, 14f)
            verticalLineToRelative(2f)
            horizontalLineToRelative(7.01f)
            verticalLineToRelative(3f)
            lineTo(13f, 15f)
            lineToRelative(-3.99f, -4f)
            verticalLineToRelative(3f)
            close()
            moveTo(14.99f, 13f)
            verticalLineToRelative(-3f)
            lineTo(22f, 10f)
            lineTo(22f, 8f)
            horizontalLineToRelative(-7.01f)
            lineTo(14.99f, 5f)
            lineTo(11f, 9f)
            lineToRelative(3.99f, 4f)
            close()
        }
    }.build().also { compareArrowsIconCache = it }
}

/**
 * Uses the same build-once pattern as getChatIcon, cached in favoriteBorderIconCache.
 */
fun getFavoriteBorderIcon(): ImageVector {
    favoriteBorderIconCache?.let { return it }
    return ImageVector.Builder("Outlined.FavoriteBorder", 24.dp, 24.dp, 24f, 24f, autoMirror = false).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(16.5f, 3f)
            curveToRelative(-1.74f, 0f, -3.41f, 0.81f, -4.5f, 2.09f)
            curveTo(10.91f, 3.81f, 9.24f, 3f, 7.5f, 3f)
            curveTo(4.42f, 3f, 2f, 5.42f, 2f, 8.5f)
            curveToRelative(0f, 3.78f, 3.4f, 6.86f, 8.55f, 11.54f)
            lineTo(12f, 21.35f)
            lineToRelative(1.45f, -1.32f)
            curveTo(18.6f, 15.36f, 22f, 12.28f, 22f, 8.5f)
            curveTo(22f, 5.42f, 19.58f, 3f, 16.5f, 3f)
            close()
            moveTo(12.1f, 18.55f)
            lineToRelative(-0.1f, 0.1f)
            lineToRelative(-0.1f, -0.1f)
            curveTo(7.14f, 14.24f, 4f, 11.39f, 4f, 8.5f)
            curveTo(4f, 6.5f, 5.5f, 5f, 7.5f, 5f)
            curveToRelative(1.54f, 0f, 3.04f, 0.99f, 3.57f, 2.36f)
            horizontalLineToRelative(1.87f)
            curveTo(13.46f, 5.99f, 14.96f, 5f, 16.5f, 5f)
            curveToRelative(2f, 0f, 3.5f, 1.5f, 3.5f, 3.5f)
            curveToRelative(0f, 2.89f, -3.14f, 5.74f, -7.9f, 10.05f)
            close()
        }
    }.build().also { favoriteBorderIconCache = it }
}

/**
 * Builds the pin outline and its inner dot as two separate paths, cached in locationOnIconCache
 * after the first call.
 */
fun getLocationOnIcon(): ImageVector {
    locationOnIconCache?.let { return it }
    return ImageVector.Builder("Outlined.LocationOn", 24.dp, 24.dp, 24f, 24f, autoMirror = false).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(12f, 2f)
            curveTo(8.13f, 2f, 5f, 5.13f, 5f, 9f)
            curveToRelative(0f, 5.25f, 7f, 13f, 7f, 13f)
            reflectiveCurveToRelative(7f, -7.75f, 7f, -13f)
            curveToRelative(0f, -3.87f, -3.13f, -7f, -7f, -7f)
            close()
            moveTo(7f, 9f)
            curveToRelative(0f, -2.76f, 2.24f, -5f, 5f, -5f)
            reflectiveCurveToRelative(5f, 2.24f, 5f, 5f)
            curveToRelative(0f, 2.88f, -2.88f, 7.19f, -5f, 9.88f)
            curveTo(9.92f, 16.21f, 7f, 11.85f, 7f, 9f)
            close()
        }
        path(fill = SolidColor(Color.Black)) {
            moveTo(12f, 9f)
            // Two half-circle arcs of radius 2.5 make the dot, because a single arc ending at its
            // own start point would draw nothing.
            moveToRelative(-2.5f, 0f)
            arcToRelative(2.5f, 2.5f, 0f, true, true, 5f, 0f)
            arcToRelative(2.5f, 2.5f, 0f, true, true, -5f, 0f)
        }
    }.build().also { locationOnIconCache = it }
}

/**
 * Finds the declared parent of componentName and returns an intent for it, or null when none is
 * declared. A component that the package manager does not know raises NameNotFoundException.
 */
@Throws(PackageManager.NameNotFoundException::class)
fun getParentActivityIntent(context: Context, componentName: ComponentName): Intent? {
    // The parent is taken to live in componentName's package.
    val parentActivity = getParentActivityName(context, componentName) ?: return null
    val target = ComponentName(componentName.packageName, parentActivity)
    // A parent that has no parent of its own is opened as a main entry activity. Otherwise the
    // intent only names its component.
    return if (getParentActivityName(context, target) == null) Intent.makeMainActivity(target) else Intent().setComponent(target)
}

/**
 * Checks the manifest's parentActivityName first and the support-library meta-data key second, so
 * the attribute wins when both are set.
 */
@Throws(PackageManager.NameNotFoundException::class)
fun getParentActivityName(context: Context, componentName: ComponentName): String? {
    // The flag argument is chosen by SDK level 29. The returned info must carry metaData for the
    // fallback below to find anything.
    val activityInfo = context.packageManager
        .getActivityInfo(componentName, if (Build.VERSION.SDK_INT >= 29) 269222528 else 787072)
    val parentActivityName = activityInfo.parentActivityName
    if (parentActivityName != null) {
        return parentActivityName
    }
    // Missing meta-data and a missing key both mean no parent, and null is returned.
    val metaData = activityInfo.metaData ?: return null
    val parent = metaData.getString("android.support.PARENT_ACTIVITY") ?: return null
    // A name starting with '.' is relative and gets the context's package prefixed. An absolute
    // name is returned as given.
    return if (parent[0] == '.') context.packageName + parent else parent
}

/**
 * min and max are used, so a reversed selection gives the same text.
 */
fun getSelectedText(value: TextFieldValue): AnnotatedString {
    val selection = value.selection
    // Example: text "hello" with selection 4..1 gives "ell", and a collapsed cursor gives an empty
    // result.
    return value.annotatedString.subSequence(selection.min, selection.max)
}

/**
 * Uses the same build-once pattern, cached in sendIconCache; the shape is one closed path.
 */
fun getSendIcon(): ImageVector {
    sendIconCache?.let { return it }
    return ImageVector.Builder("Filled.Send", 24.dp, 24.dp, 24f, 24f, autoMirror = false).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(2.01f, 21f)
            lineTo(23f, 12f)
            lineTo(2.01f, 3f)
            lineTo(2f, 10f)
            lineToRelative(15f, 2f)
            lineToRelative(-15f, 2f)
            close()
        }
    }.build().also { sendIconCache = it }
}

/**
 * Uses the same build-once pattern, cached in shareIconCache.
 */
fun getShareIcon(): ImageVector {
    shareIconCache?.let { return it }
    return ImageVector.Builder("Outlined.Share", 24.dp, 24.dp, 24f, 24f, autoMirror = false).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(18f, 16.08f)
            curveToRelative(-0.76f, 0f, -1.44f, 0.3f, -1.96f, 0.77f)
            lineTo(8.91f, 12.7f)
            curveToRelative(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f)
            reflectiveCurveToRelative(-0.04f, -0.47f, -0.09f, -0.7f)
            lineToRelative(7.05f, -4.11f)
            curveToRelative(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f)
            curveToRelative(1.66f, 0f, 3f, -1.34f, 3f, -3f)
            reflectiveCurveToRelative(-1.34f, -3f, -3f, -3f)
            reflectiveCurveToRelative(-3f, 1.34f, -3f, 3f)
            curveToRelative(0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f)
            lineTo(8.04f, 9.81f)
            curveTo(7.5f, 9.31f, 6.79f, 9f, 6f, 9f)
            curveToRelative(-1.66f, 0f, -3f, 1.34f, -3f, 3f)
            reflectiveCurveToRelative(1.34f, 3f, 3f, 3f)
            curveToRelative(0.79f, 0f, 1.5f, -0.31f, 2.04f, -0.81f)
            lineToRelative(7.12f, 4.16f)
            curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
            curveToRelative(0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f)
            reflectiveCurveToRelative(2.92f, -1.31f, 2.92f, -2.92f)
            curveToRelative(0f, -1.61f, -1.31f, -2.92f, -2.92f, -2.92f)
            close()
            moveTo(18f, 4f)
            curveToRelative(0.55f, 0f, 1f, 0.45f, 1f, 1f)
            reflectiveCurveToRelative(-0.45f, 1f, -1f, 1f)
            reflectiveCurveToRelative(-1f, -0.45f, -1f, -1f)
            reflectiveCurveToRelative(0.45f, -1f, 1f, -1f)
            close()
            moveTo(6f, 13f)
            curveToRelative(-0.55f, 0f, -1f, -0.45f, -1f, -1f)
            reflectiveCurveToRelative(0.45f, -1f, 1f, -1f)
            reflectiveCurveToRelative(1f, 0.45f, 1f, 1f)
            reflectiveCurveToRelative(-0.45f, 1f, -1f, 1f)
            close()
            moveTo(18f, 20.02f)
            curveToRelative(-0.55f, 0f, -1f, -0.45f, -1f, -1f)
            reflectiveCurveToRelative(0.45f, -1f, 1f, -1f)
            reflectiveCurveToRelative(1f, 0.45f, 1f, 1f)
            reflectiveCurveToRelative(-0.45f, 1f, -1f, 1f)
            close()
        }
    }.build().also { shareIconCache = it }
}

/**
 * The end is clamped to the text length. Example: length 10, selection 4..6, maxChars 3 gives
 * 6..9.
 */
fun getTextAfterSelection(value: TextFieldValue, maxChars: Int): AnnotatedString {
    val selection = value.selection
    // Starting at selection.max leaves the selected text out of the result.
    return value.annotatedString.subSequence(
        selection.max,
        minOf(selection.max + maxChars, value.annotatedString.text.length),
    )
}

/**
 * The start is clamped to 0. Example: selection 2..6 and maxChars 5 give 0..2.
 */
fun getTextBeforeSelection(value: TextFieldValue, maxChars: Int): AnnotatedString {
    val selection = value.selection
    // Ending at selection.min leaves the selection out. With a collapsed cursor, this helper and
    // getTextAfterSelection split the text at the cursor.
    return value.annotatedString.subSequence(maxOf(0, selection.min - maxChars), selection.min)
}

/**
 * Sizes a hash map so expectedSize entries fit under a 0.75 load factor without a resize. Example:
 * 6 gives 6 / 0.75 + 1 = 9. Values under 3 get one extra slot, 2^30 and above give Int.MAX_VALUE,
 * and negatives are returned unchanged.
 */
fun mapCapacity(expectedSize: Int): Int {
    var capacity = expectedSize
    if (capacity >= 0) {
        // Example: 0 gives 1, 2 gives 3, and 3 gives 3 / 0.75 + 1 = 5.
        capacity = if (capacity < 3) {
            capacity + 1
        } else if (capacity < 1073741824) {
            (capacity / 0.75f + 1.0f).toInt()
        } else {
            Int.MAX_VALUE
        }
    }
    return capacity
}

/**
 * Keeps insertion order. A key that appears twice keeps its last value, since putPairs writes the
 * pairs in order.
 */
fun <K, V> mapOfPairs(vararg pairs: Pair<K, V>): Map<K, V> {
    // An empty argument list returns emptyMap() without creating a LinkedHashMap.
    return if (pairs.isNotEmpty()) {
        // Presized with mapCapacity, so all pairs fit without a rehash. Example: 3 pairs give an
        // initial capacity of 5.
        val map = LinkedHashMap<K, V>(mapCapacity(pairs.size))
        putPairs(map, pairs)
        map
    } else {
        emptyMap()
    }
}

/**
 * Subtracting shrinks the bounds and every result is floored at 0. An unbounded max stays
 * Int.MAX_VALUE, because adding to it would overflow. Example: width 10..100 with horizontal -20
 * gives 0..80.
 */
fun offsetConstraints(horizontal: Int, vertical: Int, constraints: Long): Long {
    // Each Constraints(constraints) read decodes the packed Long again. Min and max shift by the
    // same amount and both floor at 0, so min never ends above max and the ordering checks in
    // constraints() pass.
    var minWidth = Constraints(constraints).minWidth + horizontal
    if (minWidth < 0) {
        minWidth = 0
    }
    var maxWidth = Constraints(constraints).maxWidth
    if (maxWidth != Int.MAX_VALUE) {
        maxWidth += horizontal
        if (maxWidth < 0) {
            maxWidth = 0
        }
    }
    var minHeight = Constraints(constraints).minHeight + vertical
    if (minHeight < 0) {
        minHeight = 0
    }
    var maxHeight = Constraints(constraints).maxHeight
    if (maxHeight != Int.MAX_VALUE) {
        // Follows the same rule as the width, through a temporary value.
        val offsetHeight = maxHeight + vertical
        maxHeight = if (offsetHeight >= 0) offsetHeight else 0
    }
    // Repacking validates again and can throw if the new bounds exceed the bit budget.
    return constraints(minWidth, maxWidth, minHeight, maxHeight)
}

/**
 * Bit 1 of the mask zeroes horizontal and bit 2 zeroes vertical. The constraints argument comes
 * first here but last in offsetConstraints.
 */
fun offsetConstraintsWithDefaults(constraints: Long, horizontal: Int, vertical: Int, defaultsMask: Int): Long {
    // Example: mask 1 with horizontal 5 and vertical 7 offsets only the height, by 7.
    return offsetConstraints(
        if ((defaultsMask and 1) != 0) 0 else horizontal,
        if ((defaultsMask and 2) != 0) 0 else vertical,
        constraints,
    )
}

/**
 * Pairs are written in array order, so a repeated key ends with its last value. In a
 * LinkedHashMap, that key keeps the position of its first insertion.
 */
fun <K, V> putPairs(map: HashMap<K, V>, pairs: Array<out Pair<K, V>>) {
    for (pair in pairs) {
        map[pair.first] = pair.second
    }
}

// Resolves an sp or em text unit to pixels relative to the given font size.
fun resolveTextUnitPx(textUnit: Long, fontSize: Float, density: Density): Float {
    // The type is read from the packed unit and compared with two fixed type values; any other
    // type gives NaN.
    val type = T0.TextUnit.getType(textUnit)
    val ratio: Float
    if (T0.TextUnitType.equalsImpl0(type, 4294967296L)) {
        // At a font scale of 1.05 or less, density converts the unit to pixels directly.
        if (!(density.fontScale > 1.05)) {
            return density.toPx(textUnit)
        }
        // Above that scale, the unit is taken relative to the current font size in sp, and the
        // ratio is applied to fontSize. Example: 24 against 16 gives 1.5 times fontSize.
        val fontSizeSp = density.toSp(fontSize)
        ratio = T0.TextUnit.getValue(textUnit) / T0.TextUnit.getValue(fontSizeSp)
    } else {
        if (!T0.TextUnitType.equalsImpl0(type, 8589934592L)) {
            return Float.NaN
        }
        // For the second type, the stored value is the ratio itself. Example: 0.5 with a fontSize
        // of 40 px gives 20 px.
        ratio = T0.TextUnit.getValue(textUnit)
    }
    return ratio * fontSize
}

fun setColorSpan(spannable: Spannable, color: Long, start: Int, end: Int) {
    // The packed Long goes through ULong into a Compose Color, then to an ARGB Int for the
    // platform span.
    if (color != 16L) {
        spannable.setSpan(ForegroundColorSpan(Color(color.toULong()).toArgb()), start, end, 33)
    }
}

/**
 * AbsoluteSizeSpan is built with dip false, so its size is in pixels. A type matching neither
 * branch adds no span.
 */
fun setFontSizeSpan(spannable: Spannable, fontSize: Long, density: Density, start: Int, end: Int) {
    val type = T0.TextUnit.getType(fontSize)
    if (T0.TextUnitType.equalsImpl0(type, 4294967296L)) {
        // AbsoluteSizeSpan takes an Int, so the pixel size is rounded to the nearest whole pixel.
        // Example: 20.6 px becomes 21.
        spannable.setSpan(AbsoluteSizeSpan(density.toPx(fontSize).roundToInt(), false), start, end, 33)
    } else if (T0.TextUnitType.equalsImpl0(type, 8589934592L)) {
        // The unit's value is passed on as a proportion of the surrounding text size.
        spannable.setSpan(RelativeSizeSpan(T0.TextUnit.getValue(fontSize)), start, end, 33)
    }
}

/**
 * Checks run in this order: width ordering, height ordering, then non-negative mins. Only then are
 * the values packed, and packing can still throw for sizes too large to fit.
 */
fun constraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
    if (maxWidth < minWidth) {
        throw IllegalArgumentException("maxWidth($maxWidth) must be >= than minWidth($minWidth)")
    }
    if (maxHeight < minHeight) {
        throw IllegalArgumentException("maxHeight($maxHeight) must be >= than minHeight($minHeight)")
    }
    // Example: minWidth -5 with maxWidth -1 passes the ordering check and fails here.
    if (!(minWidth >= 0 && minHeight >= 0)) {
        throw IllegalArgumentException("minWidth($minWidth) and minHeight($minHeight) must be >= 0")
    }
    // Int.MAX_VALUE passes the checks above as a max and is packed as unbounded.
    return createConstraints(minWidth, maxWidth, minHeight, maxHeight)
}

/**
 * Empty gives emptyMap and one entry gives a singleton map. Larger maps are copied into a
 * LinkedHashMap in the source's iteration order.
 */
fun <K, V> toReadOnlyMap(map: Map<K, V>): Map<K, V> {
    // The empty and singleton results can't be changed, while the copy for larger maps is a
    // LinkedHashMap returned as Map.
    return when (map.size) {
        0 -> emptyMap()
        1 -> {
            val entry = map.entries.iterator().next()
            Collections.singletonMap(entry.key, entry.value)
        }
        else -> toLinkedMap(map)
    }
}

/**
 * Mins are always 0. Mask bit 2 makes the width unbounded and bit 8 makes the height unbounded,
 * whatever maxWidth or maxHeight hold.
 */
fun constraintsWithDefaults(maxWidth: Int, maxHeight: Int, defaultsMask: Int): Long {
    // Example: maxWidth 100, maxHeight 50 and mask 8 give width 0..100 and an unbounded height.
    // Without mask bit 2, a negative maxWidth throws, since it is below the minWidth of 0.
    return constraints(
        0,
        if ((defaultsMask and 2) != 0) Int.MAX_VALUE else maxWidth,
        0,
        if ((defaultsMask and 8) != 0) Int.MAX_VALUE else maxHeight,
    )
}

/**
 * LinkedHashMap's copy constructor keeps the source's iteration order, and the copy does not
 * follow later changes to map.
 */
fun <K, V> toLinkedMap(map: Map<K, V>): LinkedHashMap<K, V> {
    return LinkedHashMap(map)
}

/**
 * Lists every catalog country by nameAr and tints the selected one. The confirm slot is empty and
 * the only button calls onDismiss; tapping a row only reports its code through onSelect.
 */
@Composable
fun CountryPickerDialog(selectedCountry: String, onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    // The country list is read from the catalog on every composition.
    val countries: List<CatalogCountryItem> = RealEstateCatalog.countries
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("إغلاق")
            }
        },
        title = { Text("اختر البلد") },
        text = {
            LazyColumn {
                // Matched by code, so a selectedCountry missing from the catalog leaves every row
                // untinted.
                items(countries) { country ->
                    val isSelected = country.code == selectedCountry
                    Text(
                        text = country.nameAr,
                        color = if (isSelected) SelectedAccent else MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelect(country.code) }
                            .padding(vertical = 12.dp),
                    )
                }
            }
        },
        shape = RoundedCornerShape(22.dp),
        containerColor = MaterialTheme.colorScheme.surface,
    )
}

/**
 * Inverse of packInts: the high 32 bits give the first value and the low 32 bits the second.
 */
fun convertIntPair(packed: Long) = IntOffset((packed shr 32).toInt(), (packed and 0xffffffffL).toInt())

/**
 * Shows content in a separate dialog window that is composed as a child of this composition. The
 * wrapper lives across recompositions: it is shown when it enters composition, dismissed when it
 * leaves, and given new parameters after each applied recomposition.
 */
@Composable
fun AppDialog(onDismissRequest: () -> Unit, properties: DialogProperties, content: @Composable () -> Unit) {
    val view = LocalView.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    // Links the dialog's composition to this one, so composition locals provided above also reach
    // the dialog content.
    val compositionContext = rememberCompositionContext()
    // Content is read through this state, so new content shows in the already created window
    // without rebuilding it.
    val currentContent = rememberUpdatedState(content)
    // Saved, so the same id survives recreation of the host.
    val dialogId = rememberSaveable { UUID.randomUUID() }
    // The window wrapper is rebuilt only when the view or density changes. Changes to
    // onDismissRequest, properties and layout direction reach the existing wrapper through
    // updateParameters in the SideEffect below.
    val dialog = remember(view, density) {
        val wrapper = W0.DialogWrapper(onDismissRequest, properties, view, layoutDirection, density, dialogId)
        val layout = wrapper.dialogLayout
        // The parent context, the content and the attach flag are all set before createComposition
        // runs.
        layout.setParentCompositionContext(compositionContext)
        // The lambda reads currentContent at composition time, so it draws whatever content was
        // passed last.
        layout.content.value = @Composable { WindowLayout(Modifier) { currentContent.value() } }
        layout.createCompositionOnAttach = true
        layout.createComposition()
        wrapper
    }
    // Shows the window when it enters composition and dismisses it when it leaves or when a
    // rebuilt wrapper replaces it.
    DisposableEffect(dialog) {
        // On a key change, Compose runs the old onDispose before the new effect, so the old window
        // is dismissed before the new one shows.
        dialog.show()
        onDispose { dialog.dismiss() }
    }
    // SideEffect runs only after a composition is applied, so a discarded recomposition never
    // pushes its parameters to the window.
    SideEffect {
        dialog.updateParameters(onDismissRequest, properties, layoutDirection)
    }
}

/**
 * Hosts the feed. It owns the sheet, permission and picker flags, asks for coarse location on
 * demand, loads more listings near the end of the list, and shows each overlay after the Scaffold
 * while its state is set. When the caller passes none, a default view model and repository are
 * used.
 */
@Composable
fun ListingsScreen(
    onListingClick: (ListingItem) -> Unit,
    onSubmitListingClick: () -> Unit,
    viewModel: FeedViewModel = viewModel(),
    repository: ListingsRepository = ListingsRepository(2),
) {
    // Passing the State object rather than its value lets children read the latest FeedUiState
    // when they recompose.
    val uiState = viewModel.uiState.collectAsState()
    val listState = rememberLazyListState()
    val themeState = LocalAppThemeState.current
    // These flags use remember rather than the view model, so they reset when the screen leaves
    // composition.
    val showFilterSheet = remember { mutableStateOf(false) }
    val contactListing = remember { mutableStateOf<ListingItem?>(null) }
    val detailsListing = remember { mutableStateOf<ListingItem?>(null) }
    // Starts true, so the location icon shows as allowed until a permission result says otherwise.
    val locationAllowed = remember { mutableStateOf(true) }
    val showCountryPicker = remember { mutableStateOf(false) }
    // The permission result updates the local flag that the top bar reads, and it also tells the
    // view model.
    val onPermissionResult = remember(viewModel) {
        { granted: Boolean ->
            locationAllowed.value = granted
            viewModel.onPermissionResult(granted)
        }
    }
    // The launcher is remembered across recompositions and delivers its result to
    // onPermissionResult.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), onPermissionResult)
    // Remembered on the launcher, so the top bar gets a stable callback; coarse location is the
    // only permission requested.
    val requestLocation = remember(permissionLauncher) {
        { permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION) }
    }
    // True once the last visible row is within 3 rows of the end. With 20 items and row 17 visible
    // it is true. On an empty list both sides fall to 0, and 0 >= -3, so it is also true.
    val shouldLoadMore = remember {
        // derivedStateOf recomputes when the layout info it reads changes, and readers recompose
        // only when the boolean itself flips.
        derivedStateOf {
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            lastVisible >= listState.layoutInfo.totalItemsCount - 3
        }
    }
    val loadMoreKey = shouldLoadMore.value
    // Keyed on the boolean, so loadMore runs only when the value turns true, not on every scroll
    // while it stays true. Appended items push the count up, the value goes false, and the next
    // approach to the end fires again. The re-check skips the run keyed on the change to false.
    LaunchedEffect(loadMoreKey) {
        if (shouldLoadMore.value) {
            viewModel.loadMore()
        }
    }
    // The floating button calls onSubmitListingClick directly, and FeedContent gets the same
    // callback.
    Scaffold(
        topBar = {
            FeedTopBar(uiState, showCountryPicker, locationAllowed, showFilterSheet, viewModel, requestLocation)
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onSubmitListingClick) {
                Icon(Icons.Filled.Add, contentDescription = null)
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        FeedContent(
            viewModel,
            uiState,
            listState,
            onSubmitListingClick,
            themeState,
            onListingClick,
            contactListing,
            detailsListing,
            padding,
        )
    }
    // Each overlay is composed after the Scaffold, so it sits above it and exists only while its
    // state is set.
    val contact = contactListing.value
    if (contact != null) {
        // Dismissing clears the state, which removes the sheet on the next recomposition.
        ContactRequestSheet(contact, repository, onDismiss = { contactListing.value = null })
    }
    val details = detailsListing.value
    if (details != null) {
        // The details sheet follows the same pattern and is cleared through its dismiss callback.
        ListingDetailsSheet(details, repository, { detailsListing.value = null })
    }
    // applyFilter does not hide the sheet. The sheet only goes away through its own dismiss
    // callback.
    if (showFilterSheet.value) {
        FilterSheet(
            uiState.value.filterState,
            { filter -> viewModel.applyFilters(filter) },
            { showFilterSheet.value = false },
        )
    }
    // Picking a country sets it and closes the dialog in the same callback, because
    // CountryPickerDialog never closes itself.
    if (showCountryPicker.value) {
        CountryPickerDialog(
            uiState.value.activeCountry,
            { code ->
                viewModel.setCountry(code)
                showCountryPicker.value = false
            },
            { showCountryPicker.value = false },
        )
    }
}

/**
 * A tile with a large icon text above a label. Selection switches the background, border width and
 * color, and makes the label bold and accented.
 */
@Composable
fun SelectableOptionChip(
    label: String,
    icon: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val scheme = MaterialTheme.colorScheme
    val shape = RoundedCornerShape(14.dp)
    val backgroundColor = if (selected) SelectedBackground else scheme.surfaceVariant.copy(alpha = 0.6f)
    // 1.5 dp when selected and 0.8 dp otherwise, converted from Double to Float for .dp.
    val borderWidth = (if (selected) 1.5 else 0.8).toFloat()
    val borderColor = if (selected) SelectedAccent else scheme.outline.copy(alpha = 0.35f)
    // The caller's modifier comes first, so its size and placement apply outside the tile. Clip
    // precedes background, so the fill follows the rounded corners. Padding comes after clickable,
    // so the padded area is still tappable.
    Box(
        modifier = modifier
            .clip(shape)
            .background(backgroundColor)
            .border(borderWidth.dp, borderColor, RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Drawn as 22 sp text, so the icon argument can be an emoji or any short string.
            Text(icon, fontSize = 22.sp)
            Text(
                label,
                color = if (selected) SelectedAccent else scheme.onSurfaceVariant,
                fontSize = 12.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
}

/**
 * Shows the contact form for listing in a modal bottom sheet and hands all its states to
 * ContactRequestSheetContent. onDismiss serves both as the sheet's dismiss request and as the
 * callback the content receives.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactRequestSheet(listing: ListingItem, repository: ListingsRepository, onDismiss: () -> Unit) {
    // Opens fully expanded, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Coroutines launched in this scope are cancelled when the sheet leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Locale.US keeps the digits and grouping fixed whatever the device locale is.
    val numberFormat = remember { NumberFormat.getNumberInstance(Locale.US) }
    // The form state lives in this composable, so it starts empty each time the sheet is shown
    // again.
    val name = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    // The role starts as BUYER each time the sheet is shown.
    val role = remember { mutableStateOf("BUYER") }
    val submitting = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        containerColor = MaterialTheme.colorScheme.surface,
        scrimColor = Color.Black.copy(alpha = 0.65f),
    ) {
        // Arguments go by position, so this order must match ContactRequestSheetContent's
        // parameter list.
        ContactRequestSheetContent(
            repository,
            sheetState,
            role,
            name,
            phone,
            error,
            submitting,
            onDismiss,
            context,
            numberFormat,
            scope,
            listing,
        )
    }
}

/**
 * second is masked to its low 32 bits. Without the mask a negative value sign-extends and
 * overwrites first. Example: packInts(1, -1) = 0x1_FFFFFFFF.
 */
fun packInts(first: Int, second: Int): Long {
    // Example: packInts(3, 4) = 0x3_00000004, and convertIntPair of that gives back (3, 4).
    return (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)
}

/**
 * Loads one listing by id and hosts the detail bars and body, which all read the states created
 * here. The saved and own flags are looked up by id in the ListingStore flows, so the top bar has
 * them before the fetch ends.
 */
@Composable
fun ListingDetailScreen(
    listingId: String,
    onBackClick: () -> Unit,
    repository: ListingsRepository = ListingsRepository(2),
) {
    val context = LocalContext.current
    val numberFormat = remember { NumberFormat.getNumberInstance(Locale.US) }
    val listing = remember { mutableStateOf<ListingItem?>(null) }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val showContactSheet = remember { mutableStateOf(false) }
    val showDetailsSheet = remember { mutableStateOf(false) }
    // The installment controls start at 10 % down over 7 years.
    val downPaymentPercent = remember { mutableIntStateOf(10) }
    val installmentYears = remember { mutableIntStateOf(7) }
    val savedListings = ListingStore.savedListings.collectAsState()
    val ownListings = ListingStore.ownListings.collectAsState()
    val isSaved = savedListings.value.any { it.id == listingId }
    val isOwnListing = ownListings.value.any { it.id == listingId }
    // Re-runs when listingId changes: loading is set again and the old error cleared before the
    // fetch. A failure stores only the exception message; the cancelled fetch of an old id stores
    // nothing.
    LaunchedEffect(listingId) {
        loading.value = true
        error.value = null
        // runCatching also catches CancellationException, so onFailure rethrows it. Cancellation
        // then ends the coroutine instead of becoming an error message.
        runCatching { repository.getListing(listingId) }
            .onSuccess { listing.value = it }
            .onFailure { if (it is CancellationException) throw it; error.value = it.message }
        // Reached after a success and after any failure other than cancellation.
        loading.value = false
    }
    Scaffold(
        topBar = { ListingDetailTopBar(listing, onBackClick, context, isOwnListing, isSaved) },
        bottomBar = { ListingDetailBottomBar(listing, showContactSheet, showDetailsSheet) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        ListingDetailContent(loading, error, listing, context, numberFormat, downPaymentPercent, installmentYears, padding)
    }
    val current = listing.value
    // The sheets need a loaded listing, so their flags have no effect until the fetch succeeds.
    if (current != null) {
        if (showContactSheet.value) {
            // Dismissing only lowers the flag. The listing stays loaded, so the bottom bar can
            // open the sheet again.
            ContactRequestSheet(current, repository, onDismiss = { showContactSheet.value = false })
        }
        if (showDetailsSheet.value) {
            ListingDetailsSheet(current, repository, { showDetailsSheet.value = false })
        }
    }
}

/**
 * The installment plan of [price]: the down payment is [percent] % of it, and the rest is paid
 * over [years] in monthly and quarterly parts. Returns (down payment, monthly, quarterly).
 */
fun installmentAmounts(price: Double, percent: Int, years: Int): Triple<Double, Double, Double> {
    // Example: price 2,000,000 at 20 % gives 400,000 down and 1,600,000 left; over 5 years that is
    // 26,666.67 monthly and 80,000 quarterly. With years 0 the divisions are Double divisions by
    // zero, giving Infinity, or NaN when nothing is left.
    val downPayment = price * percent / 100
    val rest = price - downPayment
    return Triple(downPayment, rest / (years * 12), rest / (years * 4))
}

/**
 * A tappable card with a title, a subtitle, an optional count and an optional accent dot.
 * Selection switches the background, the border and the title color.
 */
@Composable
fun OptionCard(
    title: String,
    subtitle: String,
    count: Int?,
    showBadge: Boolean = false,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val scheme = MaterialTheme.colorScheme
    val shape = RoundedCornerShape(16.dp)
    val containerColor = if (selected) SelectedBackground else scheme.surface
    val borderWidth = (if (selected) 1.5 else 0.8).toFloat()
    val borderColor = if (selected) SelectedAccent else scheme.outline.copy(alpha = 0.35f)
    // The clickable modifier sits on the Surface, so the whole card, padding included, is the tap
    // target.
    Surface(
        modifier = Modifier.clickable(onClick = onClick),
        shape = shape,
        color = containerColor,
        border = BorderStroke(borderWidth.dp, borderColor),
    ) {
        Row(modifier = Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(title, color = if (selected) SelectedAccent else scheme.onSurface, fontSize = 14.sp)
                Text(subtitle, color = scheme.onSurfaceVariant, fontSize = 12.sp)
            }
            // A null count hides the number. 0 is still shown.
            if (count != null) {
                Text(count.toString(), color = scheme.onSurfaceVariant, fontSize = 12.sp)
            }
            // An 8 dp box with 4 dp corners, so the dot is a full circle.
            if (showBadge) {
                Box(
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .size(8.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(SelectedAccent),
                )
            }
        }
    }
}

/**
 * Lays out plain text with a style and span styles into an Android paragraph; no placeholders are
 * ever passed.
 */
fun createParagraph(
    text: String,
    style: TextStyle,
    constraints: Long,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
    spanStyles: List<AnnotatedString.Range<SpanStyle>>,
    maxLines: Int,
    defaultsMask: Int,
): Paragraph {
    // Mask bit 0x20 drops the span styles, and the text is laid out with none.
    val styles = if ((defaultsMask and 0x20) != 0) emptyList() else spanStyles
    // maxLines and constraints are passed through unchanged, and the text is measured with the
    // given density and font resolver.
    return H0.AndroidParagraph(ParagraphIntrinsics(text, style, styles, emptyList(), fontFamilyResolver = fontFamilyResolver, density = density), maxLines, false, constraints)
}

/**
 * A placeholder card with three bars whose shared gradient sweeps back and forth.
 */
@Composable
fun ShimmerCard(modifier: Modifier) {
    val transition = rememberInfiniteTransition(label = "shimmer")
    // Runs from 0 to 1000 px and back, 1200 ms each way. At 0 the gradient start and end meet.
    val shimmerOffset = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = LinearEasing), RepeatMode.Reverse),
        label = "shimmer_anim",
    )
    val scheme = MaterialTheme.colorScheme
    // The outer stops have the same alpha, so the lighter band blends into the bar at both edges.
    val shimmerColors = listOf(
        scheme.surfaceVariant.copy(alpha = 0.6f),
        scheme.surfaceVariant.copy(alpha = 0.25f),
        scheme.surfaceVariant.copy(alpha = 0.6f),
    )
    // The gradient runs diagonally from the origin to (offset, offset), so the lighter middle stop
    // moves across the bars as the offset animates. At offset 1000, the gradient spans 1000 px on
    // each axis.
    val brush = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset.Zero,
        end = Offset(shimmerOffset.value, shimmerOffset.value),
    )
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(22.dp),
        color = scheme.surface,
        border = BorderStroke(1.dp, scheme.outline.copy(alpha = 0.3f)),
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // All three bars share one brush, so they shimmer in step.
            repeat(3) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(14.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(brush),
                )
            }
        }
    }
}

/**
 * Measures content with the measure policy from E.SimpleLayoutKt; the modifier applies to the
 * layout node itself.
 */
@Composable
fun SimpleLayout(modifier: Modifier, content: @Composable () -> Unit) {
    Layout(content = content, modifier = modifier, measurePolicy = E.SimpleLayoutKt.SimpleLayoutMeasurePolicy)
}

/**
 * Stacks a small muted label over a bold value, both centred horizontally.
 */
@Composable
fun LabelValue(label: String, value: String) {
    val scheme = MaterialTheme.colorScheme
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(label, color = scheme.onSurfaceVariant, fontSize = 11.sp)
        Text(value, color = scheme.onSurface, fontSize = 13.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * Owns every field of the listing form as separate states, fills them once per new sharedText, and
 * passes them all to ListingFormContent. A success dialog appears while showSuccess is true.
 */
@Composable
fun SubmitListingScreen(
    sharedText: String?,
    onSharedTextConsumed: () -> Unit,
    onSubmissionSuccess: () -> Unit,
    repository: ListingsRepository = ListingsRepository(2),
) {
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current
    // Uses plain remember, not rememberSaveable, so the form empties on a configuration change or
    // when the screen leaves composition.
    val intentType = remember { mutableStateOf("OFFER") }
    val intentKind = remember { mutableStateOf("SALE") }
    // The country starts at EG, and the regions below follow it.
    val country = remember { mutableStateOf("EG") }
    val propertyType = remember { mutableStateOf("\u0634\u0642\u0629") }
    val title = remember { mutableStateOf("") }
    val rawText = remember { mutableStateOf("") }
    val price = remember { mutableStateOf("") }
    val area = remember { mutableStateOf("") }
    val city = remember {
        mutableStateOf("\u0627\u0644\u0642\u0627\u0647\u0631\u0629 \u0627\u0644\u062c\u062f\u064a\u062f\u0629")
    }
    val district = remember { mutableStateOf("\u0627\u0644\u062a\u062c\u0645\u0639 \u0627\u0644\u062e\u0627\u0645\u0633") }
    val phone = remember { mutableStateOf("") }
    val submitting = remember { mutableStateOf(false) }
    val showSuccess = remember { mutableStateOf(false) }
    val submissionMessage = remember { mutableStateOf<String?>(null) }
    val formError = remember { mutableStateOf<String?>(null) }
    // Remembered without a key, so the list is read from the catalog once per composition of this
    // screen.
    val propertyTypes = remember { RealEstateCatalog.propertyTypes.map { it.value } }
    // Recomputed whenever the selected country changes.
    val regions = remember(country.value) { RealEstateCatalog.getRegionsForCountry(country.value) }
    // Keyed on sharedText, so the same text delivered twice is parsed once. onSharedTextConsumed
    // runs only after the fields are filled.
    LaunchedEffect(sharedText) {
        if (sharedText != null) {
            // The target states are passed in, so the parser writes straight into the form and the
            // filled fields appear on the next recomposition.
            parseListingText(propertyTypes, rawText, intentType, intentKind, propertyType, area, phone, title, district, sharedText)
            onSharedTextConsumed()
        }
    }
    // Text that does not parse counts as 0, which the check below treats as missing.
    val priceValue = price.value.toDoubleOrNull() ?: 0.0
    val areaValue = area.value.toDoubleOrNull() ?: 0.0
    // Whole units per meter, truncated. It is 0 when either field is empty, not numeric or not
    // positive. Example: 1500000 / 150 = 10000.
    val pricePerMeter = if (priceValue > 0.0 && areaValue > 0.0) (priceValue / areaValue).toInt() else 0
    // The top bar is a plain bold text rather than an app bar.
    Scaffold(
        topBar = {
            Text(
                "إرسال الإعلان",
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(16.dp),
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        app.listing.ListingFormContent(
            padding,
            scrollState,
            clipboard,
            propertyTypes,
            regions,
            pricePerMeter,
            scope,
            repository,
            rawText,
            intentType,
            intentKind,
            propertyType,
            area,
            phone,
            title,
            district,
            formError,
            country,
            city,
            price,
            submitting,
            showSuccess,
            submissionMessage,
        )
    }
    // Dismissing and confirming both hide the dialog and call onSubmissionSuccess, so leaving the
    // dialog either way counts as done.
    if (showSuccess.value) {
        AlertDialog(
            onDismissRequest = {
                showSuccess.value = false
                onSubmissionSuccess()
            },
            confirmButton = { app.ui.listing.DealContentLambda(9, onSubmissionSuccess, showSuccess)(androidx.compose.runtime.currentComposer, 0) },
            title = { Text("تم إرسال إعلانك بنجاح! 🎉") },
            text = { app.ui.listing.ListingDetailContent(submissionMessage as MutableState<Any?>, 3)(androidx.compose.runtime.currentComposer, 0) },
            shape = RoundedCornerShape(20.dp),
            containerColor = MaterialTheme.colorScheme.surface,
        )
    }
}

/**
 * A text chip with the same selected colors and border widths as OptionCard; the caller's modifier
 * is extended with clickable.
 */
@Composable
fun ChipCard(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    val scheme = MaterialTheme.colorScheme
    val shape = RoundedCornerShape(14.dp)
    val containerColor = if (selected) SelectedBackground else scheme.surface
    val borderWidth = (if (selected) 1.5 else 0.8).toFloat()
    val borderColor = if (selected) SelectedAccent else scheme.outline.copy(alpha = 0.35f)
    Surface(
        modifier = modifier.clickable(onClick = onClick),
        shape = shape,
        color = containerColor,
        border = BorderStroke(borderWidth.dp, borderColor),
    ) {
        Text(
            text,
            color = if (selected) SelectedAccent else scheme.onSurface,
            fontSize = 13.sp,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        )
    }
}

/**
 * Measures content with the dialog measure policy from W0.AndroidDialog_androidKt; AppDialog wraps
 * its content in this.
 */
@Composable
fun WindowLayout(modifier: Modifier, content: @Composable () -> Unit) {
    Layout(content = content, modifier = modifier, measurePolicy = W0.AndroidDialog_androidKt.DialogLayoutMeasurePolicy)
}

// Fills the form fields from free text such as a pasted or shared listing.
fun parseListingText(
    propertyTypes: List<String>,
    rawText: MutableState<String>,
    intentType: MutableState<String>,
    intentKind: MutableState<String>,
    propertyType: MutableState<String>,
    area: MutableState<String>,
    phone: MutableState<String>,
    title: MutableState<String>,
    district: MutableState<String>,
    text: String,
) {
    // Blank text changes nothing. rawText keeps a trimmed copy, while every match below runs on
    // the untrimmed text.
    if (text.isBlank()) return
    // Written before any matching, so the pasted text is kept even when nothing else is
    // recognised.
    rawText.value = text.trim()

    // Always overwrites intentType: REQUEST when any of these phrases occurs, otherwise OFFER.
    if (!text.contains("\u0645\u0637\u0644\u0648\u0628") &&
        !text.contains("\u0627\u0628\u062d\u062b \u0639\u0646") &&
        !text.contains("\u0623\u0628\u062d\u062b \u0639\u0646")
    ) {
        intentType.value = "OFFER"
    } else {
        intentType.value = "REQUEST"
    }

    // Only switches to RENT. When none of these words occurs, the current kind is left as it is
    // and never reset.
    if (text.contains("\u0625\u064a\u062c\u0627\u0631") ||
        text.contains("\u0627\u064a\u062c\u0627\u0631") ||
        text.contains("\u0644\u0644\u0627\u064a\u062c\u0627\u0631") ||
        text.contains("\u0644\u0644\u0625\u064a\u062c\u0627\u0631")
    ) {
        intentKind.value = "RENT"
    }

    // The first catalog entry found anywhere in the text wins, so the order of propertyTypes
    // decides between overlapping names.
    val matchedType = propertyTypes.firstOrNull { text.contains(it) }
    if (matchedType != null) {
        propertyType.value = matchedType
    }

    // Takes the first run of 2 to 4 digits followed by one of the unit spellings. The digits are
    // kept as text.
    val areaMatch = Regex("(\\d{2,4})\\s*(?:\u0645\u062a\u0631|\u06452|\u0645\u00b2|m2)").find(text)
    // Example: "150 m2" sets area to "150".
    if (areaMatch != null) {
        // Group 1 is the digit run, and getOrNull guards the index.
        val areaValue = areaMatch.groupValues.getOrNull(1)
        if (areaValue != null) {
            area.value = areaValue
        }
    }

    // Matches 11-digit numbers starting 010, 011, 012 or 015, or 10-digit numbers starting 05. A
    // phone the user already entered is never replaced.
    val phoneMatch = Regex("(01[0125]\\d{8}|05\\d{8})").find(text)
    if (phoneMatch != null) {
        val phoneValue = phoneMatch.groupValues.getOrNull(1)
        if (phoneValue != null && phone.value.isBlank()) {
            phone.value = phoneValue
        }
    }

    // Only fills an empty title. The first non-blank line is cut to 60 characters.
    if (title.value.isBlank()) {
        // lines() splits on any line break, and leading blank lines are skipped. Example:
        // "\n\nFlat for sale\nmore" gives the title "Flat for sale".
        val firstLine = text.lines().firstOrNull { it.isNotBlank() }
        title.value = if (firstLine != null) {
            firstLine.take(60)
        } else {
            propertyType.value + " \u0641\u064a " + district.value
        }
    }
}

/**
 * Outlined field colors for the listing forms: accent border and label when focused, a muted
 * outline and label otherwise, and a surface fill in both states.
 */
@Composable
fun listingTextFieldColors(): TextFieldColors {
    val scheme = MaterialTheme.colorScheme
    return OutlinedTextFieldDefaults.colors(
        focusedTextColor = scheme.onSurface,
        unfocusedTextColor = scheme.onSurface,
        focusedContainerColor = scheme.surface,
        unfocusedContainerColor = scheme.surface,
        focusedBorderColor = SelectedAccent,
        unfocusedBorderColor = scheme.outline.copy(alpha = 0.45f),
        focusedLabelColor = SelectedAccent,
        unfocusedLabelColor = scheme.onSurfaceVariant,
    )
}

/**
 * Returns the largest size the other side may have when this side has the given size. The two bit
 * counts add up to 31, minus one for the +1 stored with a max. Example: 100 needs 13 bits, so the
 * other side may reach 262142.
 */
fun maxAllowedForSize(size: Int): Int {
    return if (size < 8191) {
        262142
    } else if (size < 32767) {
        // Example: 20000 needs 15 bits, leaving 16 for the other side, whose max plus one must fit
        // in them, so it may reach 65534.
        65534
    } else if (size < 65535) {
        // Example: 40000 needs 16 bits, so the other side has 15 and may reach 32766.
        32766
    } else {
        // 262143 and above do not fit even in the widest 18-bit field, so this throws instead of
        // returning a size.
        if (size >= 262143) {
            throw IllegalArgumentException("Can't represent a size of " + size + " in Constraints")
        }
        // Sizes from 65535 to 262142 take 18 bits, leaving 13, so the other side may reach 8190.
        8190
    }
}

/**
 * The whole text is always sent, with partialStartOffset -1. Flag 1 is set only when the text has
 * no newline.
 */
fun toExtractedText(value: TextFieldValue): ExtractedText {
    val extracted = ExtractedText()
    val text = value.annotatedString.text
    extracted.text = text
    extracted.startOffset = 0
    extracted.partialEndOffset = text.length
    // -1 marks the whole text as replaced rather than a partial range.
    extracted.partialStartOffset = -1
    val selection = value.selection
    // Stored as min..max, so a reversed selection is reported forwards.
    extracted.selectionStart = selection.min
    extracted.selectionEnd = selection.max
    extracted.flags = if (!value.annotatedString.text.contains('\n')) 1 else 0
    return extracted
}

/**
 * Each threshold is one below a power of two: 8191 = 2^13 - 1. A max is stored as size + 1, and
 * that still has to fit in the bit count returned.
 */
fun bitsNeededForSize(size: Int): Int {
    // 255 is larger than any budget, so a size of 262143 or more can never pass the 31-bit check.
    return if (size < 8191) 13 else if (size < 32767) 15 else if (size < 65535) 16 else if (size < 262143) 18 else 255
}

/**
 * size is packed as in packInts, width high and height low, and each half is clamped into the
 * matching bounds of constraints.
 */
fun constrainSize(constraints: Long, size: Long): Long {
    // Example: size (500, 20) under width 0..300 and height 40..100 gives (300, 40).
    return packInts(
        (size shr 32).toInt().coerceIn(Constraints(constraints).minWidth, Constraints(constraints).maxWidth),
        (size and 0xffffffffL).toInt().coerceIn(Constraints(constraints).minHeight, Constraints(constraints).maxHeight),
    )
}

/**
 * Both bounds of other are clamped into constraints, so the result is never looser than
 * constraints. Example: constraints 0..100 and other 50..200 give 50..100.
 */
fun constrainConstraints(constraints: Long, other: Long): Long {
    // Every bound stays inside the original range and keeps its order, so the repacking in
    // constraints() passes its ordering checks.
    return constraints(
        Constraints(other).minWidth.coerceIn(Constraints(constraints).minWidth, Constraints(constraints).maxWidth),
        Constraints(other).maxWidth.coerceIn(Constraints(constraints).minWidth, Constraints(constraints).maxWidth),
        Constraints(other).minHeight.coerceIn(Constraints(constraints).minHeight, Constraints(constraints).maxHeight),
        Constraints(other).maxHeight.coerceIn(Constraints(constraints).minHeight, Constraints(constraints).maxHeight),
    )
}

/**
 * Example: height 10 under 20..unbounded gives 20.
 */
fun constrainHeight(constraints: Long, height: Int): Int {
    return height.coerceIn(Constraints(constraints).minHeight, Constraints(constraints).maxHeight)
}

/**
 * Example: width 500 under 0..300 gives 300, and an unbounded max leaves large widths as they are.
 */
fun constrainWidth(constraints: Long, width: Int): Int {
    return width.coerceIn(Constraints(constraints).minWidth, Constraints(constraints).maxWidth)
}
