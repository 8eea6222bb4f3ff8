package smartwatch.bt.sync.notifier.wearos.uikit.common

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.AppUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

// 配合View Inset功能，
// 对沉浸式相关功能进行设置的ConstraintLayout
class SafeAreaConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private var insets: WindowInsetsCompat? = null

    var statusBarFixed = false
    private var cachedStatusBarHeight: Int = 0

    val statusBarHeight: Int
        get() {
            // 类型1：状态栏
            val height = insets?.getInsets(1)?.top
                ?: ZERO_VALUE
            return if (statusBarFixed && cachedStatusBarHeight > 0) {
                cachedStatusBarHeight
            } else {
                if (height > 0)
                    cachedStatusBarHeight = height
                height
            }
        }

    private val navigationBarHeight: Int
        get() {
            if (navigationBarForceZero) {
                return ZERO_VALUE
            }
            // 类型2：导航栏
            return insets?.getInsets(2)?.bottom
                ?: ZERO_VALUE
        }

    private val statusBarDrawable = ColorDrawable(DEFAULT_COLOR)
    private val contentDrawable = ColorDrawable(DEFAULT_COLOR)
    private val navigationBarDrawable = ColorDrawable(DEFAULT_COLOR)

    private val applyInsetsPadding = true

    //true的时候，不管系统的导航栏有多高都不需要进行SafeArea适应
    var navigationBarForceZero = true

    init {
        context.obtainStyledAttributes(attrs, AppUtils.allAreaAttrs).also { array ->
            array.getColor(0, DEFAULT_COLOR).let {
                if (it != DEFAULT_COLOR) {
                    statusBarDrawable.color = it
                    contentDrawable.color = it
                    navigationBarDrawable.color = it
                }
            }
        }.recycle()
        setWillNotDraw(false)
        statusBarDrawable.callback = this
        contentDrawable.callback = this
        navigationBarDrawable.callback = this
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
            insets = windowInsets
            requestLayout()
            windowInsets
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (insets == null) {
            ViewCompat.requestApplyInsets(this)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null && (statusBarHeight > 0 || navigationBarHeight > 0)) {
            statusBarDrawable.setBounds(0, 0, width, statusBarHeight)
            statusBarDrawable.draw(canvas)
            contentDrawable.setBounds(0, statusBarHeight, width, bottom - navigationBarHeight)
            contentDrawable.draw(canvas)
            navigationBarDrawable.setBounds(
                0,
                bottom - navigationBarHeight,
                width,
                bottom
            )
            navigationBarDrawable.draw(canvas)
        }
    }

    override fun requestLayout() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (applyInsetsPadding) {
                setPadding(
                    paddingStart,
                    statusBarHeight,
                    paddingEnd,
                    navigationBarHeight
                )
            } else {
                setPadding(paddingStart, 0, paddingEnd, paddingBottom)
            }
        } else {
            if (applyInsetsPadding) {
                setPadding(
                    statusBarHeight,
                    paddingTop,
                    navigationBarHeight,
                    paddingBottom
                )
            } else {
                setPadding(paddingStart, ZERO_VALUE, paddingEnd, paddingBottom)
            }
        }

        super.requestLayout()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (statusBarHeight > 0 || navigationBarHeight > 0) {
            val show = visibility == View.VISIBLE
            if (statusBarDrawable.isVisible != show) {
                statusBarDrawable.setVisible(show, false)
            }
            if (contentDrawable.isVisible != show) {
                contentDrawable.setVisible(show, false)
            }
            if (navigationBarDrawable.isVisible != show) {
                navigationBarDrawable.setVisible(show, false)
            }

        }
    }

    fun setStatusBarFixedWhenHasValue(fixed: Boolean) {
        statusBarFixed = fixed
    }

    fun setStatusBarBackgroundColor(@ColorInt colorValue: Int) {
        post {
            if (statusBarHeight > 0) {
                statusBarDrawable.color = colorValue
                //重绘
                invalidate()
            }
        }
    }

    fun setNavigationBarBackground(@ColorInt colorValue: Int) {
        post {
            setNavigationBarColor(this, colorValue)
        }
    }

    fun setContentBackgroundColor(@ColorInt colorValue: Int) {
        post {
            if (statusBarHeight > 0 || navigationBarHeight > 0) {
                contentDrawable.color = colorValue
                //重绘
                invalidate()
            } else {
                setBackgroundColor(colorValue)
            }
        }
    }

    companion object {
        private const val DEFAULT_COLOR = 0xFF010101.toInt()
        private const val ZERO_VALUE = 0

        internal fun setNavigationBarColor(safeAreaLayout: SafeAreaConstraintLayout, colorValue: Int) {
            if (safeAreaLayout.navigationBarHeight > 0) {
                safeAreaLayout.navigationBarDrawable.color = colorValue
                //重绘
                safeAreaLayout.invalidate()
            }
        }

        private fun applyColors(
            safeAreaLayout: SafeAreaConstraintLayout,
            statusBarColor: Int,
            navigationColor: Int,
            contentColor: Int
        ) {
            var shouldInvalidate = false

            if (safeAreaLayout.statusBarHeight > 0) {
                shouldInvalidate = true
                safeAreaLayout.statusBarDrawable.color = statusBarColor
            }
            if (safeAreaLayout.navigationBarHeight > 0) {
                shouldInvalidate = true
                safeAreaLayout.navigationBarDrawable.color = navigationColor
            }

            if (safeAreaLayout.statusBarHeight > 0 || safeAreaLayout.navigationBarHeight > 0) {
                safeAreaLayout.contentDrawable.color = contentColor
                shouldInvalidate = true
            } else {
                safeAreaLayout.setBackgroundColor(contentColor)
            }


            //重绘
            if (shouldInvalidate) {
                safeAreaLayout.invalidate()
            }
        }
    }

}
