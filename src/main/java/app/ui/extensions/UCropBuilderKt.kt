package app.ui.extensions

import com.yalantis.ucrop.a_2.a_3

fun a_3.setColors(backgroundColor: Int, contentColor: Int): a_3 {
    e(backgroundColor)
    d(backgroundColor)
    f(contentColor)
    b(backgroundColor)
    // Returns the receiver so calls can be chained.
    return this
}

fun a_3.setSize(width: Int, height: Int?): a_3 {
    // A null height falls back to width, so the size is square; configure's defaults give 200 by
    // 200.
    h(width, height ?: width)
    return this
}

/**
 * Applies multiple customizations to the given options.
 *
 * This function sets:
 *  - Colors ([setColors]).
 *  - Size ([setSize]).
 *
 * @param backgroundColor The background color.
 * @param contentColor The content color.
 * @param width The width in pixels.
 * @param height The height in pixels, the width when null.
 */
fun a_3.configure(
    backgroundColor: Int,
    contentColor: Int,
    width: Int = 200,
    height: Int? = null
): a_3 {
    setColors(backgroundColor, contentColor)
    setSize(width, height)
    return this
}
