// Composer.consume (the theme reads below) is internal Compose API.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.listing

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import confirm.ConfirmAction
import confirm.ConfirmSingletons
import garvizo.GarviZoAction
import garvizo.GarviZoSingletons
import feed.FeedAction
import feed.FeedSingletons
import app.feed.FeedViewModel
import helpers.ComposeHelpers
import iconcache.OutlinedIcons
import app.ui.screens.IconCache
import inspection.InspectionSingletons
import java.text.NumberFormat
import V.ComposableLambdaKt
import layout.ColumnPolicies
import t.RowScopeInstance
import layout.RowPolicies
import androidx.compose.material3.ButtonDefaults
import material.buttonColors
import material.ButtonKt
import J.IconKt
import J.SurfaceKt
import J.TextKt
import material.OutlinedTextFieldKt
import J.ColorSchemeKt
import material.MaterialThemeKt
import J.TypographyKt
import node.NodeSetters
import pro.zaldetra.app.MainActivity
import pro.zaldetra.app.data.model.AIValuationResult
import pro.zaldetra.app.data.model.ListingItem
import rooms.DealRoom
import runtime.RuntimeOps
import settings.PreferenceToggle
import theme.AppColors
import theme.AppTheme
import theme.AppTypography
import vector.ImageVectorBuilder

/**
 * Renders one of several composable bodies, chosen by kind. The types in first and second depend
 * on kind and are cast on every call, so a wrong pairing fails with ClassCastException only when
 * invoked. Kind 0: String title, String id. Kind 1: String label, ImageVector. Kind 2: String
 * country code, () -> Unit. Kind 3: Context, MutableState. Kind 4: DealRoom, Context. Kind 5:
 * ListingItem, Context. Kind 6: ListingItem, NumberFormat. Kind 7: String message, FeedViewModel.
 * Kind 8: NumberFormat, AIValuationResult. Kind 9: () -> Unit, MutableState. Kind 10: ColorScheme,
 * composable content. Any other kind: SharedPreferences, MainActivity.
 */
class DealContentLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?, Any?) -> Any? {

    // The string argument always lands in [first], the other one in [second]; two strings keep
    // their order (kind 0: title, id).
    constructor(kind: Int, second: Any?, first: String?) : this(kind, if (second is String) second else first, if (second is String) first else second)

