package i0

import androidx.compose.ui.graphics.drawscope.CanvasDrawScope

// Compose graphics' draw scope (`androidx.compose.ui.graphics.drawscope`) under the R8 names of package `i0`.

/** `androidx.compose.ui.graphics.drawscope.CanvasDrawScope`. */
typealias b_2 = CanvasDrawScope
