/*
 * Shows one district's index as a full-width card with rounded corners and a border, inset 16dp on
 * each side, by running CatalogDistrictCard inside a Material Surface on the given composer.
 */
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")

package market

import J.runComposable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed.CatalogDistrictCard
import app.ui.theme.BorderColor
import app.ui.theme.CardColor
import java.text.NumberFormat
import java.util.Locale
import pro.zaldetra.app.data.model.DistrictIndex

/** A district index card, called in compiled form (explicit composer and `$changed`): [CatalogDistrictCard] in a card. */
fun DistrictIndexCard(index: DistrictIndex, currency: String, composer: Composer, changed: Int) {
    runComposable(composer) {
        Surface(Modifier.fillMaxWidth().padding(horizontal = 16.dp), RoundedCornerShape(16.dp), CardColor, border = BorderStroke(1.dp, BorderColor)) {
            // The US-locale number formatter is remembered, so it is built once per card in the
            // composition and not on every recomposition.
            CatalogDistrictCard(index, remember { NumberFormat.getNumberInstance(Locale.US) }, currency)
        }
    }
}
