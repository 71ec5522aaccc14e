package units

/**
 * `TextUnitKt`: `n.sp`. In the compiled form a TextUnit travels as its packed Long (the unit type
 * in the high 32 bits, Sp = 1, the Float bits in the low 32), which is what this returns; the
 * composable bridges unpack it with [app.ui.TextComposable].
 */
object DimensionUnits {
    private const val SP_TYPE = 0x1_0000_0000L

    fun sp(value: Int): Long = SP_TYPE or (value.toFloat().toRawBits().toLong() and 0xFFFF_FFFFL)
}
