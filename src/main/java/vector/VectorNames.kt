@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package vector

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * `ImageVector.Builder` as the compiled form uses it: the `$default` constructor call and R8's
 * static outline of the material icons' `addPath`.
 */
object ImageVectorBuilder {
    /**
     * `ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
     * tintColor, tintBlendMode, autoMirror)`. Bit 5 of [default] leaves the tint colour at its
     * default (Unspecified) and bit 6 the blend mode (SrcIn); the other parameters have no default
     * in the constructor's `$default` form as used here and are taken as given.
     */
    operator fun invoke(
        name: String,
        defaultWidth: Float,
        defaultHeight: Float,
        viewportWidth: Float,
        viewportHeight: Float,
        tintColor: Long,
        tintBlendMode: Int,
        autoMirror: Boolean,
        default: Int,
    ): ImageVector.Builder = ImageVector.Builder(
        name = if (default and 0x1 != 0) "" else name,
        defaultWidth = defaultWidth.dp,
        defaultHeight = defaultHeight.dp,
        viewportWidth = viewportWidth,
        viewportHeight = viewportHeight,
        tintColor = if (default and 0x20 != 0) Color.Unspecified else Color(tintColor.toULong()),
        tintBlendMode = if (default and 0x40 != 0) BlendMode.SrcIn else BlendMode(tintBlendMode),
        autoMirror = if (default and 0x80 != 0) false else autoMirror,
    )

    /**
     * The path step of `materialPath { }` (material-icons): `addPath(nodes, fill = fill)` with the
     * icon defaults (non-zero fill type, full alpha, no stroke, butt caps, bevel joins).
     */
    fun addPath(builder: ImageVector.Builder, nodes: List<PathNode>, fill: Brush?): ImageVector.Builder =
        builder.addPath(
            pathData = nodes,
            pathFillType = DefaultFillType,
            name = "",
            fill = fill,
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 1f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1f,
        )
}
