package app.ui.extensions

import com.yalantis.ucrop.UCrop

fun UCrop.Options.setColors(backgroundColor: Int, contentColor: Int): UCrop.Options {
    setToolbarColor(backgroundColor)
    setStatusBarColor(backgroundColor)
    setToolbarWidgetColor(contentColor)
    setRootViewBackgroundColor(backgroundColor)
    // Returns the receiver so calls can be chained.
    return this
}

fun UCrop.Options.setSize(width: Int, height: Int?): UCrop.Options {
    // A null height falls back to width, so the size is square; configure's defaults give 200 by
    // 200.
    withMaxResultSize(width, height ?: width)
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
fun UCrop.Options.configure(
    backgroundColor: Int,
    contentColor: Int,
    width: Int = 200,
    height: Int? = null
): UCrop.Options {
    setColors(backgroundColor, contentColor)
    setSize(width, height)
    return this
}
