/*
 * Lays out a listing's details in one padded column with 10dp gaps. From top to bottom it shows an
 * optional badge, the title, a tinted panel with the deal content, five info rows and a full-width
 * contact button. All data comes from the constructor arguments. The shared onInquiry state is not
 * read here; it is only handed to the button's ListingActions.
 */
package app.ui.listing2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AppColors
import app.ui.screens.IconCache
import app.ui.listing.DealContentLambda
import app.ui.listing.ListingActions
import pro.zaldetra.app.data.model.ListingItem
import java.text.NumberFormat

class ListingDetailsLambda(private val isFeatured: Boolean,
        private val listing: ListingItem,
        private val priceFormat: NumberFormat,
        private val onInquiry: MutableState<ListingItem?>) {
    @Composable
    fun Content() {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // The badge surface appears only for featured listings, so the title moves up when
            // isFeatured is false.
            if (isFeatured) {
                Surface(shape = RoundedCornerShape(20),
                    color = AppColors.accent,
                    content = ListingSingletons.badgeContent
                )
            }
            // maxLines = 2 caps the height that long titles can take in the column.
            Text(
                listing.title,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2
            )
            Surface(modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12),
                color = MaterialTheme.colorScheme.surfaceVariant
            ) {
                // A DealContentLambda built with mode 6 is created on each recomposition of this
                // surface and invoked directly with the current composer.
                DealContentLambda(6, listing, priceFormat)(currentComposer, 0)
            }
            // Copied into a local so the null check lets the value be used as non-null in the else
            // branch; bedrooms and bathrooms below follow the same pattern.
            val area = listing.areaSqm
            // A null area shows a dash; otherwise toInt drops any fraction before the unit is
            // appended, so 85.9 would print as 85.
            IconCache.infoRow("\u0627\u0644\u0645\u0633\u0627\u062d\u0629", if (area == null) {
                    "—"
                } else {
                    "${area.toInt()} م²"
                })
            val bedrooms = listing.bedrooms
            IconCache.infoRow("\u0627\u0644\u063a\u0631\u0641", if (bedrooms == null) {
                    "—"
                } else {
                    "${bedrooms.toInt()} غرف"
                })
            val bathrooms = listing.bathrooms
            IconCache.infoRow("\u0627\u0644\u062d\u0645\u0627\u0645\u0627\u062a", if (bathrooms ==
                    null) {
                    "—"
                } else {
                    "${bathrooms.toInt()} حمام"
                })
            // A null finishing value falls back to a fixed label instead of a dash, unlike the
            // numeric rows.
            IconCache.infoRow("\u0627\u0644\u062a\u0634\u0637\u064a\u0628",
                    listing.finishing ?: "\u062c\u0627\u0647\u0632")
            // The isVerified flag picks between two fixed labels; nothing here shows a dash for
            // this row.
            IconCache.infoRow("\u0627\u0644\u062d\u0627\u0644\u0629",
                    if (listing.isVerified) "موثق 🛡️" else "واتساب ⚡")
            // Remembered with listing as the key, so recompositions with the same listing reuse
            // one ListingActions (mode 3) instance as the click handler.
            Button(onClick = remember(listing) { ListingActions(3, listing, onInquiry) },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent),
                content = ListingSingletons.contactButtonContent
            )
        }
    }
}
