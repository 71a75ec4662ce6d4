package app.picker

import android.util.SparseArray
import java.util.ArrayList
import java.util.ConcurrentModificationException

/**
 * SparseArray keeps keys sorted, so values come out in ascending key order and nulls are skipped.
 */
fun <T> valuesToList(sparseArray: SparseArray<T?>): ArrayList<T> {
    return ArrayList<T>().also { l ->
        var i = 0
        val size = sparseArray.size()
        while (i < size) {
            // Fails fast if the array changes size while it is being read.
            if (size != sparseArray.size()) {
                throw ConcurrentModificationException()
            }
            sparseArray.keyAt(i)
            sparseArray.valueAt(i)?.run(l::add)
            i++
        }
    }
}

fun parseDatePattern(pattern: String): CharArray {
    val chars = CharArray(3)
    var flags = 0b000
    var count = 0
    var i = 0
    while (i < pattern.length) {
        when (val char = pattern[i]) {
            '\'' -> {
                // quoted literal text, like 'Month to view is' MMMM
                if (i >= pattern.length - 1 || pattern[i + 1] != '\'') {
                    // jump to the closing single quote
                    i = pattern.indexOf('\'', i + 1)
                    if (i == -1) {
                        throw IllegalArgumentException("Bad quoting in $pattern")
                    }
                    // step past the closing quote and bypass the loop step below
                    i++
                    continue
                } else {
                    // two single quotes are an escaped quote: skip both
                    i += 2
                    continue
                }
            }
            'd' -> if ((flags and 0b001) == 0) {
                chars[count++] = 'd'
                // The flag bit records each field once, so count never exceeds 3.
                flags += 0b001
            }
            'M', 'L' -> if ((flags and 0b010) == 0) {
                chars[count++] = 'M'
                flags += 0b010
            }
            'y' -> if ((flags and 0b100) == 0) {
                chars[count++] = 'y'
                flags += 0b100
            }
            'a', 'Q', 'E', 'G', 'F', 'Z' -> {
                // other field chars that we ignore
            }
            in 'a'..'z', in 'A'..'Z' -> throw IllegalArgumentException("Bad pattern character '$char' in $pattern")
        }
        i++
    }
    return chars
}
