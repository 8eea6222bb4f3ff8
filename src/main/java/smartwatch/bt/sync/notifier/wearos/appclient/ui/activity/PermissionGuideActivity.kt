package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.os.Bundle
import android.os.PersistableBundle
import android.text.Layout
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.AppHelpers
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import adapter.GuideAdapter
import app.ad.open.AdCondition
import app.ui.base.RecyclerHolder
import app.common.AppLog
import app.common.Logger
import app.common.PrefsWrapper
import app.common.ViewAnimations
import app.databinding.PagerScreenBinding
import ext.ifTrue
import ext.orElse
import app.ui.handlers.LogPageCloseAction
import app.ui.handlers.LogPageOpenAction
import app.ui.handlers.PermissionGuideNextClickListener
import app.ui.handlers.PermissionStateCombiner
import app.ui.handlers.ThrowableLogger
import helper.ContentHelper
import hooks.ActivityHooks
import app.bluetooth.sync.PermissionUtils
import integrity.SignatureGuard
import spans.SpanFormatter
import app.ads.view.TaskRunnable
import analytics.AnalyticsLogger
import dimens.DimenScaler
import util.StringDecoder
import app.view.ext.ViewExtensions
import ads.banner.WearableApiHelper

import com.jeremyliao.liveeventbus.LiveEventBus

import smartwatch.bt.sync.notifier.wearos.appclient.bean.GuideItemBean
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.CustomIndicatorView
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.LocationPermissionCheckList
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.SuperHybridVideoView

import wearos.smart.watch.bt.sync.notifier.R

class PermissionGuideActivity : RecyclerHolder<PagerScreenBinding>(), AdCondition {

    var pendingAction: Runnable? = null
    var skipNext = false

    val keyPending = StringDecoder.decode("")
    val keyChecked = StringDecoder.decode("")

    companion object {
        @JvmField
        val defaultIndex = 0

        @JvmStatic
        fun setLinearWeight(layout: FrameLayout?, weight: Float) {
            val params = layout?.layoutParams
            if (params is LinearLayoutCompat.LayoutParams) {
                params.weight = weight
            }
        }
    }

    var lastPosition: Int = -1//引导页索引
    var currentPage: Int = -1

    override fun isSatisfied(): Boolean {
        if (skipNext) {
            skipNext = false
            return false
        }
        return true
    }

    var permissionChecker: PermissionUtils.Companion.PermissionRequester? = null
    lateinit var guideItems: ArrayList<GuideItemBean>
    var contentHelper: ContentHelper? = null
    var checkPending: Boolean = false

    private val viewBinding: PagerScreenBinding?
        get() = binding as PagerScreenBinding?

