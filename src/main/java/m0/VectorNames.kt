package m0

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

// Compose UI vector graphics under the R8 names of package `m0`.

/** `androidx.compose.ui.graphics.vector.ImageVector`. */
typealias f = ImageVector

/**
 * `ImageVector.Builder`, built through its `$default` constructor: [defaultWidth] and
 * [defaultHeight] are in dp, [tintColor] is a packed Color, [tintBlendMode] a packed BlendMode, and
 * [default] bit i leaves the i-th constructor argument at its default (96: the tint colour and
 * blend mode). `b()` is `build()`; the companion's `a` adds a path.
 */
class e_2(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long = 0L,
    tintBlendMode: Int = 0,
    autoMirror: Boolean = false,
    default: Int = 0x60,
) {
    private val builder = ImageVector.Builder(
        name = if (default.bit(0)) "" else name,
        defaultWidth = defaultWidth.dp,
        defaultHeight = defaultHeight.dp,
        viewportWidth = viewportWidth,
        viewportHeight = viewportHeight,
        tintColor = if (default.bit(5)) Color.Unspecified else Color(tintColor.toULong()),
        tintBlendMode = if (default.bit(6)) BlendMode.SrcIn else blendModeOf(tintBlendMode),
        autoMirror = if (default.bit(7)) false else autoMirror,
    )

    /** `build()`: the finished ImageVector. */
    fun b(): ImageVector = builder.build()

    companion object {
        /**
         * The R8 outline of `builder.addPath(pathData = nodes, fill = fill)`, every other path
         * attribute at the defaults that `materialPath` uses.
         */
        fun a(builder: e_2, nodes: List<PathNode>, fill: Brush?) {
            builder.builder.addPath(pathData = nodes, fill = fill)
        }

        private fun Int.bit(index: Int): Boolean = this and (1 shl index) != 0

        private fun blendModeOf(packed: Int): BlendMode =
            listOf(BlendMode.SrcIn, BlendMode.SrcOver, BlendMode.SrcAtop, BlendMode.Modulate, BlendMode.Screen)
                .firstOrNull { it.hashCode() == packed } ?: BlendMode.SrcIn
    }
}

/** `ImageVector.Builder` spelled by a readable name: the same class as [e_2]. */
typealias ImageVectorBuilder = e_2
