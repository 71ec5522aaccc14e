/*
 * A no-argument action with two modes, chosen by which public constructor builds it. Both
 * constructors feed one private constructor that stores the arguments in untyped slots, and invoke
 * casts them back according to kind. Kind 0 checks the phone and the selection, marks the state as
 * submitting and launches DataCompletionSubmitter.submit in the given scope. Kind 1 reads the
 * clipboard text and passes it, with the item list and eight states, to fillListingFromText. If
 * the clipboard is empty it writes a message instead.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.listing

import android.content.Context
import app.data.ListingsRepository
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import app.ui.fillListingFromText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pro.zaldetra.app.data.model.ListingItem

/**
 * Casts to typed MutableState are unchecked. A constructor argument of the wrong type fails only
 * when its value is later read or written.
 */
@Suppress("UNCHECKED_CAST")
class SubmitAction private constructor(
    val kind: Int,
    val receiver: Any,
    val phone: MutableState<*>,
    val error: MutableState<*>,
    val selected: MutableState<*>,
    val submitting: MutableState<*>,
    val notes: MutableState<*>,
    val payload: Any,
    val scroll: Any,
    val host: Any,
    val onDone: Any,
    val context: Any
) : () -> Unit {

    /**
     * Slot mapping for kind 0: listing goes into payload, repository into scroll and sheetState
     * into host.
     */
    constructor(
        scope: CoroutineScope,
        phone: MutableState<*>,
        error: MutableState<*>,
        selected: MutableState<*>,
        submitting: MutableState<*>,
        listing: ListingItem,
        repository: ListingsRepository,
        notes: MutableState<*>,
        sheetState: SheetState,
        onDone: () -> Unit,
        context: Context
    ) : this(0, scope, phone, error, selected, submitting, notes, listing, repository, sheetState, onDone, context)

    /**
     * Slot mapping for kind 1: first to fifth fill phone, error, selected, submitting and notes.
     * Items go into payload, sixth into scroll, seventh into host, eighth into onDone and message
     * into context.
     */
    constructor(
        clipboardManager: ClipboardManager,
        items: List<*>,
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
        fourth: MutableState<*>,
        fifth: MutableState<*>,
        sixth: MutableState<*>,
        seventh: MutableState<*>,
        eighth: MutableState<*>,
        message: MutableState<*>
    ) : this(1, clipboardManager, first, second, third, fourth, fifth, items, sixth, seventh, eighth, message)

    override fun invoke() {
        when (kind) {
            0 -> {
                val errorState = error as MutableState<String?>
                // The phone is checked before the selection, so when both are missing only the
                // phone error appears. isBlank also rejects a phone made only of whitespace.
                if ((phone.value as String).isBlank()) {
                    errorState.value = "يرجى إدخال رقم الهاتف لإرسال البيانات المستكملة لك"
                } else if ((selected.value as Set<*>).isEmpty()) {
                    errorState.value = "يرجى تحديد بند واحد على الأقل"
                } else {
                    (submitting as MutableState<Boolean>).value = true
                    // Submitting is set and the old error is cleared before the coroutine starts,
                    // so the UI shows the request in flight at once. The submitter receives the
                    // same error state.
                    errorState.value = null
                    (receiver as CoroutineScope).launch {
                        DataCompletionSubmitter(
                            payload as ListingItem,
                            scroll as ListingsRepository,
                            phone as MutableState<String>,
                            selected as MutableState<Set<String>>,
                            notes as MutableState<String>,
                            submitting as MutableState<Boolean>,
                            host as SheetState,
                            onDone as () -> Unit,
                            context as Context,
                            errorState
                        ).submit()
                    }
                }
            }
            else -> {
                // Fills the form from the listing text currently on the clipboard.
                val text = (receiver as ClipboardManager).getText()?.text
                // A null or whitespace-only clipboard skips parsing and writes a hint into the
                // message state held in the context slot.
                if (text != null && !text.isBlank()) {
                    // The arguments follow the constructor's state order, first through eighth,
                    // after the items list.
                    fillListingFromText(
                        payload as List<*>,
                        phone,
                        error,
                        selected,
                        submitting,
                        notes,
                        scroll as MutableState<*>,
                        host as MutableState<*>,
                        onDone as MutableState<*>,
                        text
                    )
                } else {
                    (context as MutableState<String?>).value =
                        "الحافظة فارغة حالياً — انسخ رسالة العقار من واتساب ثم اضغط هنا"
                }
            }
        }
    }
}
