@file:OptIn(InternalComposeApi::class)

package app.ui.listing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.FeedUiState
import app.theme.AppColors
import pro.zaldetra.app.data.model.ListingItem

@Suppress("UNCHECKED_CAST")
class ListingDetailContent(private val state: MutableState<Any?>, private val kind: Int) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        0 -> {
            val composer: Composer = p1 as Composer
            val changed: Int = p2 as Int
            // The short path is taken only when (changed and 3) == 2 and skipping also holds.
            // Any other combination draws the content.
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Clear button, shown only while there is text
                if ((state.value as String).length > 0) {
                    // Each startReplaceGroup call with a fixed key is closed by endReplaceGroup()
                    // on every path. Keep the pair balanced when adding branches.
                    composer.startReplaceGroup(1864686657)
                    var onClear: Any? = composer.rememberedValue()
                    // The action is built only when the value read back is Composer.Empty, then
                    // stored with updateRememberedValue. Later passes reuse that instance.
                    if (onClear == Composer.Empty) {
                        // Kind 10 sets the search text to "", which also hides this button.
                        onClear = FilterClickAction(state, 10)
                        composer.updateRememberedValue(onClear)
                    }
                    composer.endReplaceGroup()
                    J.IconButtonKt.IconButton(onClear as () -> Any, null, false, null, null, ListingDefaults.clearIcon, composer, 196614, 30)
                }
            }
            Unit
        }
        1 -> {
            val composer: Composer = p1 as Composer
            val changed: Int = p2 as Int
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val listing = state.value as ListingItem?
                val referenceCode = listing?.referenceCode ?: "تفاصيل العقار"
                val style = composer.consume(J.TypographyKt.LocalTypography).titleMedium
                J.TextKt.Text(referenceCode, null, composer.consume(J.ColorSchemeKt.LocalColorScheme).onBackground, 0L, null, FontWeight.Bold, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, style, composer, 196608, 0, 65498)
            }
            Unit
        }
        2 -> {
            val composer: Composer = p1 as Composer
            val changed: Int = p2 as Int
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val fontSize = 11.sp
                val fontWeight = FontWeight.Bold
                // The color is computed inside the startReplaceGroup/endReplaceGroup pair so both
                // city states pass through the same keyed section.
                composer.startReplaceGroup(-1987274721)
                // Highlighted while no city is selected
                val color = if ((state.value as FeedUiState).filterState.city.length == 0) Color.White else composer.consume(J.ColorSchemeKt.LocalColorScheme).onSurface
                composer.endReplaceGroup()
                J.TextKt.Text("📍 كل المناطق والكمبوندات",
                    Modifier.padding(horizontal = 10f.dp, vertical = 6f.dp), color, fontSize, null, fontWeight, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 199734, 0, 131024)
            }
            Unit
        }
        else -> {
            val composer: Composer = p1 as Composer
            val changed: Int = p2 as Int
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Column node holding the reference code and the confirmation note
                val arrangement = Arrangement.spacedBy(6f.dp)
                val measurePolicy = layout.ColumnPolicies.measurePolicy(arrangement, Alignment.Start, composer, 6)
                val compoundKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = composer.materialize(Modifier)
                val nodeFactory = node.NodeSetters.factory
                // startReusableNode() here is matched by endNode() at the end; everything emitted
                // between them belongs to this column.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                runtime.RuntimeOps.applySetter(composer, node.NodeSetters.measurePolicy, measurePolicy)
                runtime.RuntimeOps.applySetter(composer, node.NodeSetters.localMap, localMap)
                val setCompositeKeyHash = node.NodeSetters.keyHash
                // The compound key hash is written only on the inserting path or when the stored
                // value differs from compoundKeyHash.
                if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                    helpers.ComposeHelpers.applyKeyHash(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                }
                runtime.RuntimeOps.applySetter(composer, node.NodeSetters.modifier, materializedModifier)
                val refCode = state.value as String?
                composer.startReplaceGroup(366582617)
                // Without a reference code only the confirmation note is shown. The
                // startReplaceGroup/endReplaceGroup pair still runs on both paths.
                if (refCode != null) {
                    J.TextKt.Text("كود المرجع: " + refCode, null, AppColors.accent, 13.sp, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 200064, 0, 131026)
                }
                composer.endReplaceGroup()
                J.TextKt.Text("تمت إضافة عقارك وتنقيح بيانات الاتصال بالذكاء الاصطناعي لحماية خصوصيتك. سيظهر عقارك الآن في خلاصات المنصة للمشترين والمستثمرين.",
                    null, composer.consume(J.ColorSchemeKt.LocalColorScheme).onSurfaceVariant, 13.sp, null, null, null, 0L, null, null,
                    18.sp, 0, false, 0, 0, null, null, composer, 3078, 6, 130034)
                composer.endNode()
            }
            Unit
        }
    }
}
