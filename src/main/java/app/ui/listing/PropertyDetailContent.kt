/*
 * Shows a filter panel with three horizontal chip rows for area, property type and listing type
 * that edit a local copy of FilterState. The copy is seeded once from currentFilter, so nothing
 * reaches the caller until the apply button calls onApply and then onDismiss. An empty city or
 * propertyType means all, chosen by the leading chip in the first two rows; the listing-type row
 * has no such chip. Reset rebuilds the filter from currentFilter's country and listing type and
 * clears the shared search text.
 */
package app.ui.listing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.components.FilterOptionChip

@Composable
fun FilterSection(
    currentFilter: FilterState,
    areas: List<String>,
    propertyTypes: List<String>,
    listingTypes: List<String>,
    searchText: MutableState<String>,
    onApply: (FilterState) -> Unit,
    onDismiss: () -> Unit
) {
    // remember has no key, so if currentFilter changes while this stays composed the local copy
    // keeps the user's picks and ignores the new value.
    val filterState = remember { mutableStateOf(currentFilter) }

    Column {
        // المناطق
        LazyRow {
            item {
                // Selected whenever city is empty; tapping writes the empty string back, which the
                // caller takes as no area filter. The inner lambda is remembered so the same
                // instance is passed on every recomposition.
                FilterOptionChip(
                    "كل المناطق والكمبوندات 🌐",
                    filterState.value.city.isEmpty(),
                    remember { { filterState.value = filterState.value.copy(city = "") } }
                )
            }
            // Selection is by exact string equality, so only one area is active at a time, and
            // tapping the selected chip again leaves it selected.
            items(areas) { area ->
                FilterOptionChip(
                    area,
                    filterState.value.city == area,
                    { filterState.value = filterState.value.copy(city = area) }
                )
            }
        }

        // أنواع العقارات
        LazyRow {
            item {
                FilterOptionChip(
                    "كل أنواع العقارات",
                    filterState.value.propertyType.isEmpty(),
                    remember { { filterState.value = filterState.value.copy(propertyType = "") } }
                )
            }
            items(propertyTypes) { type ->
                FilterOptionChip(
                    type,
                    filterState.value.propertyType == type,
                    { filterState.value = filterState.value.copy(propertyType = type) }
                )
            }
        }

        // نوع العرض
        LazyRow {
            // With no leading all chip, a chosen listing type can be switched to another but not
            // cleared from this row.
            items(listingTypes) { type ->
                FilterOptionChip(
                    type,
                    filterState.value.listingType == type,
                    { filterState.value = filterState.value.copy(listingType = type) }
                )
            }
        }

        // Reset clears searchText at once, while the filter fields only reach the caller on apply;
        // every FilterState field other than country and listingType takes its constructor
        // default.
        Row {
            // إعادة ضبط الفلاتر مع الإبقاء على نوع العرض الحالي
            TextButton(onClick = {
                filterState.value = FilterState(currentFilter.country, listingType = currentFilter.listingType)
                searchText.value = ""
            }) {
                Text(text = "إعادة تعيين الفلاتر")
            }
            // onApply runs before onDismiss, so the caller has the new filter before the panel is
            // closed.
            Button(onClick = {
                onApply(filterState.value)
                onDismiss()
            }) {
                Text(text = "تطبيق")
            }
        }
    }
}
