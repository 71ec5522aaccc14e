/*
 * Holds one measure policy that overlays every child at the origin of the layout.
 */
package E

import androidx.compose.ui.layout.MeasurePolicy

// Compose foundation's text selection package in package `E`.

/** `SimpleLayoutKt` as a static holder. */
object SimpleLayoutKt {
    /**
     * The measure policy of the internal `SimpleLayout`: every child is measured with the same
     * constraints and placed at (0, 0); the layout is as large as the largest child.
     */
    val SimpleLayoutMeasurePolicy: MeasurePolicy = MeasurePolicy { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        // Width and height are taken separately, so children of 40x10 and 20x30 give a 40x30
        // layout. With no children, maxOfOrNull returns null and the size is 0x0.
        layout(placeables.maxOfOrNull { it.width } ?: 0, placeables.maxOfOrNull { it.height } ?: 0) {
            placeables.forEach { it.place(0, 0) }
        }
    }
}
