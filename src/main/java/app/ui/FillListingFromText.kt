@file:Suppress("UNCHECKED_CAST")

package app.ui

import androidx.compose.runtime.MutableState
import app.ui.screens.parseListingText

/** SubmitAction's name for [parseListingText], with the states it holds untyped. */
fun fillListingFromText(
    propertyTypes: List<*>,
    rawText: MutableState<*>,
    intentType: MutableState<*>,
    intentKind: MutableState<*>,
    propertyType: MutableState<*>,
    area: MutableState<*>,
    phone: MutableState<*>,
    title: MutableState<*>,
    district: MutableState<*>,
    text: String,
) = parseListingText(
    propertyTypes as List<String>, rawText as MutableState<String>, intentType as MutableState<String>,
    intentKind as MutableState<String>, propertyType as MutableState<String>, area as MutableState<String>,
    phone as MutableState<String>, title as MutableState<String>, district as MutableState<String>, text,
)
