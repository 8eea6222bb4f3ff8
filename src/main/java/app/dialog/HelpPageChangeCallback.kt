package app.dialog

import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import app.common.CoreUtils
import app.common.Logger
import app.common.ViewAnimations
import app.view.ext.ViewExtensions
import smartwatch.bt.sync.notifier.wearos.appclient.bean.HelpItemBean
import wearos.smart.watch.bt.sync.notifier.R

class HelpPageChangeCallback(private val dialog: HelpDialogFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val binding = dialog.binding
        if (binding != null) {
            val indicator = binding.indicator
            if (indicator != null) {
                // Only pages 1..3 are tracked by the indicator
                if (1 <= position && position < 4) {
                    indicator.setPosition(positionOffset, position - 1)
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        dialog.pageIndex = position
        if (dialog.isUiReady()) {
            Logger.logEvent(
                CoreUtils.decrypt(""),
                CoreUtils.decrypt(""),
                dialog.source,
                position.toString()
            )
            val bean = dialog.pages[position] as HelpItemBean
            val binding = dialog.binding
            binding?.tvTitle?.text = bean.title
            binding?.tvButton?.text = bean.btnText
            when (position) {
                0 -> {
                    binding?.indicator?.let { ViewExtensions.setInvisible(it) }
                    binding?.ivImage?.let { ViewExtensions.setVisible(it) }
                    binding?.videoView?.let { ViewExtensions.setInvisible(it) }
                    binding?.ivImage?.setImageResource(bean.res)
                    binding?.tvTitle?.typeface = ResourcesCompat.getFont(dialog.requireContext(), R.font.poppins_bold)
                    binding?.tvTitle?.setTextSize(
                        androidx.recyclerview.widget.a_2.d(R.dimen.sp_10, 20) / 10
                                / androidx.recyclerview.widget.b_2.b().scaledDensity
                    )
                }
                1, 2, 3 -> {
                    binding?.indicator?.let { ViewExtensions.setVisible(it) }
                    binding?.ivImage?.let { ViewExtensions.setInvisible(it) }
                    binding?.videoView?.let { ViewExtensions.setVisible(it) }
                    binding?.videoView?.setLoopDelay(1000L)
                    binding?.videoView?.playVideo(bean.res, true, null)
                    binding?.tvTitle?.typeface = ResourcesCompat.getFont(dialog.requireContext(), R.font.poppins_regular)
                    binding?.tvTitle?.setTextSize(
                        androidx.recyclerview.widget.a_2.d(R.dimen.sp_10, 16) / 10
                                / androidx.recyclerview.widget.b_2.b().scaledDensity
                    )
                }
                4 -> {
                    binding?.indicator?.let { ViewExtensions.setInvisible(it) }
                    binding?.ivImage?.let { ViewExtensions.setVisible(it) }
                    binding?.videoView?.let { ViewExtensions.setInvisible(it) }
                    binding?.ivImage?.setImageResource(bean.res)
                    binding?.tvTitle?.typeface = ResourcesCompat.getFont(dialog.requireContext(), R.font.poppins_regular)
                    binding?.tvTitle?.setTextSize(
                        androidx.recyclerview.widget.a_2.d(R.dimen.sp_10, 16) / 10
                                / androidx.recyclerview.widget.b_2.b().scaledDensity
                    )
                }
            }
            ViewAnimations.animateTitle(listOfNotNull(binding?.tvTitle))
            ViewAnimations.animateButton(listOfNotNull(binding?.buttonLayout))
        }
    }
}
