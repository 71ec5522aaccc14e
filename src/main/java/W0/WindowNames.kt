/*
 * Holds the measure policy that stacks the dialog content at its top-left corner.
 */
package W0

import androidx.compose.ui.layout.MeasurePolicy

// Compose UI window in package `W0`.

/** `AndroidDialog_androidKt` as a static holder. */
object AndroidDialog_androidKt {
    /**
     * The measure policy of the private `DialogLayout`: every child is measured with the incoming
     * constraints, the layout is as large as its largest child (the minimum size when it has
     * none), and every child sits at the top-left corner.
     */
    val DialogLayoutMeasurePolicy: MeasurePolicy = MeasurePolicy { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        // With no children the size falls back to the minimum constraints, so a minimum of 100x50
        // gives 100x50.
        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
        val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
        // placeRelative puts the children at the top-right in a right-to-left layout.
        layout(width, height) { placeables.forEach { it.placeRelative(0, 0) } }
    }
}
