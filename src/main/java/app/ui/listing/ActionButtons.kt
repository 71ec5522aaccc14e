@file:OptIn(InternalComposeApi::class)

package app.ui.listing

import J.IconKt
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.CompareArrows
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import theme.AppColors

/**
 * actionId picks which icon is drawn. isActive switches the icon and, in branches 1 to 3, the
 * tint.
 */
class ActionButtons(
    private val isActive: Boolean,
    private val actionId: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The early return is considered only when the low two bits of changed equal 2. Otherwise
        // the content is always emitted.
        if ((changed and 3) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        when (actionId) {
            0 -> {
                // Layout node wrapping the icon
                val measurePolicy = t.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val modifier = composer.materialize(Modifier)
                val constructor = node.NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                runtime.RuntimeOps.applySetter(composer, node.NodeSetters.measurePolicy, measurePolicy)
                runtime.RuntimeOps.applySetter(composer, node.NodeSetters.localMap, localMap)
                val setCompositeKeyHash = node.NodeSetters.keyHash
                // The hash is written when inserting is set or when the stored value differs from
                // compositeKeyHash, so an unchanged hash is not rewritten.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    helpers.ComposeHelpers.applyKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                runtime.RuntimeOps.applySetter(composer, node.NodeSetters.modifier, modifier)
                // This branch switches the icon by isActive, but its tint stays fixed at Color.White
                // in both states.
                val favoriteIcon = if (isActive) {
                    Icons.Filled.Favorite
                } else {
                    Icons.Outlined.FavoriteBorder
                }
                IconKt.Icon(
                    favoriteIcon,
                    "حفظ بالمفضلة",
                    Modifier.size(17.dp),
                    Color.White,
                    composer,
                    3504,
                    0,
                )
                // This branch ends with endNode(). The other branches call endReplaceGroup() right
                // after reading their tint.
                composer.endNode()
            }
            1 -> {
                val filterIcon = Icons.Outlined.Tune
                // Each branch passes its own distinct constant to startReplaceGroup before reading
                // the tint.
                composer.startReplaceGroup(-2034532706)
                // While isActive the tint is AppColors.accent. Otherwise it is read through the
                // composer from J.ColorSchemeKt.LocalColorScheme.
                val filterTint = if (isActive) AppColors.accent else composer.consume(J.ColorSchemeKt.LocalColorScheme).onBackground
                composer.endReplaceGroup()
                IconKt.Icon(
                    filterIcon,
                    "فلتر",
                    Modifier.size(21.dp),
                    filterTint,
                    composer,
                    432,
                    0,
                )
            }
            2 -> {
                // Branches 2 and the else branch pass no size modifier, while branches 0 and 1 set
                // sizes 17 and 21.
                val compareIcon = Icons.Outlined.CompareArrows
                composer.startReplaceGroup(-1517935402)
                val compareTint = if (isActive) AppColors.accent else composer.consume(J.ColorSchemeKt.LocalColorScheme).onBackground
                composer.endReplaceGroup()
                IconKt.Icon(
                    compareIcon,
                    "مقارنة",
                    null,
                    compareTint,
                    composer,
                    48,
                    4,
                )
            }
            else -> {
                val favoriteIcon = if (isActive) {
                    Icons.Filled.Favorite
                } else {
                    Icons.Outlined.FavoriteBorder
                }
                composer.startReplaceGroup(-1517920141)
                // The favourite tint uses AppColors.highlight while isActive, not accent like filter
                // and compare.
                val favoriteTint = if (isActive) {
                    AppColors.highlight
                } else {
                    composer.consume(J.ColorSchemeKt.LocalColorScheme).onBackground
                }
                composer.endReplaceGroup()
                IconKt.Icon(
                    favoriteIcon,
                    "حفظ بالمفضلة",
                    null,
                    favoriteTint,
                    composer,
                    48,
                    4,
                )
            }
        }
    }
}
