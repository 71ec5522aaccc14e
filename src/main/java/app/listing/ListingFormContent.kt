/*
 * Renders a scrollable form for entering a property listing, where every field is a MutableState
 * owned by the caller, so each edit writes straight back to that caller's state. Chip rows set
 * filter, transaction, property type, country and project values. Text fields edit the same states
 * as free text. A clipboard card builds a SubmitAction from the clipboard and a subset of the
 * field states and invokes it at once. The submit button builds a ListingSubmitAction from the
 * coroutine scope, the repository and the field and status states, and is disabled while isLoading
 * is true.
 */
package app.listing

import app.data.ListingsRepository
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AccentColor
import app.theme.CardBackground
import app.theme.ErrorColor
import app.theme.HighlightColor
import app.ui.screens.ChipCard as SelectableChip
import app.ui.screens.listingTextFieldColors as fieldColors
import app.ui.listing.SubmitAction
import app.calc.installment.PriceMetricLabel
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own and reads state only through its parameters, so the caller must keep
 * these MutableState objects across recompositions; if new ones were created on each
 * recomposition, typed input would reset.
 */
@Composable
fun ListingFormContent(
    innerPadding: PaddingValues,
    scrollState: ScrollState,
    clipboard: ClipboardManager,
    propertyTypes: List<String>,
    projects: List<String>,
    pricePerMeter: Int,
    scope: CoroutineScope,
    repository: ListingsRepository,
    description: MutableState<String>,
    filterType: MutableState<String>,
    transactionType: MutableState<String>,
    propertyType: MutableState<String>,
    area: MutableState<String>,
    phone: MutableState<String>,
    title: MutableState<String>,
    project: MutableState<String>,
    error: MutableState<String?>,
    country: MutableState<String>,
    region: MutableState<String>,
    price: MutableState<String>,
    isLoading: MutableState<Boolean>,
    showSuccess: MutableState<Boolean>,
    successMessage: MutableState<String?>
) {
    // innerPadding is applied before verticalScroll, so the outer insets stay fixed around the
    // scroll region. The 16dp by 12dp padding comes after it, so that padding sits inside the
    // scrolled content and moves with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // Tapping the card fills the form from the clipboard text
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // A fresh SubmitAction is built on every tap and invoked immediately with ().
                    // It is not handed the price, region, country, isLoading or success states, so
                    // it cannot change those fields through this call.
                    SubmitAction(
                        clipboard, propertyTypes, description, filterType, transactionType,
                        propertyType, area, phone, title, project, error
                    )()
                },
            shape = RoundedCornerShape(16.dp),
            color = CardBackground,
            border = BorderStroke(1.2.dp, AccentColor)
        ) {
            Text(
                text = "لصق إعلان من الحافظة 📋",
                modifier = Modifier.padding(16.dp)
            )
        }

        // Filter toggle (Offer / Request)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Selection is plain string equality, so if filterType holds anything other than OFFER
            // or REQUEST, such as an initial empty value, neither chip shows as selected until one
            // is tapped.
            SelectableChip(
                text = "عرض عقار 🏢",
                selected = filterType.value == "OFFER",
                onClick = { filterType.value = "OFFER" },
                modifier = Modifier.weight(1f)
            )
            SelectableChip(
                text = "طلب مشتري 🙋‍♂️",
                selected = filterType.value == "REQUEST",
                onClick = { filterType.value = "REQUEST" },
                modifier = Modifier.weight(1f)
            )
        }

        // Transaction type
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Tapping the chip that is already selected assigns the same value again, so a choice
            // can be switched but never cleared back to none.
            SelectableChip(
                text = "للبيع 🏷️",
                selected = transactionType.value == "SALE",
                onClick = { transactionType.value = "SALE" },
                modifier = Modifier.weight(1f)
            )
            SelectableChip(
                text = "للإيجار 🔑",
                selected = transactionType.value == "RENT",
                onClick = { transactionType.value = "RENT" },
                modifier = Modifier.weight(1f)
            )
        }

        Text(
            text = "نوع العقار (38+ نوع عقاري شامل):",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge
        )
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The chips come from propertyTypeItems, which receives only the propertyType state.
            // The propertyTypes list given to this composable goes only to SubmitAction.
            propertyTypeItems(propertyType)
        }

        Text(
            text = "الدولة والمنطقة / المشروع العقاري:",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge
        )
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // countryItems is handed the region and project states along with country, so these
            // chips are given access to all three values.
            countryItems(country, region, project)
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // projectItems draws on the caller's projects list and also receives the region state.
            projectItems(projects, project, region)
        }

        OutlinedTextField(
            value = title.value,
            onValueChange = { title.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("عنوان الإعلان") },
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = fieldColors()
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // price is kept as a raw String, and KeyboardType.Number only picks the soft keyboard,
            // so pasted or non-digit text can still reach price.value. With weights 1.2 and 1,
            // price takes 1.2/2.2, about 55%, of the row width left after the 10dp gap.
            OutlinedTextField(
                value = price.value,
                onValueChange = { price.value = it },
                modifier = Modifier.weight(1.2f),
                label = { Text("السعر") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = fieldColors()
            )
            OutlinedTextField(
                value = area.value,
                onValueChange = { area.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("المساحة") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = fieldColors()
            )
        }

        // A price per metre of zero or below hides the notice entirely.
        if (pricePerMeter > 0) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.surface,
                border = BorderStroke(0.8.dp, HighlightColor.copy(alpha = 0.5f))
            ) {
                // pricePerMeter comes from the caller and is not computed here from the price or
                // area fields, so editing those fields changes this label only if the caller
                // recomputes the value.
                PriceMetricLabel(pricePerMeter, 2)()
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // These fields write the same region and project states as the chip rows above, so a
            // typed value and a chip tap overwrite each other, and the last write wins.
            OutlinedTextField(
                value = region.value,
                onValueChange = { region.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("المنطقة") },
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = fieldColors()
            )
            OutlinedTextField(
                value = project.value,
                onValueChange = { project.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("المشروع") },
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = fieldColors()
            )
        }

        // The field grows from 3 to 6 visible lines, and text longer than that scrolls inside the
        // field instead of stretching the form.
        OutlinedTextField(
            value = description.value,
            onValueChange = { description.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("الوصف") },
            singleLine = false,
            maxLines = 6,
            minLines = 3,
            shape = RoundedCornerShape(14.dp),
            colors = fieldColors()
        )
        // The Phone keyboard type only changes the soft keyboard; the value stays an unfiltered
        // String.
        OutlinedTextField(
            value = phone.value,
            onValueChange = { phone.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("رقم الهاتف") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = fieldColors()
        )

        // Copying into a local val lets the null check smart-cast to String, which cannot happen
        // directly on error.value because it is a property of the MutableState interface.
        val errorText = error.value
        if (errorText != null) {
            Text(
                text = errorText,
                color = ErrorColor,
                fontSize = 12.sp
            )
        }

        // A new ListingSubmitAction is built and invoked on each click. showSuccess and
        // successMessage are passed here and nowhere else, and this composable never reads them.
        // While isLoading.value is true the button is disabled, which blocks repeat taps for as
        // long as the flag stays set.
        Button(
            onClick = {
                ListingSubmitAction(
                    scope, description, title, error, phone, propertyType, transactionType,
                    region, project, area, price, isLoading, repository, filterType,
                    successMessage, showSuccess, country
                )()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp),
            enabled = !isLoading.value,
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AccentColor,
                contentColor = Color.Black
            )
        ) {
            // Reads the same isLoading state that drives the button's enabled flag.
            SubmitButtonContent(isLoading)
        }

        // The column's 14dp spacedBy also applies before this spacer, so the button ends up with
        // 14 + 30 = 44dp of space below it at the end of the scroll.
        Spacer(modifier = Modifier.height(30.dp))
    }
}