    override fun createViewBinding(): PagerScreenBinding {
        val view = layoutInflater.inflate(R.layout.act_permission_guide, null, false)
        var missingId = R.id.blockA
        val firstFrame = StringDecoder.findChildViewById(R.id.blockA, view) as FrameLayout?
        if (firstFrame != null) {
            missingId = R.id.blockB
            val secondFrame = StringDecoder.findChildViewById(R.id.blockB, view) as FrameLayout?
            if (secondFrame != null) {
                missingId = R.id.blockC
                val thirdFrame = StringDecoder.findChildViewById(R.id.blockC, view) as FrameLayout?
                if (thirdFrame != null) {
                    missingId = R.id.blockD
                    val fourthFrame = StringDecoder.findChildViewById(R.id.blockD, view) as FrameLayout?
                    if (fourthFrame != null) {
                        missingId = R.id.blockE
                        val fifthFrame = StringDecoder.findChildViewById(R.id.blockE, view) as FrameLayout?
                        if (fifthFrame != null) {
                            missingId = R.id.btnNextStep
                            val tabTitle = StringDecoder.findChildViewById(R.id.btnNextStep, view) as AppCompatTextView?
                            if (tabTitle != null) {
                                missingId = R.id.flIndicator
                                val contentFrame = StringDecoder.findChildViewById(R.id.flIndicator, view) as FrameLayout?
                                if (contentFrame != null) {
                                    missingId = R.id.guideBanner
                                    val pager = StringDecoder.findChildViewById(R.id.guideBanner, view) as ViewPager2?
                                    if (pager != null) {
                                        missingId = R.id.indicator
                                        val pageIndicator =
                                            StringDecoder.findChildViewById(R.id.indicator, view) as CustomIndicatorView?
                                        if (pageIndicator != null) {
                                            missingId = R.id.permissionList
                                            val permissionList = StringDecoder.findChildViewById(
                                                R.id.permissionList,
                                                view
                                            ) as LocationPermissionCheckList?
                                            if (permissionList != null) {
                                                missingId = R.id.tvSubTitle
                                                val firstText = StringDecoder.findChildViewById(R.id.tvSubTitle, view) as TextView?
                                                if (firstText != null) {
                                                    missingId = R.id.tvTitle
                                                    val secondText = StringDecoder.findChildViewById(R.id.tvTitle, view) as TextView?
                                                    if (secondText != null) {
                                                        missingId = R.id.videoViewMain
                                                        val videoView = StringDecoder.findChildViewById(
                                                            R.id.videoViewMain,
                                                            view
                                                        ) as SuperHybridVideoView?
                                                        if (videoView != null) {
                                                            return PagerScreenBinding(
                                                                view as LinearLayoutCompat, firstFrame,
                                                                secondFrame, thirdFrame, fourthFrame, fifthFrame, tabTitle,
                                                                contentFrame, pager, pageIndicator, permissionList, firstText,
                                                                secondText, videoView
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("") + resourceName)
    }

    override fun onBackPressed() {
        if (intent.getStringExtra(StringDecoder.decode("")) == StringDecoder.decode("")) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHooks.onCreate(this)

        // verify the app signature, either a random prefix or the whole part
        try {
            val signature = SignatureGuard.signatureOf(this).substring(2472, 2503)
            val actual = signature.toByteArray()
            val expected = "5750bf721bbf542dea17b0b60224697".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureGuard.random.nextInt(0, actual.size / 2)
                for (index in 0..end) {
                    if (actual[index] != expected[index]) {
                        SignatureGuard.fail()
                    }
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }

        PrefsWrapper.putBoolean(StringDecoder.decode(""), true)
        guideItems = arrayListOf(
            GuideItemBean(
                R.mipmap.pair_guide_0,
                2132017894,
                0, 2132017621
            ),
            GuideItemBean(
                R.mipmap.pair_guide_1,
                2132017913,
                R.string.bt_permission_required_tip,
                2132017910
            ),
            with(GuideItemBean()) {
                res = R.mipmap.pair_guide_2
                title = if (PermissionUtils.isAndroid12OrLater()) 2132017841 else 2132017916
                if (!PermissionUtils.isAndroid12OrLater() && !PermissionUtils.isLocationEnabled(this@PermissionGuideActivity)) {
                    subTitle = 2132017915
                    btnText = 2132017405
                    showGPS = true
                } else {
                    subTitle = 2132017914
                    btnText = 2132017225
                    showGPS = false
                }
                this
            },
            GuideItemBean(
                R.raw.notification_guide_black,
                R.string.notification_permission,
                R.string.notification_tip,
                2132017225,
                subTitleString = StringDecoder.formatString(
                    2132017917,
                    androidx.activity.ResourceText.getString(2132017906)
                )
            )
        )

        permissionChecker = PermissionUtils.registerPermissionLauncher(this)

        contentHelper = ContentHelper(this)

        viewBinding?.pager?.adapter = GuideAdapter().apply {
            submitList(guideItems)
        }
        viewBinding?.pager?.setUserInputEnabled(false)
        viewBinding?.pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (position in 1..3) {
                    viewBinding?.pageIndicator?.setPosition(positionOffset, position - 1)
                    lastPosition = position - 1
                    // log text is decoded but not printed
                    val logEnabled = AppLog.enabled
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                currentPage = position
                when (position) {
                    0 -> {
                        AnalyticsLogger.logEvent("FHUdZBdfGnQPchNfFWgAdw==", Logger, StringDecoder.decode(""))
                    }

                    1 -> {
                        AnalyticsLogger.logEvent("FHUdZBdfAG4ddAZsCl8caAh3", Logger, StringDecoder.decode(""))
                    }

                    2 -> {
                        PermissionUtils.isAndroid12OrLater().ifTrue(LogPageOpenAction).orElse(LogPageCloseAction)
                    }

                    3 -> {
                        AnalyticsLogger.logEvent("FHUdZBdfB28aaQFpBWEbaQhubnNab3c=", Logger, StringDecoder.decode(""))
                    }
                }
                val guideItem = guideItems[position]
                if (guideItem.showGPS) {
                    setLinearWeight(viewBinding?.firstFrame, 24f)
                    setLinearWeight(viewBinding?.secondFrame, 36f)
                    setLinearWeight(viewBinding?.thirdFrame, 16f)
                    setLinearWeight(viewBinding?.fourthFrame, 6f)
                    setLinearWeight(viewBinding?.fifthFrame, 18f)

                    viewBinding?.tabTitle?.let {
                        ViewExtensions.setTopMargin(DimenScaler.scale(R.dimen.dp_1, 12, 0.5f).toInt(), it)
                    }
                } else {
                    setLinearWeight(viewBinding?.firstFrame, 24f)
                    setLinearWeight(viewBinding?.secondFrame, 48f)
                    setLinearWeight(viewBinding?.thirdFrame, 0f)
                    setLinearWeight(viewBinding?.fourthFrame, 8f)
                    setLinearWeight(viewBinding?.fifthFrame, 20f)

                    viewBinding?.tabTitle?.let {
                        ViewExtensions.setTopMargin(DimenScaler.scale(R.dimen.dp_1, 16, 0.5f).toInt(), it)
                    }
                }

                if (position == 0) {
                    viewBinding?.contentFrame?.let { ViewExtensions.setInvisible(it) }
                    viewBinding?.firstText?.let { ViewExtensions.setGone(it) }

                } else {
                    viewBinding?.contentFrame?.let { ViewExtensions.setVisible(it) }
                    viewBinding?.firstText?.let { ViewExtensions.setVisible(it) }

                    if (guideItem.subTitleString.isNullOrEmpty()) {
                        viewBinding?.firstText?.setText(guideItem.subTitle)
                    } else {
                        viewBinding?.firstText?.setText(guideItem.subTitleString)
                    }
                }


                if (position == guideItems.lastIndex) {
                    viewBinding?.pager?.let { ViewExtensions.setInvisible(it) }
                    viewBinding?.videoView?.let { ViewExtensions.setVisible(it) }
                    viewBinding?.videoView?.play(guideItem.res, true, null)

                } else {
                    viewBinding?.pager?.let { ViewExtensions.setVisible(it) }
                    viewBinding?.videoView?.let { ViewExtensions.setInvisible(it) }
                }

                if (guideItem.showGPS) {
                    viewBinding?.permissionList?.let { ViewExtensions.setVisible(it) }
                } else {
                    viewBinding?.permissionList?.let { ViewExtensions.setGone(it) }
                }

                viewBinding?.secondText?.setTextSize(
                    DimenScaler.scale(R.dimen.sp_10, 24, 0f) / 10 / resources.displayMetrics.scaledDensity
                )
                viewBinding?.secondText?.setText(guideItem.title)

                viewBinding?.secondText?.let { titleView ->
                    titleView.post(
                        TaskRunnable(
                            if (position == 0) 3 else 2,
                            Layout.Alignment.ALIGN_CENTER,
                            titleView,
                            guideItem.title.takeIf { it > 0 }?.let { androidx.activity.ResourceText.getString(it) }
                                .orEmpty()
                        )
                    )
                }

                viewBinding?.firstText?.setTextSize(
                    DimenScaler.scale(R.dimen.sp_10, 16, 0f) / 10 / resources.displayMetrics.scaledDensity
                )


                viewBinding?.firstText?.let { subTitleView ->
                    subTitleView.text?.let {
                        subTitleView.post(TaskRunnable(2, Layout.Alignment.ALIGN_CENTER, subTitleView, it))
                    }
                }

                viewBinding?.tabTitle?.setText(guideItem.btnText)

                if (position != 0) {
                    val current = viewBinding
                    ViewAnimations.slideIn(arrayListOf<View?>(current?.secondText, current?.firstText))
                }
            }
        })

        viewBinding?.pager?.let { with(AppHelpers) { it.applyScrollDuration() } }

        viewBinding?.tabTitle?.setOnClickListener(PermissionGuideNextClickListener(this))


        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(keyPending)) {
                finish()
            }
        }

        // log text is decoded but not printed
        val logEnabled = AppLog.enabled
        StringDecoder.decode("")
        StringDecoder.decode("")
        savedInstanceState?.getBoolean(keyChecked)
        if (savedInstanceState?.getBoolean(keyChecked) == true) {
            viewBinding?.permissionList?.let {
                it.post {
                    it.checkPermissions()
                }
            }
            viewBinding?.tabTitle?.post { onPageOpen(BtPermissionCheckDelegate()) }
        }

        lastPosition = if (savedInstanceState != null) {
            savedInstanceState.getInt(StringDecoder.decode(""), -1)
        } else -1
        StringDecoder.decode("")
        StringDecoder.decode("")
        if (savedInstanceState?.getInt(StringDecoder.decode("")) in 1..3) {
            viewBinding?.pageIndicator?.post {
                viewBinding?.pageIndicator?.setPosition(0f, lastPosition)
            }
        }
        if (intent.getStringExtra(StringDecoder.decode("")) == StringDecoder.decode("")) {
            updateSubTitleForIndex()
            viewBinding?.pager?.let { with(AppHelpers) { it.setPagerCurrentItem(1) } }
        } else {
            val apiHelper = WearableApiHelper(
                this,
                lifecycleScope,
            )
            apiHelper.findRemoteDevices(
                ThrowableLogger,
                PermissionStateCombiner(apiHelper, this)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // log text is decoded but not printed
        val logEnabled = AppLog.enabled
        StringDecoder.decode("")
        StringDecoder.decode("")
        pendingAction = null
        LiveEventBus.get<Boolean>(StringDecoder.decode("")).post(true)
    }

    override fun onResume() {
        super.onResume()
        // log text is decoded but not printed
        val logEnabled = AppLog.enabled
        StringDecoder.decode("")
        StringDecoder.decode("")
        viewBinding?.videoView?.resume()
        pendingAction?.let {
            it.run()
            pendingAction = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pendingAction?.let {
            outState.putBoolean(keyPending, true)
        }
        outState.putBoolean(keyChecked, checkPending)
        //回到第几页引导页
        outState.putInt(StringDecoder.decode(""), lastPosition)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

    /** Hands the guide, on the page that is open, to [delegate]. */
    fun onPageOpen(delegate: (PermissionGuideActivity) -> Unit) = delegate(this)

    fun updateSubTitleForIndex() {
        val guideItem = guideItems.getOrNull(1)
        guideItem?.subTitleString = SpanFormatter.format(-1, androidx.activity.ResourceText.getString(2132017911))
    }
}
