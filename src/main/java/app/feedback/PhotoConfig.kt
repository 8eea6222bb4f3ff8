package app.feedback

/**
 * Look of the photo list in the feedback form.
 */
class PhotoConfig {
    var addIconRes: Int? = null
    var addIconPressedRes: Int? = null
    var deleteIconRes: Int? = null
    var backgroundColorRes: Int? = null
    var spacingPx: Int = 0
    var cornerRadiusPx: Int = 0
    var maxCount: Int = 0
}
