package com.solnotor.sdk.fitnessmachineservice.characteristics

/*
 * Destructuring of a flag list beyond the five components the standard library declares: the
 * decoders here unpack up to 16 flags in one declaration.
 */
internal operator fun <T> List<T>.component6(): T = this[5]
internal operator fun <T> List<T>.component7(): T = this[6]
internal operator fun <T> List<T>.component8(): T = this[7]
internal operator fun <T> List<T>.component9(): T = this[8]
internal operator fun <T> List<T>.component10(): T = this[9]
internal operator fun <T> List<T>.component11(): T = this[10]
internal operator fun <T> List<T>.component12(): T = this[11]
internal operator fun <T> List<T>.component13(): T = this[12]
internal operator fun <T> List<T>.component14(): T = this[13]
internal operator fun <T> List<T>.component15(): T = this[14]
internal operator fun <T> List<T>.component16(): T = this[15]