    private fun valuationCard(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        // The low two bits of changed carry the caller's change state. For example, changed = 6
        // gives 6 and 3 = 2, so if the composer also reports skipping, the whole group is skipped
        // and the earlier output stays. changed = 1 gives 1, so the body always runs. A changed
        // that is not a Number throws ClassCastException here.
        if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val columnModifier = Modifier.padding(14f.dp)
            // Children stack top to bottom, 8 dp apart, aligned to the start edge. The policy is
            // computed before the node is opened because a setter applies it to that node below.
            val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.spacedBy(8f.dp), Alignment.Start, composer, 6)
            // The compound key hash, the composition-local map and the materialized modifier are
            // all read before startReusableNode, so they describe the column's own position rather
            // than that of its children.
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(columnModifier)
            val factory = NodeSetters.factory
            // Every startReusableNode must be closed by a matching composer.endNode(), innermost
            // first. The column opened here stays open until the final endNode(), after the row
            // below has been closed.
            composer.startReusableNode()
            // On the first composition (inserting), a fresh layout node is created from the
            // factory. On later passes the existing node is reused, and only the setters below
            // update it.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = NodeSetters.measurePolicy
            RuntimeOps.applySetter(composer, setPolicy, columnPolicy)
            val setLocals = NodeSetters.localMap
            RuntimeOps.applySetter(composer, setLocals, localMap)
            val setKeyHash = NodeSetters.keyHash
            // The key-hash setter runs only when inserting or when the value remembered at this
            // slot differs from the current hash, so an unchanged position costs one comparison
            // and no node update.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = NodeSetters.modifier
            RuntimeOps.applySetter(composer, setModifier, materialized)
            val rowModifier = Modifier.fillMaxWidth(1.0f)
            // SpaceBetween puts the status text at one end of the row and the difference text at
            // the other. The row fills the column's width, so the spread is visible.
            val rowPolicy = RowPolicies.measurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(rowModifier)
            // The column is still open when this node opens, so the row becomes the column's first
            // child. It reuses the column's factory and setter objects.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            RuntimeOps.applySetter(composer, setPolicy, rowPolicy)
            RuntimeOps.applySetter(composer, setLocals, rowLocalMap)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                ComposeHelpers.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            RuntimeOps.applySetter(composer, setModifier, rowMaterialized)
            // The result is cast only here, after both nodes are open, so a wrong second argument
            // throws part-way through emitting.
            val r = second as AIValuationResult
            // The colour depends on an exact, case-sensitive match. Only a dealStatus equal to
            // "DEAL_HOT" gets the positive colour, and any other value, including an empty one,
            // gets the neutral colour. The displayed words come from dealStatusAr, not from
            // dealStatus.
            TextKt.Text(r.dealStatusAr, null, if (r.dealStatus == "DEAL_HOT") AppColors.positive else AppColors.neutral,
                    15.sp, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 199680, 0, 131026)
            // toInt truncates toward zero. For example, -12.7 becomes -12 and takes the first
            // branch, which adds no sign because the number already carries one. 5.3 becomes 5 and
            // takes the second branch, which prefixes "+". Exactly 0.0 shows "+0". A value of -0.4
            // is below zero but truncates to 0, so it shows 0 with no sign.
            val diffLabel = if (r.diffPercent < 0) "الفارق: ${r.diffPercent.toInt()}% عن السوق" else "الفارق: +${r.diffPercent.toInt()}% عن السوق"
            // The colour test uses the raw value, as the text branch does. A difference below zero
            // gets the positive colour, and zero or above gets the negative colour.
            TextKt.Text(diffLabel, null, if (r.diffPercent < 0) AppColors.positive else AppColors.negative,
                    12.sp, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 199680, 0, 131026)
            // This closes the row only. The two texts that follow go into the column, below the
            // row.
            composer.endNode()
            val format = first as NumberFormat
            // Both per-square-metre prices go through the NumberFormat passed in first, so they
            // share its grouping and decimal style.
            val userPxLabel = "سعرك للمتر: ${format.format(r.userPricePerSqm)} مقابل متوسط السوق: ${format.format(r.marketAvgPricePerSqm)}"
            TextKt.Text(userPxLabel, null, AppColors.mutedText, 11.sp, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
            // The 17 sp line height spaces the summary if it wraps over several lines.
            TextKt.Text(r.dealSummaryText, null, AppColors.bodyText, 12.sp, null, null, null, 0L,
                    null, null, 17.sp, 0, false, 0, 0, null, null, composer, 3456, 6, 130034)
            // This closes the outer column opened at the top, which returns the composer to the
            // caller's level.
            composer.endNode()
        }
        return Unit
    }

    /**
     * Dispatches on kind to one of the bodies listed on the class. Each branch casts composerArg
     * to Composer and changed to Number, and each runs its own skip check before emitting
     * anything. Branches that open layout nodes close them all before returning, innermost first.
     * The result is always Unit.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        // This is the row scope that kinds 3 and 4 use to give a child weight(1f) inside a row.
        val rowScope = RowScopeInstance.INSTANCE
        // rememberedValue returns this sentinel at a slot that has never been written. Each
        // remember-style block below compares against it by identity to detect the first
        // composition.
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                // This is the same skip test as in valuationCard, repeated at the start of every
                // branch.
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return Unit }
                val spacing = 6f
                // One spacing value sets both the vertical padding and the gap between icon and
                // text, so changing it moves both.
                val rowModifier = Modifier.padding(horizontal = 12f.dp, vertical = spacing.dp)
                val centerVertically = Alignment.CenterVertically
                val rowPolicy = RowPolicies.measurePolicy(Arrangement.spacedBy(spacing.dp), centerVertically, composer, 54)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(rowModifier)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeOps.applySetter(composer, NodeSetters.measurePolicy, rowPolicy)
                RuntimeOps.applySetter(composer, NodeSetters.localMap, localMap)
                val setKeyHash = NodeSetters.keyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeOps.applySetter(composer, NodeSetters.modifier, materialized)
                // The building icon is built once and cached for later calls.
                var icon: ImageVector? = OutlinedIcons.domain
                // A null cache means first use. The vector is then built on a 24 by 24 viewport
                // and stored, so later calls skip the path construction.
                if (icon == null) {
                    val builder = ImageVectorBuilder("Outlined.Domain", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = SolidColor(Color.Black)
                    val path = PathBuilder()
                    // The outer outline runs from (12,7) up to (12,3), left to (2,3), down 18 to
                    // (2,21), right 20 to (22,21), then up to (22,7) and back to the start. This
                    // gives a taller left block and a shorter right block.
                    path.moveTo(12.0f, 7.0f)
                    path.lineTo(12.0f, 3.0f)
                    path.lineTo(2.0f, 3.0f)
                    path.verticalLineToRelative(18.0f)
                    path.horizontalLineToRelative(20.0f)
                    path.lineTo(22.0f, 7.0f)
                    path.lineTo(12.0f, 7.0f)
                    path.close()
                    // Each subpath from here is a 2 by 2 square. The first column spans x 4 to 6
                    // and the second x 8 to 10. In each column the square tops sit at y 17, 13, 9
                    // and 5.
                    path.moveTo(6.0f, 19.0f)
                    path.lineTo(4.0f, 19.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    path.moveTo(6.0f, 15.0f)
                    path.lineTo(4.0f, 15.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    path.moveTo(6.0f, 11.0f)
                    path.lineTo(4.0f, 11.0f)
                    path.lineTo(4.0f, 9.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    path.moveTo(6.0f, 7.0f)
                    path.lineTo(4.0f, 7.0f)
                    path.lineTo(4.0f, 5.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    path.moveTo(10.0f, 19.0f)
                    path.lineTo(8.0f, 19.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    path.moveTo(10.0f, 15.0f)
                    path.lineTo(8.0f, 15.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    path.moveTo(10.0f, 11.0f)
                    path.lineTo(8.0f, 11.0f)
                    path.lineTo(8.0f, 9.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    path.moveTo(10.0f, 7.0f)
                    path.lineTo(8.0f, 7.0f)
                    path.lineTo(8.0f, 5.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    // This outlines the right block's inner area, spanning x 12 to 20 and y 9 to
                    // 19, with 2-unit steps along x 12 to 14 on its left side.
                    path.moveTo(20.0f, 19.0f)
                    path.horizontalLineToRelative(-8.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.lineTo(12.0f, 9.0f)
                    path.horizontalLineToRelative(8.0f)
                    path.verticalLineToRelative(10.0f)
                    path.close()
                    // Two more 2 by 2 squares sit at x 16 to 18: one spans y 11 to 13 and the
                    // other y 15 to 17.
                    path.moveTo(18.0f, 11.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.close()
                    path.moveTo(18.0f, 15.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.close()
                    // All subpaths are added together as a single path with one solid fill.
                    ImageVectorBuilder.addPath(builder, path.nodes, fill)
                    icon = builder.build()
                    OutlinedIcons.domain = icon
                }
                val iconTint = AppColors.positive
                // The 16 dp icon, tinted with the positive colour, comes before the text in the
                // row.
                IconKt.Icon(icon, null, Modifier.size(16f.dp), iconTint, composer, 3504, 0)
                val itemID = second as String
                val title = first as String
                // For example, title "Villa" and id "A12" show as "Villa • A12". Both arguments
                // must be Strings. The secondary constructor keeps two strings in their given
                // order.
                TextKt.Text("$title • $itemID", null, Color.White, 13.sp, null, FontWeight.Medium,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                // This closes the row opened at the top of this branch.
                composer.endNode()
                return Unit
            }

            1 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return Unit }
                val spacing = 4f
                // Horizontal padding is 7 dp. The vertical padding and the icon-to-label gap both
                // come from spacing, 4 dp.
                val rowModifier = Modifier.padding(horizontal = 7f.dp, vertical = spacing.dp)
                val centerVertically = Alignment.CenterVertically
                val rowPolicy = RowPolicies.measurePolicy(Arrangement.spacedBy(spacing.dp), centerVertically, composer, 54)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(rowModifier)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeOps.applySetter(composer, NodeSetters.measurePolicy, rowPolicy)
                RuntimeOps.applySetter(composer, NodeSetters.localMap, localMap)
                val setKeyHash = NodeSetters.keyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeOps.applySetter(composer, NodeSetters.modifier, materialized)
                // second must be an ImageVector and first the label String. Swapped arguments fail
                // here with ClassCastException.
                val icon = second as ImageVector
                val label = first as String
                val iconTint = AppColors.primary
                val iconModifier = Modifier.size(12f.dp)
                // The icon is 12 dp, in the primary colour, with no content description.
                IconKt.Icon(icon, null, iconModifier, iconTint, composer, 3504, 0)
                val colorKey = ColorSchemeKt.LocalColorScheme
                // Reading LocalColorScheme here ties this text to the nearest theme provider above
                // it.
                val labelColor = (composer.consume(colorKey) as ColorScheme).onSurfaceVariant
                // The label is 11 sp, coloured with the current scheme's onSurfaceVariant.
                TextKt.Text(label, null, labelColor, 11.sp, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3072, 0, 131058)
                composer.endNode()
                return Unit
            }

            // Kind 2 draws a rounded, bordered surface showing the country, with onClick attached
            // to the surface's modifier. It opens no node of its own, so it does not call
            // endNode().
            2 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return Unit }
                val countryCode = first as String
                val onClick = second as () -> Unit
                val shape = RoundedCornerShape(20f.dp)
                val colorKey = ColorSchemeKt.LocalColorScheme
                // Both the fill and the 0.8 dp border colour come from the same composition local:
                // surfaceVariant for the background and outlineVariant for the stroke.
                val bg = (composer.consume(colorKey) as ColorScheme).surfaceVariant
                val border = BorderStroke(0.8f.dp, (composer.consume(colorKey) as ColorScheme).outlineVariant)
                // The padding comes before clickable in the modifier chain. That places the 10 dp
                // start gap outside the clickable area, so taps there do not call onClick.
                val mod = Modifier.padding(start = 10f.dp)
                // The surface content is a remembered composable lambda with a fixed key, built
                // around the country code.
                SurfaceKt.Surface(mod.clickable(onClick = onClick), shape, bg, 0L, 0.0f, 0.0f,
                        border, ComposableLambdaKt.rememberComposableLambda(-185993917, ComposableContentLambda(0, countryCode), composer),
                        composer, 12582912, 56)
                return Unit
            }

            3 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return Unit }
                // This column has 16 dp padding and 10 dp gaps. Its children are a heading, then a
                // row holding the code field and the button.
                val columnModifier = Modifier.padding(16f.dp)
                val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.spacedBy(10f.dp), Alignment.Start, composer, 6)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(columnModifier)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeSetters.measurePolicy
                RuntimeOps.applySetter(composer, setPolicy, columnPolicy)
                val setLocals = NodeSetters.localMap
                RuntimeOps.applySetter(composer, setLocals, localMap)
                val setKeyHash = NodeSetters.keyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.modifier
                RuntimeOps.applySetter(composer, setModifier, materialized)
                val colorKey = ColorSchemeKt.LocalColorScheme
                // The heading takes its onSurface colour from the current colour scheme.
                TextKt.Text("فتح غرفة صفقة بكود المتابعة:", null, (composer.consume(colorKey) as ColorScheme).onSurface,
                        13.sp, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 199686, 0, 131026)
                val rowModifier = Modifier.fillMaxWidth(1.0f)
                // The row fills the width with 8 dp gaps. Its children are the weighted field and
                // then the button.
                val rowPolicy = RowPolicies.measurePolicy(Arrangement.spacedBy(8f.dp), Alignment.CenterVertically, composer, 54)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocalMap = composer.currentCompositionLocalMap
                val rowMaterialized = composer.materialize(rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeOps.applySetter(composer, setPolicy, rowPolicy)
                RuntimeOps.applySetter(composer, setLocals, rowLocalMap)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    ComposeHelpers.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                RuntimeOps.applySetter(composer, setModifier, rowMaterialized)
                val codeState = second as MutableState<Any?>
                // The state must hold a String. Any other value, including null, makes this cast
                // throw. The value is read again on each recomposition.
                val code = codeState.value as String
                // weight(1f) gives the field all the width left after the button is measured. A
                // longer button label therefore narrows the field instead of widening the row.
                val fieldModifier = with(rowScope) { Modifier.weight(1.0f) }
                val cornerRadius = 12f
                val fieldShape = RoundedCornerShape(cornerRadius.dp)
                // The value-change lambda is created only on the first composition, with no keys.
                // If a different MutableState arrives later, it is not picked up here.
                composer.startReplaceGroup(-160630802)
                var rememberedChange = composer.rememberedValue()
                if (rememberedChange === empty) {
                    rememberedChange = StateSetterLambda(codeState, 5)
                    composer.updateRememberedValue(rememberedChange)
                }
                val onValueChange = rememberedChange as (String) -> Unit
                composer.endReplaceGroup()
                // The field shows the state's current text and reports edits through the
                // remembered callback. It shares cornerRadius with the button, so both keep 12 dp
                // corners.
                OutlinedTextFieldKt.OutlinedTextField(code, onValueChange, fieldModifier, false, false, null, null,
                        GarviZoSingletons.codeFieldLabel, null, null, null, null, null, false, null, null, null, true, 0,
                        0, null, fieldShape, null, composer, 12582960, 12582912, 0, 6160248)
                composer.startReplaceGroup(-160616977)
                val context = first as Context
                // Only context is a key here. The action keeps the MutableState it was built with
                // until the context changes.
                val contextChanged = composer.changed(context)
                var rememberedLaunch = composer.rememberedValue()
                // Recreate the click action only when the context changes.
                if (contextChanged || rememberedLaunch === empty) {
                    // The action is built from both the context and the code state.
                    rememberedLaunch = ContextActionLambda(1, context, codeState)
                    composer.updateRememberedValue(rememberedLaunch)
                }
                val launch = rememberedLaunch as () -> Unit
                composer.endReplaceGroup()
                val buttonShape = RoundedCornerShape(cornerRadius.dp)
                // This primary-coloured button with 12 dp corners calls the remembered launch
                // action when tapped.
                ButtonKt.Button(launch, null, false, buttonShape,
                        ButtonDefaults.buttonColors(AppColors.primary, 0L, composer, 14), null, null, null, null,
                        GarviZoSingletons.openRoomButtonContent, composer, 805306368, 486)
                // The first endNode() closes the field row and the second closes the outer column.
                // This order must mirror the order the nodes were opened in.
                composer.endNode()
                composer.endNode()
                return Unit
            }

            4 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return Unit }
                // The outer row has 14 dp padding. With SpaceBetween and a weighted column, the
                // column takes the free width and the button sits at the far end.
                val rowModifier = Modifier.padding(14f.dp)
                val rowPolicy = RowPolicies.measurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(rowModifier)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeSetters.measurePolicy
                RuntimeOps.applySetter(composer, setPolicy, rowPolicy)
                val setLocals = NodeSetters.localMap
                RuntimeOps.applySetter(composer, setLocals, localMap)
                val setKeyHash = NodeSetters.keyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.modifier
                RuntimeOps.applySetter(composer, setModifier, materialized)
                // The weighted text column takes the width left after the button, so long titles
                // wrap instead of pushing the button out.
                val columnModifier = with(rowScope) { Modifier.weight(1.0f) }
                val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.spacedBy(4f.dp), Alignment.Start, composer, 6)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocalMap = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(columnModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeOps.applySetter(composer, setPolicy, columnPolicy)
                RuntimeOps.applySetter(composer, setLocals, columnLocalMap)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    ComposeHelpers.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                RuntimeOps.applySetter(composer, setModifier, columnMaterialized)
                val room = first as DealRoom
                val colorKey = ColorSchemeKt.LocalColorScheme
                TextKt.Text(room.title, null, (composer.consume(colorKey) as ColorScheme).onSurface, 13.sp,
                        null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0,
                        131026)
                // take(8) keeps at most the first 8 characters. For example, id "abcdef123456"
                // shows as "abcdef12". A 5-character id shows whole, and an empty id leaves
                // nothing after "#".
                val shortId = room.id.take(8)
                // The price is joined in by plain string concatenation. No NumberFormat is applied
                // here, unlike kinds 6 and 8.
                TextKt.Text("السعر: " + room.price + " • غرفة #" + shortId, null, AppColors.positive,
                        11.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3456, 0, 131058)
                // This closes the text column, so the button that follows becomes the row's second
                // child.
                composer.endNode()
                composer.startReplaceGroup(78997535)
                val roomChanged = composer.changedInstance(room)
                val context = second as Context
                // `or` does not short-circuit, so composer.changed(context) runs even when the
                // room has already changed. Each changed call moves through the composer's slots,
                // so both calls must run on every pass to keep later reads at the same positions.
                val inputsChanged = roomChanged or composer.changed(context)
                var rememberedOpen = composer.rememberedValue()
                if (inputsChanged || rememberedOpen === empty) {
                    // The open action is rebuilt when the room is a different instance or the
                    // context compares unequal. Otherwise the remembered action is kept.
                    rememberedOpen = GarviZoAction(room, context, 1)
                    composer.updateRememberedValue(rememberedOpen)
                }
                val onOpen = rememberedOpen as () -> Unit
                composer.endReplaceGroup()
                ButtonKt.Button(onOpen, null, false, RoundedCornerShape(10f.dp),
                        ButtonDefaults.buttonColors(AppColors.primary, 0L, composer, 14), null, null, null, null,
                        GarviZoSingletons.roomButtonContent, composer, 805306368, 486)
                composer.endNode()
                return Unit
            }

            5 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return Unit }
                val columnModifier = Modifier.padding(16f.dp)
                val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.spacedBy(10f.dp), Alignment.Start, composer, 6)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(columnModifier)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeSetters.measurePolicy
                RuntimeOps.applySetter(composer, setPolicy, columnPolicy)
                val setLocals = NodeSetters.localMap
                RuntimeOps.applySetter(composer, setLocals, localMap)
                val setKeyHash = NodeSetters.keyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.modifier
                RuntimeOps.applySetter(composer, setModifier, materialized)
                val centerVertically = Alignment.CenterVertically
                val headerModifier = Modifier.fillMaxWidth(1.0f)
                // SpaceBetween pushes the title group to one end of the header and the badge to
                // the other.
                val headerPolicy = RowPolicies.measurePolicy(Arrangement.SpaceBetween, centerVertically, composer, 54)
                val headerKeyHash = composer.compoundKeyHash
                val headerLocalMap = composer.currentCompositionLocalMap
                val headerMaterialized = composer.materialize(headerModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeOps.applySetter(composer, setPolicy, headerPolicy)
                RuntimeOps.applySetter(composer, setLocals, headerLocalMap)
                if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                    ComposeHelpers.applyKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
                }
                RuntimeOps.applySetter(composer, setModifier, headerMaterialized)
                val gap = 8f
                val titlePolicy = RowPolicies.measurePolicy(Arrangement.spacedBy(gap.dp), centerVertically, composer, 54)
                val titleKeyHash = composer.compoundKeyHash
                val titleLocalMap = composer.currentCompositionLocalMap
                // The title row uses the bare Modifier, so it is only as wide as its icon and
                // heading. The header's SpaceBetween then places the badge at the opposite end.
                val titleMaterialized = composer.materialize(Modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeOps.applySetter(composer, setPolicy, titlePolicy)
                RuntimeOps.applySetter(composer, setLocals, titleLocalMap)
                if (composer.inserting || composer.rememberedValue() != titleKeyHash) {
                    ComposeHelpers.applyKeyHash(titleKeyHash, composer, titleKeyHash, setKeyHash)
                }
                RuntimeOps.applySetter(composer, setModifier, titleMaterialized)
                val icon = IconCache.inspectionIcon()
                val accent = AppColors.primary
                IconKt.Icon(icon, null, null, accent, composer, 3120, 4)
                // The heading takes the theme's titleMedium as its style. Its colour and Medium
                // weight are passed explicitly alongside it.
                val headingStyle = (composer.consume(TypographyKt.LocalTypography) as Typography).titleMedium
                val colorKey = ColorSchemeKt.LocalColorScheme
                TextKt.Text("معاينة عقارية حية ومسجلة 📹", null, (composer.consume(colorKey) as ColorScheme).onSurface, 0L,
                        null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composer,
                        196614, 0, 65498)
                // This closes the title row, so the badge surface becomes the header's second
                // child.
                composer.endNode()
                SurfaceKt.Surface(null, RoundedCornerShape(gap.dp), AppColors.badgeBackground, 0L, 0.0f, 0.0f, null,
                        InspectionSingletons.badgeContent, composer, 12583296, 121)
                // This closes the header row. The description and the button that follow go into
                // the outer column.
                composer.endNode()
                // The long description uses an 18 sp line height because it wraps over several
                // lines.
                TextKt.Text("احضر جولة فيديو حية بالصوت والصورة والدردشة المباشرة داخل العقار مع حفظ تسجيل الجلسة في خوادم منصة مثال كمرجع رسمي.",
                        null, (composer.consume(colorKey) as ColorScheme).onSurfaceVariant, 12.sp, null, null, null,
                        0L, null, null, 18.sp, 0, false, 0, 0, null, null, composer, 3078, 6, 130034)
                composer.startReplaceGroup(888017557)
                val item = first as ListingItem
                // This check compares by equality, not identity. A listing item equal to the
                // previous one keeps the remembered action even if it is a new instance.
                val itemChanged = composer.changed(item)
                val context = second as Context
                // As in kind 4, both checks run on every pass because `or` evaluates both sides.
                val inputsChanged = itemChanged or composer.changed(context)
                var rememberedBook = composer.rememberedValue()
                if (inputsChanged || rememberedBook === empty) {
                    rememberedBook = ListingActionLambda(context, item)
                    composer.updateRememberedValue(rememberedBook)
                }
                val onBook = rememberedBook as () -> Unit
                composer.endReplaceGroup()
                // The button fills the column's width at a fixed 46 dp height.
                val buttonModifier = Modifier.fillMaxWidth(1.0f).height(46f.dp)
                val buttonShape = RoundedCornerShape(12f.dp)
                // The button uses the accent colour for its container and white for its content.
                ButtonKt.Button(onBook, buttonModifier, false, buttonShape,
                        ButtonDefaults.buttonColors(accent, Color.White, composer, 12), null, null, null, null,
                        InspectionSingletons.bookButtonContent, composer, 805306416, 484)
                composer.endNode()
                return Unit
            }

            6 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return Unit }
                val columnModifier = Modifier.padding(10f.dp)
                // This column uses Arrangement.Top with no extra spacing and 10 dp padding. It
                // holds the price, then the optional price per square metre.
                val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(columnModifier)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeOps.applySetter(composer, NodeSetters.measurePolicy, columnPolicy)
                RuntimeOps.applySetter(composer, NodeSetters.localMap, localMap)
                val setKeyHash = NodeSetters.keyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeOps.applySetter(composer, NodeSetters.modifier, materialized)
                val item = first as ListingItem
                val format = second as NumberFormat
                // A null price shows the fallback text instead of a number. A non-null price is
                // formatted as a Double and followed by a space and the currency, or by the
                // default currency literal when currency is null. For example, price 2500000 with
                // a grouping formatter gives the grouped number, then the currency.
                val priceTxt = item.price?.let { "${format.format(it.toDouble())} ${item.currency ?: "ج.م"}" } ?: "عند التواصل"
                TextKt.Text(priceTxt, null, AppColors.positive, 14.sp, null, FontWeight.Bold, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                val pricePerSqm = item.pricePerSqm
                // The replace group wraps the conditional text, so the slot layout stays
                // consistent whether pricePerSqm is null or not. When it switches between the two,
                // only this group is replaced.
                composer.startReplaceGroup(1407105423)
                if (pricePerSqm != null) {
                    // This suffix always uses the fixed currency literal, not item.currency.
                    TextKt.Text("${format.format(pricePerSqm.toDouble())} ج.م / م²", null, AppColors.neutral,
                            11.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            3456, 0, 131058)
                }
                composer.endReplaceGroup()
                composer.endNode()
                return Unit
            }

            7 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return Unit }
                val columnModifier = Modifier.padding(16f.dp)
                val centerHorizontally = Alignment.CenterHorizontally
                // Children are centred horizontally, 8 dp apart.
                val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.spacedBy(8f.dp), centerHorizontally, composer, 54)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(columnModifier)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeOps.applySetter(composer, NodeSetters.measurePolicy, columnPolicy)
                RuntimeOps.applySetter(composer, NodeSetters.localMap, localMap)
                val setKeyHash = NodeSetters.keyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeOps.applySetter(composer, NodeSetters.modifier, materialized)
                // One colour serves both the error message and the retry button's container.
                val errorColor = AppColors.negative
                val message = first as String
                TextKt.Text(message, null, errorColor, 13.sp, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3456, 0, 131058)
                composer.startReplaceGroup(-1338874500)
                val vm = second as FeedViewModel
                // The reload action is rebuilt only when the view model compares unequal to the
                // previous one.
                val vmChanged = composer.changed(vm)
                var rememberedReload = composer.rememberedValue()
                if (vmChanged || rememberedReload === empty) {
                    rememberedReload = FeedAction(vm, 9)
                    composer.updateRememberedValue(rememberedReload)
                }
                val onReload = rememberedReload as () -> Unit
                composer.endReplaceGroup()
                ButtonKt.Button(onReload, null, false, null, ButtonDefaults.buttonColors(errorColor, 0L, composer, 14),
                        null, null, null, null, FeedSingletons.retryButtonContent, composer, 805306368, 494)
                composer.endNode()
                return Unit
            }

            // Kind 8 lives in its own method, which applies the same argument casts and skip check
            // itself.
            8 -> return valuationCard(composerArg, changed)

            9 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return Unit }
                // Kind 9 opens no layout node. The button goes straight into the caller's layout,
                // so this branch has no endNode.
                composer.startReplaceGroup(-709914555)
                val fn = first as () -> Unit
                // Only the callback is a key. The MutableState in second is captured when the
                // action is built and is not compared on later passes.
                val fnChanged = composer.changedInstance(fn)
                var rememberedClick = composer.rememberedValue()
                if (fnChanged || rememberedClick === empty) {
                    rememberedClick = ConfirmAction(fn, second as MutableState<Any?>, 1)
                    composer.updateRememberedValue(rememberedClick)
                }
                val onClick = rememberedClick as () -> Unit
                composer.endReplaceGroup()
                ButtonKt.Button(onClick, null, false, null, ButtonDefaults.buttonColors(AppColors.primary, 0L, composer, 14),
                        null, null, null, null, ConfirmSingletons.buttonContent, composer, 805306368, 494)
                return Unit
            }

            10 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return Unit }
                // first must be a ColorScheme and second composable content. Both are handed to
                // MaterialTheme together with the app typography.
                val typography = AppTypography.typography
                val content = second as @Composable () -> Unit
                MaterialThemeKt.MaterialTheme(first as ColorScheme, null, typography, content, composer, 384)
                return Unit
            }

            else -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return Unit }
                // Both preference states sit inside this one group: the dark-theme state at the
                // first slot and the easy-mode state at the next.
                composer.startReplaceGroup(-746348852)
                var rememberedDark = composer.rememberedValue()
                // With structural equality, writing a Boolean equal to the current one does not
                // notify readers.
                val policy = structuralEqualityPolicy<Any?>()
                val prefs = first as SharedPreferences
                if (rememberedDark === empty) {
                    // prefs is read only while the slot is still empty, and a missing key defaults
                    // to true. After that the remembered state is kept, so later changes to the
                    // stored value made elsewhere do not reach it.
                    rememberedDark = mutableStateOf(prefs.getBoolean("is_dark_theme", true), policy)
                    composer.updateRememberedValue(rememberedDark)
                }
                val isDarkTheme = rememberedDark as MutableState<Any?>
                // The result is compared with the same empty sentinel, so the easy-mode state is
                // created once, and a missing key defaults to false.
                var rememberedEasy = ComposeHelpers.nextGroupValue(composer, false, -746344788)
                if (rememberedEasy === empty) {
                    rememberedEasy = mutableStateOf(prefs.getBoolean("is_easy_mode", false), policy)
                    composer.updateRememberedValue(rememberedEasy)
                }
                val isEasyMode = rememberedEasy as MutableState<Any?>
                composer.endReplaceGroup()
                // Reading both values during composition subscribes this body to the two states.
                // Writing either one recomposes it, which passes new flags to the theme.
                val darkTheme = isDarkTheme.value as Boolean
                val easyMode = isEasyMode.value as Boolean
                composer.startReplaceGroup(-746337024)
                // The theme toggle is rebuilt only when prefs compares unequal. Each rebuild still
                // receives the same remembered isDarkTheme state.
                val prefsChangedForTheme = composer.changed(prefs)
                var rememberedThemeToggle = composer.rememberedValue()
                if (prefsChangedForTheme || rememberedThemeToggle === empty) {
                    rememberedThemeToggle = PreferenceToggle(prefs, isDarkTheme, 0)
                    composer.updateRememberedValue(rememberedThemeToggle)
                }
                val onThemeChangeLambda = rememberedThemeToggle as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(-746331108)
                // The second toggle has its own group and its own changed check, so each toggle
                // keeps separate slots.
                val prefsChangedForEasyMode = composer.changed(prefs)
                var rememberedEasyToggle = composer.rememberedValue()
                if (prefsChangedForEasyMode || rememberedEasyToggle === empty) {
                    rememberedEasyToggle = PreferenceToggle(prefs, isEasyMode, 1)
                    composer.updateRememberedValue(rememberedEasyToggle)
                }
                val onEasyModeChangeLambda = rememberedEasyToggle as () -> Unit
                composer.endReplaceGroup()
                // The theme receives the current flags, both toggle callbacks and content built
                // from second cast to MainActivity. If second is not a MainActivity, that cast
                // throws here, after both states and callbacks have been remembered.
                AppTheme.theme(darkTheme, easyMode, onThemeChangeLambda, onEasyModeChangeLambda,
                        ComposableLambdaKt.rememberComposableLambda(-569408983, ComposableContentLambda(3, second as MainActivity), composer),
                        composer, 24576)
                return Unit
            }
        }
    }
}
