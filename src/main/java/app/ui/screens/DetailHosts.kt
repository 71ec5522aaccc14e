/*
 * Splits the listing detail screen into a top bar, a bottom bar and a scrolling body, all reading
 * MutableState objects owned by the host screen. Both bars draw their actions only once listing
 * holds a value. The bottom bar only sets the two sheet flags and leaves the sheets themselves to
 * the host. The body turns the loaded listing into gallery pages, price and spec sections, an
 * installment summary computed by installmentAmounts from the two int states, and the map panel.
 * Chat and share actions go through openAgentChat and shareListing.
 */
package app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.calc.installment.InstallmentSummary
import app.calc.installment.ListingDetailsSection
import app.calc.installment.ListingGalleryPage
import app.calc.installment.PriceMetricLabel
import app.ui.listing.ActionButtonContent
import app.ui.listing.DealContentLambda
import app.ui.listing.SpecListing
import app.ui.listing.shareListing
import app.ui.viewmodel.ListingViewModel
import pro.zaldetra.app.data.model.ListingItem
import theme.SelectedAccent
import java.text.NumberFormat

/** The details' top bar: the reference code as title, back, the own-listing mark, save and share. */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun ListingDetailTopBar(
    listing: MutableState<ListingItem?>,
    onBackClick: () -> Unit,
    context: Context,
    isOwnListing: Boolean,
    isSaved: Boolean,
) {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so this is the
    // same view model that other callers under that owner get.
    val listingViewModel: ListingViewModel = viewModel()
    TopAppBar(
        title = { app.ui.listing.ListingDetailContent(listing as MutableState<Any?>, 1)(currentComposer, 0) },
        navigationIcon = {
            IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "رجوع") }
        },
        actions = {
            val item = listing.value
            if (item != null) {
                if (isOwnListing) {
                    Text("إعلانك", color = SelectedAccent, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                }
                // The item captured in this composition is toggled. isSaved comes from the host's
                // store collection, so the icon flips only after the store change recomposes the
                // screen.
                IconButton(onClick = { listingViewModel.toggleFavorite(context, item) }) {
                    Icon(
                        if (isSaved) Icons.Filled.Favorite else getFavoriteBorderIcon(),
                        contentDescription = if (isSaved) "إزالة من المحفوظات" else "حفظ",
                        tint = if (isSaved) SelectedAccent else MaterialTheme.colorScheme.onBackground,
                    )
                }
                IconButton(onClick = { shareListing(context, item) }) { Icon(getShareIcon(), contentDescription = "مشاركة") }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
    )
}

/** The details' bottom bar: contact the agent and ask for missing data, once the listing is loaded. */
@Composable
fun ListingDetailBottomBar(
    listing: MutableState<ListingItem?>,
    showContactSheet: MutableState<Boolean>,
    showDetailsSheet: MutableState<Boolean>,
) {
    // Returning early means the bar takes no room while the listing is loading or after the load
    // has failed.
    if (listing.value == null) return
    Surface(color = MaterialTheme.colorScheme.surface, shadowElevation = 8.dp) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Both buttons take weight 1f, so they split the row width evenly.
            Button(
                onClick = { showContactSheet.value = true },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = SelectedAccent),
                content = ActionButtonContent.interested,
            )
            OutlinedButton(
                onClick = { showDetailsSheet.value = true },
                modifier = Modifier.weight(1f),
                content = ActionButtonContent.completeData,
            )
        }
    }
}

/**
 * The details' body: a spinner while loading, the error text when the fetch failed, else the
 * gallery, price, specs, inspection card, installment calculator, description and the map panel.
 */
@Composable
fun ListingDetailContent(
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    listing: MutableState<ListingItem?>,
    context: Context,
    numberFormat: NumberFormat,
    downPaymentPercent: MutableIntState,
    installmentYears: MutableIntState,
    padding: PaddingValues,
) {
    // Read once, so the null check and the body below see the same value.
    val item = listing.value
    // A failed load leaves listing null, so this branch also covers errors; a null error shows
    // empty text.
    if (loading.value || item == null) {
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            if (loading.value) {
                CircularProgressIndicator(color = SelectedAccent)
            } else {
                Text(error.value.orEmpty(), color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(24.dp))
            }
        }
        return
    }
    Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
        // A listing with no images falls back to its primary image, so the pager always has at
        // least one page.
        val images = item.images.ifEmpty { listOf(item.primaryImage) }
        val gallery = ListingGalleryPage(context, images, item)
        HorizontalPager(rememberPagerState { images.size }, Modifier.fillMaxWidth().height(240.dp)) { page -> gallery(this, page) }
        // ListingDetailsSection is called with kinds 0, 1 and 2 at fixed points, so moving these
        // calls reorders the sections on screen.
        ListingDetailsSection(item, 0)()
        Text(
            item.title,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
        )
        // DealContentLambda kind 6 gets the number format; kind 5 further down gets the context.
        DealContentLambda(6, item, numberFormat)(currentComposer, 0)
        // Truncated to a whole number for display. Example: 12345.9 shows as 12345.
        item.pricePerSqm?.let { PriceMetricLabel(it.toInt(), 2)() }
        ListingDetailsSection(item, 1)()
        DealContentLambda(5, item, context)(currentComposer, 0)
        // Without a price, the calculator is left out entirely.
        item.price?.let { price ->
            val (downPayment, monthly, quarterly) = installmentAmounts(price, downPaymentPercent.intValue, installmentYears.intValue)
            // A null currency falls back to a fixed label.
            InstallmentSummary(downPaymentPercent, installmentYears, numberFormat, downPayment, item.currency ?: "ج.م", monthly, quarterly)
        }
        ListingDetailsSection(item, 2)()
        // The map panel is shown only when the listing has a location.
        item.location?.let { location ->
            val isSending = remember { mutableStateOf(false) }
            val isPublishing = remember { mutableStateOf(false) }
            // SpecListing scrolls by itself, so it needs a bounded height inside this scrolling column.
            Box(Modifier.fillMaxWidth().height(460.dp)) {
                // Sending an inquiry and opening the chat both go to openAgentChat; publishing
                // shares the listing as text.
                SpecListing(
                    item,
                    location,
                    isSending,
                    isPublishing,
                    onSendInquiry = { openAgentChat(context, item) },
                    onOpenWhatsApp = { openAgentChat(context, item) },
                    onPublish = { shareListing(context, item) },
                )
            }
        }
    }
}

/** Opens a WhatsApp chat with the listing's agent about [item]. */
private fun openAgentChat(context: Context, item: ListingItem) {
    // Only digits are kept, so "+12 34-56" becomes "123456". A null phone returns without opening
    // anything.
    val phone = item.agentPhone?.filter { it.isDigit() } ?: return
    // The reference code is preferred, and the id is used when it is null.
    val text = "${item.title} (${item.referenceCode ?: item.id})"
    // The text is URI-encoded before it is appended to the query.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$phone?text=" + Uri.encode(text))))
}
