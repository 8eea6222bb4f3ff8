package dimens

import app.common.AppState

/**
 * Pixel sizes built from a dimension resource: the resource's size times [factor], plus [add]
 * (0.5f rounds the result when it is cast to Int).
 */
object DimenScaler {
    @JvmStatic
    fun scale(resId: Int, factor: Int, add: Float): Float =
        AppState.context.resources.getDimension(resId) * factor + add

    @JvmStatic
    fun scale(resId: Int, factor: Float, add: Float): Float =
        AppState.context.resources.getDimension(resId) * factor + add
}
