/*
 * Packs and unpacks TextUnit values as Longs, with the unit type in bits 32 to 39 and the float
 * bits of the value in the low 32 bits. Density conversions and getters work on that packed form.
 * unpackTextUnit and packTextUnit are inverses for sp and em, and every other type reads back as
 * Unspecified.
 */
package T0

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

// Compose UI units in package `T0`. On the JVM, Constraints and TextUnit are
// packed Longs, and the code here passes them as such. The Density members are extensions that a
// caller imports by name.

/** The packed type of a TextUnit: Unspecified 0, Sp `1 shl 32`, Em `2 shl 32`. */
private const val SP_TYPE = 0x1_0000_0000L
private const val EM_TYPE = 0x2_0000_0000L
private const val TYPE_MASK = 0xFF_0000_0000L

internal fun unpackTextUnit(packed: Long): androidx.compose.ui.unit.TextUnit {
    // Example: 1.5f.sp packs to SP_TYPE or the raw bits of 1.5f. Unpacking masks the low half back
    // to 1.5f and the type half back to SP_TYPE.
    val value = Float.fromBits((packed and 0xFFFF_FFFFL).toInt())
    return when (packed and TYPE_MASK) {
        SP_TYPE -> value.sp
        EM_TYPE -> value.em
        else -> androidx.compose.ui.unit.TextUnit.Unspecified
    }
}

private fun packTextUnit(unit: androidx.compose.ui.unit.TextUnit): Long {
    val type = when {
        unit.isSp -> SP_TYPE
        unit.isEm -> EM_TYPE
        else -> return 0x7FC0_0000L // Unspecified: no type, NaN value
    }
    return type or (unit.value.toRawBits().toLong() and 0xFFFF_FFFFL)
}

/** `TextUnit.toPx()` on a packed TextUnit. */
fun Density.toPx(textUnit: Long): Float = unpackTextUnit(textUnit).toPx()

/** `Float.toSp()`, returned packed. */
fun Density.toSp(value: Float): Long = packTextUnit(value.toSp())

/** The `TextUnit` getters on a packed value. */
object TextUnit {
    /** `TextUnit.type`, packed: compare it with `TextUnitType.equalsImpl0` against `1 shl 32` (Sp) or `2 shl 32` (Em). */
    fun getType(textUnit: Long): Long = textUnit and TYPE_MASK

    /** `TextUnit.value`. */
    fun getValue(textUnit: Long): Float = Float.fromBits((textUnit and 0xFFFF_FFFFL).toInt())
}

/** `TextUnitType` statics. */
object TextUnitType {
    /** `TextUnitType.equals-impl0(a, b)`: packed type equality. */
    fun equalsImpl0(first: Long, second: Long): Boolean = first == second
}
