/*
 * Builds the bottom-sheet content for one listing in one of two forms, chosen by an integer: a
 * form that asks for missing listing details, or a contact form where the user picks a buyer or
 * broker role and enters a name and phone number. All input lives in MutableState holders that the
 * caller passes in, so the class keeps no state of its own. Typing or tapping writes straight back
 * to those holders, which recomposes the sheet. The submit button builds a SubmitAction or
 * SubmitPhoneAction from the same holders and invokes it at once. The file-level opt-in is needed
 * because SheetState is an experimental Material 3 API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.listing

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.data.ListingsRepository
import app.ui.screens.SelectableOptionChip as RoleChip
import app.ui.theme.Accent
import app.ui.theme.BrandPrimary
import app.ui.theme.ChipBackground
import app.ui.theme.DividerColor
import app.ui.theme.ErrorText
import app.ui.theme.OnBrandPrimary
import app.ui.theme.SelectedChipBackground
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import kotlinx.coroutines.CoroutineScope
import pro.zaldetra.app.data.model.ListingItem
import java.text.NumberFormat

/**
 * Holds the caller's state and dependencies so the single rowContent lambda can read and write
 * them. variant is checked on each composition: 0 gives the request form, and every other value,
 * negative ones included, gives the contact form.
 */
class ModalSheetContent(
    // 0: data request sheet, otherwise: contact sheet
    private val variant: Int,
    private val onDismiss: () -> Unit,
    private val apiService: ListingsRepository,
    private val sheetState: SheetState,
    private val context: Context,
    private val numberFormat: NumberFormat,
    private val requestTypes: List<Pair<String, String>>,
    private val selectedTypes: MutableState<Set<String>>,
    private val note: MutableState<String>,
    private val role: MutableState<String>,
    private val contactName: MutableState<String>,
    private val contactPhone: MutableState<String>,
    private val isSubmitting: MutableState<Boolean>,
    private val alertMsg: MutableState<String?>,
    private val isDone: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val listing: ListingItem,
) {
    /**
     * Typed as a composable ColumnScope extension, so the host must invoke it with a ColumnScope
     * receiver. Each branch then draws its own full-width Column inside that scope.
     */
    val rowContent: @Composable ColumnScope.() -> Unit = {
        when (variant) {
            // 1. Data Request Sheet
            0 -> {
                // navigationBarsPadding adds a bottom inset so the button is not drawn under the
                // system navigation bar. The 16 dp spacing applies between every direct child:
                // header, divider, prompt, option grid, note field, error text, button and spacer.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 12.dp)
                        .navigationBarsPadding(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Column {
                        Text(
                            "طلب استكمال بيانات أو صور \uD83D\uDCDD",
                            color = TextPrimary,
                            style = MaterialTheme.typography.titleLarge,
                        )
                        Text(
                            "اختر البيانات التي تنقصك وسنطلبها فوراً من صاحب العقار",
                            color = TextSecondary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    HorizontalDivider(color = DividerColor)
                    Text(
                        "ما الذي ترغب باستكماله؟",
                        color = BrandPrimary,
                        style = MaterialTheme.typography.labelLarge,
                    )

                    // chunked(2) splits the options into rows of two. With five options that gives
                    // rows of 2, 2 and 1, and because each cell uses weight(1f), the lone last
                    // cell stretches across the full row width.
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Two options per row
                        requestTypes.chunked(2).forEach { rowItems ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                // Each pair destructures into key and label. The key is what gets
                                // stored in selectedTypes; the label is only displayed.
                                rowItems.forEach { (key, label) ->
                                    val isSelected = selectedTypes.value.contains(key)
                                    // isSelected is read from the shared set during composition.
                                    // That same captured value decides the background colour, the
                                    // border width and colour, and what the click does.
                                    Surface(
                                        modifier = Modifier
                                            .weight(1f)
                                            .clickable {
                                                // Toggles membership with set arithmetic, which
                                                // produces a new set so the MutableState sees a
                                                // changed value and recomposes. For example, with
                                                // {A} selected, tapping B gives {A, B}, and tapping
                                                // A then gives {B}. Because it is a Set, adding a
                                                // key twice cannot duplicate it.
                                                selectedTypes.value = if (isSelected) {
                                                    selectedTypes.value - key
                                                } else {
                                                    selectedTypes.value + key
                                                }
                                            },
                                        shape = RoundedCornerShape(12.dp),
                                        color = if (isSelected) SelectedChipBackground else ChipBackground,
                                        border = BorderStroke(
                                            if (isSelected) 1.5.dp else 0.8.dp,
                                            if (isSelected) BrandPrimary else DividerColor,
                                        ),
                                    ) {
                                        Text(
                                            label,
                                            modifier = Modifier.padding(12.dp),
                                            color = if (isSelected) BrandPrimary else TextPrimary,
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // A single-line free-text field bound to note. No length or content check is
                    // made here; the holder is handed to the submit action as it stands.
                    OutlinedTextField(
                        value = note.value,
                        onValueChange = { note.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("ملاحظات إضافية") },
                        leadingIcon = { Icon(Icons.Default.Edit, contentDescription = null) },
                        singleLine = true,
                        shape = RoundedCornerShape(14.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = TextPrimary,
                            unfocusedTextColor = TextPrimary,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            focusedBorderColor = BrandPrimary,
                            unfocusedBorderColor = DividerColor,
                            focusedLabelColor = BrandPrimary,
                            unfocusedLabelColor = TextSecondary,
                        ),
                    )
                    // alertMsg is shared by both forms. While it is null nothing is drawn; any
                    // non-null string adds a line of error-coloured text directly above the
                    // button.
                    alertMsg.value?.let {
                        Text(it, color = ErrorText, style = MaterialTheme.typography.bodySmall)
                    }
                    // A new SubmitAction is created on every tap and invoked immediately through
                    // the trailing (). It receives the state holders themselves, so it can read
                    // their values at that moment rather than values captured when the sheet was
                    // built.
                    Button(
                        onClick = {
                            SubmitAction(
                                scope,
                                note,
                                alertMsg,
                                selectedTypes,
                                isSubmitting,
                                listing,
                                apiService,
                                note,
                                sheetState,
                                onDismiss,
                                context,
                            )()
                        },
                        modifier = Modifier.fillMaxWidth().height(52.dp),
                        enabled = !isSubmitting.value,
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = BrandPrimary,
                            contentColor = OnBrandPrimary,
                        ),
                    ) {
                        // While isSubmitting is true, the button is disabled through enabled and
                        // shows a 20 dp spinner instead of its label. A second tap therefore
                        // cannot start another submission until something sets isSubmitting back
                        // to false.
                        if (isSubmitting.value) {
                            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                        } else {
                            Text("إرسال الطلب")
                        }
                    }
                    // This 8 dp spacer plus the 16 dp column spacing before it leaves 24 dp below
                    // the button.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }

            // 2. Contact Sheet
            else -> {
                // The contact form uses the same outer padding and spacing as the request form.
                // Its colours, however, come from MaterialTheme.colorScheme and Accent rather than
                // the fixed theme colours used above.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 12.dp)
                        .navigationBarsPadding(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column {
                            Text(
                                "التواصل مع مسؤول العقار وفتح غرفة صفقة",
                                color = MaterialTheme.colorScheme.onSurface,
                                style = MaterialTheme.typography.titleLarge,
                            )
                            // The listing title is clipped to one line, so a long title cannot
                            // push the rest of the header down.
                            Text(
                                listing.title,
                                color = Accent,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    // Uses the outline colour at 30% opacity, so the divider's strength follows
                    // the active colour scheme.
                    HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f))
                    Text(
                        "حدد هويتك لتوجيه طلبك بالشكل الصحيح:",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    // The two role chips split the row equally through weight(1f) with a 10 dp
                    // gap. They act as a single-choice pair because each click overwrites
                    // role.value with a fixed string.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // Selection is derived by string equality. Any role value other than
                        // "BUYER" or "BROKER" leaves both chips unselected, and tapping a chip
                        // that is already selected just writes the same value again.
                        val isBuyer = role.value == "BUYER"
                        RoleChip(
                            "مشتري / مستثمر نهائي",
                            "👤",
                            isBuyer,
                            { role.value = "BUYER" },
                            Modifier.weight(1f),
                        )
                        val isBroker = role.value == "BROKER"
                        RoleChip(
                            "وسيط عقاري / زميل",
                            "🤝",
                            isBroker,
                            { role.value = "BROKER" },
                            Modifier.weight(1f),
                        )
                    }
                    // Writes every keystroke into contactName as typed; no trimming or validation
                    // happens here.
                    OutlinedTextField(
                        value = contactName.value,
                        onValueChange = { contactName.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("الاسم") },
                        leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                        singleLine = true,
                        shape = RoundedCornerShape(14.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = MaterialTheme.colorScheme.onSurface,
                            unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            focusedBorderColor = Accent,
                            unfocusedBorderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.45f),
                            focusedLabelColor = Accent,
                            unfocusedLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        ),
                    )
                    // Accepts any text, since no keyboard type or input filter is set. Whatever is
                    // typed reaches SubmitPhoneAction through contactPhone, alongside
                    // numberFormat.
                    OutlinedTextField(
                        value = contactPhone.value,
                        onValueChange = { contactPhone.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("رقم الجوال") },
                        leadingIcon = { Icon(Icons.Default.Phone, contentDescription = null) },
                        singleLine = true,
                        shape = RoundedCornerShape(14.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = MaterialTheme.colorScheme.onSurface,
                            unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            focusedBorderColor = Accent,
                            unfocusedBorderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.45f),
                            focusedLabelColor = Accent,
                            unfocusedLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        ),
                    )
                    alertMsg.value?.let {
                        Text(it, color = ErrorText, style = MaterialTheme.typography.bodySmall)
                    }
                    // Built fresh on each tap like the request action, this one receives the
                    // contact holders, role and numberFormat. The arguments are positional and in
                    // a different order from SubmitAction, so any added or reordered parameter
                    // must match its constructor position by position.
                    Button(
                        onClick = {
                            SubmitPhoneAction(
                                apiService,
                                sheetState,
                                contactPhone,
                                alertMsg,
                                isSubmitting,
                                contactName,
                                role,
                                onDismiss,
                                context,
                                numberFormat,
                                scope,
                                listing,
                            )()
                        },
                        modifier = Modifier.fillMaxWidth().height(52.dp),
                        enabled = !isSubmitting.value,
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Accent,
                            contentColor = Color.White,
                        ),
                    ) {
                        // This spinner is 24 dp with a 3 dp stroke, larger than the request
                        // form's. It replaces the label only while isSubmitting is true.
                        if (isSubmitting.value) {
                            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 3.dp)
                        } else {
                            Text("بدء محادثة")
                        }
                    }
                    // Gives the same 24 dp bottom gap as the request form.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
