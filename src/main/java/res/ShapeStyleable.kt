package res

import wearos.smart.watch.bt.sync.notifier.R

/** Attribute sets of the shape views (indexes as in R.styleable.ShapeView / ShapeGradient). */
object ShapeStyleable {
    val flAttrs: IntArray = R.styleable.ShapeView
    val clAttrs: IntArray = R.styleable.ShapeView
    val llAttrs: IntArray = R.styleable.ShapeView
    val gradientAttrs: IntArray = R.styleable.ShapeGradient
}
