package app.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.AppHelpers
import androidx.recyclerview.widget.a_2
import androidx.recyclerview.widget.b_2

import ads.banner.WebPageLoader
import app.ads.AdState
import app.common.Logger
import app.common.PackageUtils
import app.databinding.HelpDialogBinding
import app.font.FontLoader
import app.scale.DimenScaler
import app.ui.base.BindingBottomSheet
import app.view.LayoutInflaterHelper
import app.view.ext.DebouncedClickListener
import app.view.ext.ViewExtensions
import util.StringDecoder

import wearos.smart.watch.bt.sync.notifier.R

class HelpDialogFragment : BindingBottomSheet<HelpDialogBinding>(HelpDialogInflater) {

    var webHolder: WebPageLoader? = null

    var pageIndex = 0

    var isReady: Boolean = false
    var segmentReady: Boolean = false
    var mode = 0

    val pages = HelpFragment.buildItems(ItemKind.Empty, true)
    var autoPlay: Boolean = false

    var source = StringDecoder.decode("")

    override fun bindViews() {
        source = arguments?.getString(StringDecoder.decode(""), StringDecoder.decode(""))
            ?: StringDecoder.decode("")
        val initialTabIndex = arguments?.getInt(StringDecoder.decode(""), 0) ?: 0

        binding?.ivClose?.setOnClickListener(object :DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View?) {
                dismissSafely()
                if (mode == 1){
                    Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), source, StringDecoder.decode(""))
                }else{
                    Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), source, pageIndex.toString())
                }
            }
        })

        binding?.videoView?.setZOrders(true)

        binding?.segmentLayout?.setOnTabSelectedListener(HelpPageChangeListener(this))

        segmentReady = true
        binding?.segmentLayout?.selectTab(initialTabIndex)

        binding?.btnNext?.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View?) {
                if (mode == 1) {
                    Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), source, StringDecoder.decode(""))
                    dismissSafely()
                } else {

                    Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), source, pageIndex.toString())

                    if (pageIndex + 1 < pages.size) {
                        binding?.guideBanner?.let { with(AppHelpers) { it.setPagerCurrentItem(pageIndex + 1) } }
                    }else{
                        dismissSafely()
                    }
                }
            }
        })

        AdState.placement = StringDecoder.decode("")

        val context = context ?: return

        val ratio = PackageUtils.getScreenHeight(context).toFloat() / PackageUtils.getScreenWidth(context)

        // Tighter spacing on shorter screens
        if (ratio <= 1.67f) {
            binding?.segmentLayout?.let { tvTab ->
                ViewExtensions.setTopMargin(DimenScaler.scaleDimen(R.dimen.dp_1, 10, 0.5f).toInt(), tvTab)
            }

            binding?.tabPages?.let { tabPages ->
                ViewExtensions.setTopMargin(DimenScaler.scaleDimen(R.dimen.dp_1, 10, 0.5f).toInt(), tabPages)
            }

            binding?.btnNext?.let { btnNext ->
                ViewExtensions.adjustMargin(DimenScaler.scaleDimen(R.dimen.dp_1, 16, 0.5f).toInt(), btnNext)
            }
            binding?.indicator?.let { indicator ->
                ViewExtensions.setTopMargin(DimenScaler.scaleDimen(R.dimen.dp_1, 10, 0.5f).toInt(), indicator)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (mode == 0) {
            binding?.videoView?.play()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        webHolder?.let {
            it.callback = null
            val webView = it.webView
            if (webView != null) {
                if (it.activeContent != null) {
                    webView.loadUrl(StringDecoder.decode(""))
                    webView.loadUrl(StringDecoder.decode(""))
                    it.activeContent = null
                }
                it.webView?.stopLoading()
                it.webView?.setWebChromeClient(null)
                it.webView?.settings?.javaScriptEnabled = false
                it.webView?.clearCache(true)
                it.webView?.removeAllViews()
                try {
                    it.webView?.destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                it.webView = null
            }
        }
    }

    override fun onCancelled(dialog: DialogInterface) {
        super.onCancelled(dialog)
        if (mode == 1){
            Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), source, StringDecoder.decode(""))
        }else{
            Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), source, pageIndex.toString())
        }
    }

    object HelpDialogInflater : Function3<LayoutInflater, ViewGroup?, Boolean, HelpDialogBinding> {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
        ): HelpDialogBinding {
            val view = LayoutInflaterHelper.inflate("AzA=", inflater, R.layout.dlg_help_v2, container, false)
            if (attachToParent) {
                container!!.addView(view)
            }
            return HelpDialogBinding.bind(view)
        }
    }

    fun applyTypography() {
        if(!isViewReady()) return
        if (mode == 1) {
            binding?.tvTitle?.typeface = FontLoader.getFont(requireContext(), R.font.poppins_regular)
            binding?.tvTitle?.textSize = a_2.d(R.dimen.sp_10, 16) / 10f / b_2.b().scaledDensity
            return
        }
        if (pageIndex == 0) {
            binding?.tvTitle?.typeface = FontLoader.getFont(requireContext(), R.font.poppins_bold)
            binding?.tvTitle?.textSize   = a_2.d(R.dimen.sp_10, 20) / 10f / b_2.b().scaledDensity
        } else {
            binding?.tvTitle?.typeface = FontLoader.getFont(requireContext(), R.font.poppins_regular)
            binding?.tvTitle?.textSize   = a_2.d(R.dimen.sp_10, 16) / 10f / b_2.b().scaledDensity
        }
    }

    companion object {
        @JvmField
        val HELP_VALUE: String = StringDecoder.decode("")
    }

}
