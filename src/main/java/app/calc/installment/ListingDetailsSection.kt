/*
 * Renders one of three parts of a listing's detail view, chosen by the section number fixed at
 * construction: a verification badge, a four-cell row of key specifications, or a titled
 * description block. The class holds the listing and section as read-only fields and exposes its
 * UI through a composable invoke operator, so a caller builds an instance and then calls it like a
 * function inside a composition.
 */
package app.calc.installment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.screens.LabelValue as LabelValueRow
import pro.zaldetra.app.data.model.ListingItem

/**
 * section is not range-checked, so any value other than 0 or 1, negatives included, falls through
 * to the description branch.
 */
class ListingDetailsSection(
    private val listing: ListingItem,
    private val section: Int
) {

    @Composable
    operator fun invoke() {

        // 0: badge text, 1: key specifications, otherwise: description
        when (section) {
            0 -> {
                // The badge text depends only on listing.isVerified, and this Text sets no color
                // or background of its own.
                Text(
                    text = if (listing.isVerified) "عقار موثق رسمياً 🛡️" else "عرض واتساب حي ⚡",
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            1 -> {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(
                        "المواصفات الأساسية للعقار:",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelLarge
                    )
                    // SpaceBetween spreads the four cells across the full width without wrapping,
                    // so long values all share one row.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // areaSqm is nullable, and toInt() truncates any fraction, so 120.9 shows
                        // as 120. A null area shows the placeholder, still followed by the unit
                        // suffix.
                        LabelValueRow("المساحة", "${listing.areaSqm?.toInt() ?: "--"} م²")
                        // Null bedroom and bathroom counts show the placeholder instead of the
                        // literal text null.
                        LabelValueRow("غرف النوم", "${listing.bedrooms ?: "--"}")
                        LabelValueRow("الحمامات", "${listing.bathrooms ?: "--"}")
                        // A null finishing value falls back to a fixed Arabic text rather than the
                        // placeholder used by the other cells.
                        LabelValueRow("التشطيب", "${listing.finishing ?: "غير محدد"}")
                    }
                }
            }

            else -> {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        "تفاصيل ووصف العقار 📜",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Divider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.25f))
                    // The description is shown exactly as stored, with no trimming or length
                    // limit.
                    Text(
                        text = listing.description,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        lineHeight = 22.sp,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}
