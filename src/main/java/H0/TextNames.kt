package H0

import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints

// Compose UI text in package `H0`.

/**
 * `AndroidParagraph(paragraphIntrinsics, maxLines, ellipsis, constraints)`, built through the
 * public `Paragraph(paragraphIntrinsics, constraints, maxLines, overflow)`; [constraints] is the
 * packed Constraints, and [ellipsis] picks `TextOverflow.Ellipsis` over `Clip`.
 */
fun AndroidParagraph(paragraphIntrinsics: ParagraphIntrinsics, maxLines: Int, ellipsis: Boolean, constraints: Long): Paragraph =
    Paragraph(
        paragraphIntrinsics = paragraphIntrinsics,
        constraints = Constraints(constraints),
        maxLines = maxLines,
        overflow = if (ellipsis) TextOverflow.Ellipsis else TextOverflow.Clip,
    )
