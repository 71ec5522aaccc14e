// Composer.consume and compoundKeyHash (read below) are internal Compose API.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.garvizo.ui

import helpers.ComposeHelpers
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CompareArrows
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.feed.FeedViewModel
import app.insights.InsightsUiState
import app.ui.listing.DealContentLambda
import deals.ActiveDeal
import java.text.NumberFormat
import pro.zaldetra.app.MainActivity
import pro.zaldetra.app.SharedTextConsumedAction
import pro.zaldetra.app.data.model.MarketPulseResponse
import theme.AppColors
import J.ColorSchemeKt
import J.SurfaceKt
import layout.RowPolicies
import layout.ColumnPolicies

/**
 * Holds one body per caseIndex value, and invoke picks one at each call. captured1 and captured2
 * carry that body's inputs, and their types change with caseIndex. Branch 0 expects Context and
 * MutableState. Branch 1 expects a () -> Unit and ActiveDeal. Branch 2 expects String and
 * FeedViewModel. Branch 3 expects NumberFormat and MarketPulseResponse. Branch 4 expects
 * NumberFormat and MutableState. Any other index expects NavHostController and MainActivity. A
 * mismatched pair fails with ClassCastException at the first cast in that branch.
 */
class ValuationContentLambda(
    val caseIndex: Int,
    val captured1: Any?,
    val captured2: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Fixes caseIndex at 4 and swaps the argument order. The NumberFormat becomes captured1 and
     * the state becomes captured2, which is what branch 4 casts them to.
     */
    constructor(
        state: MutableState<*>,
        value: NumberFormat,
    ) : this(4, value, state)

    /**
     * p1 is always cast to Composer. p2 is cast to Number for the change flags in every branch
     * except 4. p0 is read only by the else branch, as PaddingValues.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
    ) {
        // Any caseIndex outside 0 to 4 falls to the else branch, so a negative index or 5 runs the
        // navigation host body.
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                // The flags arrive boxed as Any?, so they are cast to Number and converted to Int
                // before the bit tests.
                val flags = (p2 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping
                if ((flags and 0x11) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // The card uses an 18 dp corner radius with no padding of its own, so it spans the
                // caller's full width.
                val shape = RoundedCornerShape(18.dp)
                val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
                // consume is called twice on the same LocalColorScheme: once for the surface fill
                // here and once for the outlineVariant border on the next line.
                val containerColor = composer.consume(colorSchemeLocal).surface
                val border = BorderStroke(1.dp, composer.consume(colorSchemeLocal).outlineVariant)
                val cardModifier = Modifier.fillMaxWidth(1.0f)
                // These casts run only after the skip check, so a skipped recomposition never
                // touches captured1 or captured2.
                val ctx = captured1 as Context
                val state = captured2 as MutableState<*>
                // The card body comes from DealContentLambda case 3, built from the same Context
                // and state. rememberComposableLambda keeps it across recompositions of this
                // composer.
                SurfaceKt.Surface(
                    cardModifier, shape, containerColor, 0L, 0.0f, 0.0f, border,
                    V.ComposableLambdaKt.rememberComposableLambda(205064194, DealContentLambda(3, ctx, state), composer), composer,
                    12582918, 56,
                )
            }

            1 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if ((flags and 0x11) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Shares the 18 dp shape and surface color with branch 0. It differs in the accent
                // border at 35% alpha and in the outer padding.
                val shape = RoundedCornerShape(18.dp)
                val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
                val containerColor = composer.consume(colorSchemeLocal).surface
                val border = BorderStroke(1.dp, AppColors.accent.copy(alpha = 0.35f))
                // Horizontal padding of 16 dp and top padding of 10 dp are applied before
                // clickable. The padded margin therefore lies outside the click area, while the
                // card itself stays clickable.
                val paddedModifier = Modifier.fillMaxWidth(1.0f)
                    .padding(horizontal = 16.dp)
                    .padding(top = 10.dp)
                // Card is clickable through the captured callback
                val clickableModifier = paddedModifier.clickable(
                    onClick = captured1 as () -> Unit,
                )
                // The deal is passed to dealCardContent with the fixed argument 3, and the result
                // becomes the card's remembered body.
                val item = captured2 as ActiveDeal
                SurfaceKt.Surface(
                    clickableModifier, shape, containerColor, 0L, 0.0f, 0.0f, border,
                    V.ComposableLambdaKt.rememberComposableLambda(-1101776172, dealCardContent(item, 3), composer), composer,
                    14155776, 56,
                )
            }

            2 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if ((flags and 0x11) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // One 16f value sets both the horizontal padding and the corner radius. Changing
                // spacing moves both together.
                val fullWidth = Modifier.fillMaxWidth(1.0f)
                val spacing = 16f
                val paddedModifier = fullWidth.padding(horizontal = spacing.dp)
                val shape = RoundedCornerShape(spacing.dp)
                // The error container fill and the negative-colored border at 50% alpha give this
                // card an error look, unlike the surface cards in branches 0 and 1.
                val containerColor = AppColors.errorContainer
                val border = BorderStroke(1.dp, AppColors.negative.copy(alpha = 0.5f))
                // The message and view model are handed on to DealContentLambda case 7, which
                // builds the card body.
                val viewModel = captured2 as FeedViewModel
                val message = captured1 as String
                SurfaceKt.Surface(
                    paddedModifier, shape, containerColor, 0L, 0.0f, 0.0f, border,
                    V.ComposableLambdaKt.rememberComposableLambda(-86939510, DealContentLambda(7, message, viewModel), composer), composer,
                    14156166, 56,
                )
            }

            3 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                if ((flags and 0x11) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Column holding two rows of market statistics
                val columnModifier = Modifier.padding(horizontal = 16.dp)
                val spacing = 10f
                // The column stacks its two rows 10 dp apart and aligns them to the start edge.
                // The 10 dp value comes from spacing and is reused for the gap between tiles in
                // each row.
                val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.spacedBy(spacing.dp), Alignment.Start, composer, 6)
                // The key hash, the composition locals and the materialized modifier are read
                // before startReusableNode. They are written to the node through the setters once
                // it exists.
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val materializedColumn = composer.materialize(columnModifier)
                val nodeFactory = node.NodeSetters.factory
                // Each of the column, first row and second row starts this way, and each is
                // matched by one composer.endNode(). The first row's closes after its two cells;
                // the second row's and the column's come last. Dropping or reordering one breaks
                // the nesting.
                composer.startReusableNode()
                // On the first composition a new node is created from the shared factory.
                // Afterwards the existing node is reused and only its properties are set again.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = node.NodeSetters.measurePolicy
                // The measure policy, locals, key hash and modifier go on in this order. The same
                // order repeats for both rows below.
                runtime.RuntimeOps.applySetter(composer, setMeasurePolicy, columnPolicy)
                val setLocals = node.NodeSetters.localMap
                runtime.RuntimeOps.applySetter(composer, setLocals, columnLocals)
                val setHash = node.NodeSetters.keyHash
                // The update runs when inserting is true or when the stored value differs from the
                // captured hash, so an unchanged hash skips it.
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    // The hash is passed both as the value to store and as the value to apply, so
                    // the next comparison in the condition above sees it.
                    ComposeHelpers.applyKeyHash(columnHash, composer, columnHash, setHash)
                }
                val setModifier = node.NodeSetters.modifier
                runtime.RuntimeOps.applySetter(composer, setModifier, materializedColumn)

                // First row: average price and buyer demand
                val firstRowModifier = Modifier.fillMaxWidth(1.0f)
                // Both rows use Alignment.Top. Tiles of different heights therefore line up at
                // their tops, not their centers.
                val rowArrangement = Arrangement.spacedBy(spacing.dp)
                val topAlignment = Alignment.Top
                // The row policy is built with the same 10 dp gap as the column, so the horizontal
                // and vertical gaps between tiles match.
                val firstRowPolicy = RowPolicies.measurePolicy(rowArrangement, topAlignment, composer, 6)
                val firstRowHash = composer.compoundKeyHash
                val firstRowLocals = composer.currentCompositionLocalMap
                val materializedFirstRow = composer.materialize(firstRowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // These are the same four setters used for the column, applied here to the first
                // row node.
                runtime.RuntimeOps.applySetter(composer, setMeasurePolicy, firstRowPolicy)
                runtime.RuntimeOps.applySetter(composer, setLocals, firstRowLocals)
                if (composer.inserting || composer.rememberedValue() != firstRowHash) {
                    ComposeHelpers.applyKeyHash(firstRowHash, composer, firstRowHash, setHash)
                }
                runtime.RuntimeOps.applySetter(composer, setModifier, materializedFirstRow)
                // The row scope supplies weight(1f) for each tile. With two tiles of equal weight,
                // each row splits its width in half after the 10 dp gap.
                val rowScope = t.RowScopeInstance.INSTANCE
                val pulseData = captured2 as MarketPulseResponse
                val avgPricePerSqm = pulseData.avgPricePerSqm
                // The formatted price and the currency are joined with a single space. For
                // example, a format of "12,500" and a currency of "ABC" give "12,500 ABC".
                val priceText = "${(captured1 as NumberFormat).format(avgPricePerSqm)} ${pulseData.currency}"
                // The icon is read from a static field. It is built only while that field is null,
                // and the result is written back, so later compositions reuse the same
                // ImageVector.
                var straightenIcon = a.StraightenKt._straighten
                if (straightenIcon == null) {
                    // The size is 24 dp and the viewport is 24 units, so every path coordinate
                    // below maps one unit to one dp.
                    val builder = ImageVector.Builder("Outlined.Straighten", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
                    val fill = SolidColor(Color.Black)
                    val path = PathBuilder()
                    path.moveTo(21.0f, 6.0f)
                    path.lineTo(3.0f, 6.0f)
                    path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.verticalLineToRelative(8.0f)
                    path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.horizontalLineToRelative(18.0f)
                    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.lineTo(23.0f, 8.0f)
                    path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.close()
                    path.moveTo(21.0f, 16.0f)
                    path.lineTo(3.0f, 16.0f)
                    path.lineTo(3.0f, 8.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(4.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.lineTo(7.0f, 8.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(4.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.lineTo(11.0f, 8.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(4.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.lineTo(15.0f, 8.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(4.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.lineTo(19.0f, 8.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(8.0f)
                    path.close()
                    // The path gets a solid black fill. All four tiles in this branch receive
                    // their color as a separate argument.
                    builder.addPath(pathData = path.nodes, fill = fill)
                    straightenIcon = builder.build()
                    a.StraightenKt._straighten = straightenIcon
                }
                // The first tile shows the price text with the Price color. Its label is the fixed
                // escaped string passed as the first argument.
                AppComposables.marketStatTile(
                    "\u0645\u062a\u0648\u0633\u0637 \u0633\u0639\u0631 \u0627\u0644\u0645\u062a\u0631",
                    priceText, straightenIcon, AppColors.Price, with(rowScope) { Modifier.weight(1.0f) }, composer, 3078,
                )
                // toInt() drops any fraction, so a score of 73.9 is shown as "73/100".
                val demandText = "${pulseData.buyerDemandScore.toInt()}/100"
                // Uses the same lazy build-and-cache pattern as the straighten icon above, with a
                // different static field.
                var fireIcon = M1.LocalFireDepartmentKt._localFireDepartment
                if (fireIcon == null) {
                    val builder = ImageVector.Builder("Outlined.LocalFireDepartment", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
                    val fill = SolidColor(Color.Black)
                    val path = PathBuilder()
                    path.moveTo(16.0f, 6.0f)
                    path.lineToRelative(-0.44f, 0.55f)
                    path.curveToRelative(-0.42f, 0.52f, -0.98f, 0.75f, -1.54f, 0.75f)
                    path.curveTo(13.0f, 7.3f, 12.0f, 6.52f, 12.0f, 5.3f)
                    path.verticalLineTo(2.0f)
                    path.curveToRelative(0.0f, 0.0f, -8.0f, 4.0f, -8.0f, 11.0f)
                    path.curveToRelative(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f)
                    path.reflectiveCurveToRelative(8.0f, -3.58f, 8.0f, -8.0f)
                    path.curveTo(20.0f, 10.04f, 18.39f, 7.38f, 16.0f, 6.0f)
                    path.close()
                    path.moveTo(12.0f, 19.0f)
                    path.curveToRelative(-1.1f, 0.0f, -2.0f, -0.87f, -2.0f, -1.94f)
                    path.curveToRelative(0.0f, -0.51f, 0.2f, -0.99f, 0.58f, -1.36f)
                    path.lineToRelative(1.42f, -1.4f)
                    path.lineToRelative(1.43f, 1.4f)
                    path.curveTo(13.8f, 16.07f, 14.0f, 16.55f, 14.0f, 17.06f)
                    path.curveTo(14.0f, 18.13f, 13.1f, 19.0f, 12.0f, 19.0f)
                    path.close()
                    path.moveTo(15.96f, 17.5f)
                    path.lineTo(15.96f, 17.5f)
                    path.curveToRelative(0.04f, -0.36f, 0.22f, -1.89f, -1.13f, -3.22f)
                    path.lineToRelative(0.0f, 0.0f)
                    path.lineTo(12.0f, 11.5f)
                    path.lineToRelative(-2.83f, 2.78f)
                    path.lineToRelative(0.0f, 0.0f)
                    path.curveToRelative(-1.36f, 1.34f, -1.17f, 2.88f, -1.13f, 3.22f)
                    path.curveTo(6.79f, 16.4f, 6.0f, 14.79f, 6.0f, 13.0f)
                    path.curveToRelative(0.0f, -3.16f, 2.13f, -5.65f, 4.03f, -7.25f)
                    path.curveToRelative(0.23f, 1.99f, 1.93f, 3.55f, 3.99f, 3.55f)
                    path.curveToRelative(0.78f, 0.0f, 1.54f, -0.23f, 2.18f, -0.66f)
                    path.curveTo(17.34f, 9.78f, 18.0f, 11.35f, 18.0f, 13.0f)
                    path.curveTo(18.0f, 14.79f, 17.21f, 16.4f, 15.96f, 17.5f)
                    path.close()
                    builder.addPath(pathData = path.nodes, fill = fill)
                    fireIcon = builder.build()
                    M1.LocalFireDepartmentKt._localFireDepartment = fireIcon
                }
                // The demand tile uses the negative color for both its value and its icon accent
                // argument.
                AppComposables.marketStatTile(
                    "\u0645\u0624\u0634\u0631 \u0637\u0644\u0628 \u0627\u0644\u0645\u0634\u062a\u0631\u064a\u0646",
                    demandText, fireIcon, AppColors.negative, with(rowScope) { Modifier.weight(1.0f) }, composer, 3078,
                )
                // Closes the first row, so the next node is created as a sibling of the first row
                // inside the column.
                composer.endNode()

                // Second row: top growth district and offers versus requests
                val secondRowModifier = Modifier.fillMaxWidth(1.0f)
                // The second row is built exactly like the first, with the same gap and top
                // alignment. Only its own hash, locals and materialized modifier are captured
                // fresh.
                val secondRowPolicy = RowPolicies.measurePolicy(Arrangement.spacedBy(spacing.dp), topAlignment, composer, 6)
                val secondRowHash = composer.compoundKeyHash
                val secondRowLocals = composer.currentCompositionLocalMap
                val materializedSecondRow = composer.materialize(secondRowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                runtime.RuntimeOps.applySetter(composer, setMeasurePolicy, secondRowPolicy)
                runtime.RuntimeOps.applySetter(composer, setLocals, secondRowLocals)
                if (composer.inserting || composer.rememberedValue() != secondRowHash) {
                    ComposeHelpers.applyKeyHash(secondRowHash, composer, secondRowHash, setHash)
                }
                runtime.RuntimeOps.applySetter(composer, setModifier, materializedSecondRow)
                val highestGrowthDistrict = pulseData.highestGrowthDistrict
                // A fixed label takes the district's place whenever isBlank() returns true for it.
                // Otherwise the district is shown unchanged.
                val districtText = if (highestGrowthDistrict.isBlank())
                    "\u0627\u0644\u062a\u062c\u0645\u0639 \u0627\u0644\u062e\u0627\u0645\u0633"
                else
                    highestGrowthDistrict
                // Uses the lazy cache pattern again. Only this icon is stored in
                // M1.AutoGraphKt._autoGraph.
                var autoGraphIcon = M1.AutoGraphKt._autoGraph
                if (autoGraphIcon == null) {
                    val builder = ImageVector.Builder("Outlined.AutoGraph", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
                    val fill = SolidColor(Color.Black)
                    val path = PathBuilder()
                    path.moveTo(14.06f, 9.94f)
                    path.lineTo(12.0f, 9.0f)
                    path.lineToRelative(2.06f, -0.94f)
                    path.lineTo(15.0f, 6.0f)
                    path.lineToRelative(0.94f, 2.06f)
                    path.lineTo(18.0f, 9.0f)
                    path.lineToRelative(-2.06f, 0.94f)
                    path.lineTo(15.0f, 12.0f)
                    path.lineTo(14.06f, 9.94f)
                    path.close()
                    path.moveTo(4.0f, 14.0f)
                    path.lineToRelative(0.94f, -2.06f)
                    path.lineTo(7.0f, 11.0f)
                    path.lineToRelative(-2.06f, -0.94f)
                    path.lineTo(4.0f, 8.0f)
                    path.lineToRelative(-0.94f, 2.06f)
                    path.lineTo(1.0f, 11.0f)
                    path.lineToRelative(2.06f, 0.94f)
                    path.lineTo(4.0f, 14.0f)
                    path.close()
                    path.moveTo(8.5f, 9.0f)
                    path.lineToRelative(1.09f, -2.41f)
                    path.lineTo(12.0f, 5.5f)
                    path.lineTo(9.59f, 4.41f)
                    path.lineTo(8.5f, 2.0f)
                    path.lineTo(7.41f, 4.41f)
                    path.lineTo(5.0f, 5.5f)
                    path.lineToRelative(2.41f, 1.09f)
                    path.lineTo(8.5f, 9.0f)
                    path.close()
                    path.moveTo(4.5f, 20.5f)
                    path.lineToRelative(6.0f, -6.01f)
                    path.lineToRelative(4.0f, 4.0f)
                    path.lineTo(23.0f, 8.93f)
                    path.lineToRelative(-1.41f, -1.41f)
                    path.lineToRelative(-7.09f, 7.97f)
                    path.lineToRelative(-4.0f, -4.0f)
                    path.lineTo(3.0f, 19.0f)
                    path.lineTo(4.5f, 20.5f)
                    path.close()
                    builder.addPath(pathData = path.nodes, fill = fill)
                    autoGraphIcon = builder.build()
                    M1.AutoGraphKt._autoGraph = autoGraphIcon
                }
                // The district tile uses the positive color and shows either the fallback label or
                // the district, as chosen above.
                AppComposables.marketStatTile(
                    "\u0623\u0639\u0644\u0649 \u0627\u0644\u0645\u0646\u0627\u0637\u0642 \u0646\u0645\u0648\u0627\u064b",
                    districtText, autoGraphIcon, AppColors.positive, with(rowScope) { Modifier.weight(1.0f) }, composer, 3078,
                )
                // The value text joins offerCount and requestCount with " / ", and each count has
                // its own fixed suffix. Counts of 12 and 30 give the 12 first and the 30 after the
                // slash. Unlike the other tiles, the icon comes from the material icons library,
                // not a local cache.
                AppComposables.marketStatTile(
                    "\u0639\u0631\u0648\u0636 \u0645\u0642\u0627\u0628\u0644 \u0637\u0644\u0628\u0627\u062a",
                    "${pulseData.offerCount} \u0639 / ${pulseData.requestCount} \u0637", Icons.Outlined.CompareArrows,
                    AppColors.primary, with(rowScope) { Modifier.weight(1.0f) }, composer, 3078,
                )
                composer.endNode()
                composer.endNode()
            }

            4 -> {
                // This composer is used only to build the remembered card body. No start or end
                // group calls are made here.
                val composer = p1 as Composer

                // Branch 4 ignores p2 and never takes the early return. If the state's valuationResult is null,
                // the branch emits nothing at all.
                val valuation = ((captured2 as MutableState<*>).value as InsightsUiState).valuationResult
                if (valuation != null) {
                    val shape = RoundedCornerShape(14.dp)
                    // Hot deals get their own container and border colors
                    val containerColor = if (valuation.dealStatus == "DEAL_HOT") AppColors.AccentBackground else AppColors.card
                    val border = BorderStroke(1.dp, if (valuation.dealStatus == "DEAL_HOT") AppColors.accent else AppColors.Border)
                    val cardModifier = Modifier.fillMaxWidth(1.0f)
                    // The NumberFormat and the valuation go to DealContentLambda case 8, which
                    // renders the card contents.
                    val numberFormat = captured1 as NumberFormat
                    SurfaceKt.Surface(
                        cardModifier, shape, containerColor, 0L, 0.0f, 0.0f, border,
                        V.ComposableLambdaKt.rememberComposableLambda(1811830576, DealContentLambda(8, numberFormat, valuation), composer), composer,
                        12582918, 56,
                    )
                }
            }

            else -> {
                // Only this branch reads p0. It is the padding handed down by an enclosing
                // scaffold-style caller and is passed unchanged to navHost.
                val innerPadding = p0 as PaddingValues
                val composer = p1 as Composer
                var flags = (p2 as Number).toInt()
                // When neither bit 2 nor bit 4 is set yet, one is filled in from
                // composer.changed(innerPadding): 4 if it returns true, 2 otherwise.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(innerPadding)) 4 else 2)
                }
                // With mask 0x13, the skip needs bits 1 and 4 set and bit 0 clear. For example,
                // flags 16 with an unchanged padding become 18 and may skip. If the padding
                // changed they become 20 and always recompose.
                if ((flags and 0x13) == 18) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val activity = captured2 as MainActivity
                // The shared text is read on every recomposition that gets past the skip check and
                // is passed to navHost as it is.
                val sharedText = activity.textState.value
                composer.startReplaceGroup(-2007498074)
                // The stored callback is replaced only when composer.changed(activity) is true or
                // when the slot still holds Composer.Empty. Otherwise the earlier callback is reused.
                val changed = composer.changed(activity)
                // Remembered callback, recreated when the activity changes
                var callback = composer.rememberedValue()
                if (changed || callback === Composer.Empty) {
                    // The callback is built with case 4 and the activity. It is stored in the
                    // slot, so later recompositions with the same activity get the same instance.
                    callback = SharedTextConsumedAction(4, activity)
                    composer.updateRememberedValue(callback)
                }
                // The cast needs the remembered value to be a () -> Unit. SharedTextConsumedAction
                // must therefore implement that function type.
                val onSharedTextConsumed = callback as () -> Unit
                // This closes the group opened by composer.startReplaceGroup(-2007498074) above. The two calls
                // must stay paired.
                composer.endReplaceGroup()
                // The last argument moves flag bits 1 to 3 into bits 4 to 6 and keeps only those.
                // For example, flags 18 give 144 and 0x70, which is 16, and flags 20 give 32.
                AppComposables.navHost(captured1 as NavHostController, innerPadding, sharedText, onSharedTextConsumed, composer, (flags shl 3) and 0x70)
            }
        }
    }
}
