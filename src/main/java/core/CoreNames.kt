package core

/** `kotlin.Unit`. */
typealias UnitValue = Unit

/** `Unit.INSTANCE`. */
val Unit.instance: Unit
    get() = Unit
