package app.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import app.adapter.HelpPageAdapter
import app.common.AppState
import app.common.Logger
import app.common.PrefsWrapper
import app.common.ViewAnimations
import app.databinding.DlHelpBinding
import dimens.DimenScaler
import app.state.AdState
import app.text.SpannableHelper
import app.ui.base.BaseBottomSheet
import app.view.ext.DebouncedClickListener
import app.view.ext.gone
import app.view.ext.invisible
import app.view.ext.visible
import java.util.Collections
import smartwatch.bt.sync.notifier.wearos.appclient.bean.HelpItemBean
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

@SuppressLint("SetTextI18n")
class HelpFragment(kind: ItemKind = ItemKind.Empty) : BaseBottomSheet<DlHelpBinding>() {

    init {
        arguments = Bundle().apply { putString(KEY_KIND, kind.name) }
    }

    /** Read from the arguments, which the system hands back when it recreates the sheet. */
    private val kind by lazy { ItemKind.valueOf(requireArguments().getString(KEY_KIND)!!) }

    private var mode = DEFAULT_MODE
    private var currentPage = 0

    fun setMode(mode: String) {
        if (arguments == null) arguments = Bundle()
        arguments?.putString(StringDecoder.decode(""), mode)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DlHelpBinding {
        return DlHelpBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        binding?.videoView?.restart()
    }

    fun getItems(): List<HelpItemBean> {
        return Collections.unmodifiableList(items(kind, false))
    }

    override fun bindViews() {
        mode = arguments?.getString(StringDecoder.decode(""), DEFAULT_MODE) ?: DEFAULT_MODE

        binding?.ivClose?.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                dismissSafely()
                if (kind == ItemKind.Loading) {
                    Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), mode, currentPage.toString())
                } else {
                    Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), mode, currentPage.toString())
                }
            }
        })

        binding?.llReplay?.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                rotate(arrayListOf<View?>(binding?.ivReplay), DecelerateInterpolator())
                binding?.videoView?.restart()
            }
        })

        binding?.tvReplay?.let { tv ->
            val s = SpannableStringBuilder()
            val underlineSpan = UnderlineSpan()
            val start = s.length
            s.append(StringDecoder.getString(2132017613))
            s.setSpan(underlineSpan, start, s.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            tv.text = SpannedString(s)
        }

        binding?.tvStillTrouble?.let { tv ->
            val s = SpannableStringBuilder()
            val underlineSpan = UnderlineSpan()
            val start = s.length
            s.append(StringDecoder.getString(2132017654))
            s.setSpan(underlineSpan, start, s.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            tv.text = SpannedString(s)
        }

        binding?.guideBanner?.let { guideBanner ->
            val adapter = HelpPageAdapter()
            adapter.submitList(getItems())
            guideBanner.setAdapter(adapter)
        }
        binding?.guideBanner?.setUserInputEnabled(false)

        binding?.guideBanner?.let { guideBanner ->
            guideBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(page: Int, pos: Float, posOffsetPx: Int) {
                    budgeIndicator(binding, kind, page, pos)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPage = position
                    if (kind == ItemKind.Loading) {
                        Logger.logJoined(StringDecoder.decode(""), Logger.PAGE_EVENT_QR, mode, currentPage.toString())
                    } else {
                        Logger.logJoined(StringDecoder.decode(""), Logger.PAGE_EVENT_BT, mode, currentPage.toString())
                    }
                    val item = getItems()[position]
                    binding?.tvTitle?.text = item.title
                    binding?.btnNext?.setText(item.btnText)
                    if (kind == ItemKind.Loading) {
                        binding?.tvIndex?.text = (position + 1).toString()
                        if (position == 3) {
                            binding?.tvIndex?.invisible()
                            binding?.indicator?.gone()
                            binding?.llReplay?.gone()
                            binding?.ivMain?.visible()
                            binding?.ivMain?.setImageResource(item.res)
                            binding?.videoView?.gone()
                        } else {
                            binding?.tvIndex?.visible()
                            binding?.indicator?.visible()
                            binding?.llReplay?.visible()
                            binding?.ivMain?.gone()
                            binding?.videoView?.visible()
                            binding?.videoView?.play(item.res, false, null)
                        }
                    } else if (kind == ItemKind.Empty) {
                        binding?.tvIndex?.text = position.toString()
                        if (position == 0) {
                            binding?.tvIndex?.invisible()
                            binding?.indicator?.gone()
                            binding?.llReplay?.gone()
                            binding?.ivMain?.visible()
                            binding?.videoView?.gone()
                            binding?.ivMain?.setImageResource(item.res)
                            binding?.tvTitle?.typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_bold)
                            binding?.tvTitle?.textSize = DimenScaler.scale(R.dimen.sp_10, 20, 0f) / 10 / AppState.getContext().resources.displayMetrics.scaledDensity
                        } else if (position in 1..3) {
                            binding?.tvIndex?.visible()
                            binding?.indicator?.visible()
                            binding?.llReplay?.visible()
                            binding?.ivMain?.gone()
                            binding?.videoView?.visible()
                            binding?.videoView?.play(item.res, false, null)
                            binding?.tvTitle?.typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_regular)
                            binding?.tvTitle?.textSize = DimenScaler.scale(R.dimen.sp_10, 16, 0f) / 10 / AppState.getContext().resources.displayMetrics.scaledDensity
                        } else if (position == 4) {
                            binding?.tvIndex?.invisible()
                            binding?.indicator?.gone()
                            binding?.llReplay?.invisible()
                            // A failed preference read counts as not yet set
                            val isFirst = runCatching {
                                !PrefsWrapper.getBoolean(StringDecoder.decode(""), false)
                            }.getOrDefault(true)
                            if (isFirst) {
                                binding?.tvStillTrouble?.invisible()
                            } else {
                                binding?.tvStillTrouble?.visible()
                            }
                            binding?.ivMain?.visible()
                            binding?.videoView?.gone()
                            binding?.ivMain?.setImageResource(item.res)
                            binding?.tvTitle?.typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_regular)
                            binding?.tvTitle?.textSize = DimenScaler.scale(R.dimen.sp_10, 16, 0f) / 10 / AppState.getContext().resources.displayMetrics.scaledDensity
                        }
                    }
                    ViewAnimations.fadeIn(arrayListOf<View?>(binding?.tvTitle, binding?.tvIndex))
                    ViewAnimations.fadeOut(arrayListOf<View?>(binding?.alphaCover))
                }
            })
        }
        binding?.guideBanner?.let { guideBanner ->
            with(androidx.activity.AppHelpers) { guideBanner.applyScrollDuration() }
        }

        binding?.btnNext?.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                if (kind == ItemKind.Loading) {
                    Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), mode, currentPage.toString())
                } else {
                    Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), mode, currentPage.toString())
                }
                if (currentPage + 1 < getItems().size) {
                    binding?.guideBanner?.let { banner ->
                        with(androidx.activity.AppHelpers) { banner.setPagerCurrentItem(currentPage + 1) }
                    }
                } else {
                    dismissSafely()
                }
            }
        })

        binding?.tvStillTrouble?.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                dismissSafely()
                val help = HelpFragment(ItemKind.Loading)
                help.setMode(StringDecoder.decode(""))
                help.show(parentFragmentManager, StringDecoder.decode(""))
            }
        })

        binding?.videoView?.setZOrders(true)
        if (kind == ItemKind.Empty) {
            AdState.tag = StringDecoder.decode("")
        }
    }

    override fun onCancelled(dialog: DialogInterface) {
        super.onCancelled(dialog)
        if (kind == ItemKind.Loading) {
            Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), mode, currentPage.toString())
        } else {
            Logger.logJoined(StringDecoder.decode(""), StringDecoder.decode(""), mode, currentPage.toString())
        }
    }

    companion object {
        private val DEFAULT_MODE = StringDecoder.decode("")
        private const val KEY_KIND = "kind"

        private fun budgeIndicator(binding: DlHelpBinding?, kind: ItemKind, page: Int, pos: Float) {
            val indicator = binding?.indicator ?: return
            if (kind == ItemKind.Loading) {
                indicator.setPosition(pos, page)
            } else if (kind == ItemKind.Empty) {
                if (page in 1..3) {
                    indicator.setPosition(pos, page - 1)
                }
            }
        }

        private fun rotate(views: List<View?>, interpolator: TimeInterpolator) {
            val set = AnimatorSet()
            val animators = ArrayList<Animator>()
            for (view in views) {
                val animator = ObjectAnimator.ofFloat(view, StringDecoder.decode(""), 0f, -360f)
                animator.duration = 1300
                animator.interpolator = interpolator
                animators.add(animator)
            }
            set.playTogether(animators)
            set.start()
        }

        fun items(kind: ItemKind, isOn: Boolean): ArrayList<HelpItemBean> {
            return when (kind) {
                ItemKind.Empty -> {
                    val stepOne = StringDecoder.formatString(2132017888, StringDecoder.getString(2132017843))
                    val highlighted = SpannableHelper.colored(ContextCompat.getColor(AppState.context, R.color.color_18D47C), stepOne)
                    val stepThree = StringDecoder.formatString(2132017890, StringDecoder.getString(2132017273))
                    if (!isOn) {
                        arrayListOf(
                            HelpItemBean(R.mipmap.bt_help_0, StringDecoder.getString(2132017887), "", 2132017621),
                            HelpItemBean(R.raw.bt_help_1, highlighted, "", 2132017621),
                            HelpItemBean(R.raw.bt_help_2, StringDecoder.getString(2132017889), "", 2132017621),
                            HelpItemBean(R.raw.bt_help_3, stepThree, "", 2132017621),
                            HelpItemBean(R.mipmap.help_pic_done, StringDecoder.getString(2132017891), "", 2132017181),
                        )
                    } else {
                        val stepZero = StringDecoder.getString(2132017887)
                        val numbered = SpannableStringBuilder()
                        numbered.append(StringDecoder.decode(""))
                        numbered.append(highlighted)
                        arrayListOf(
                            HelpItemBean(R.mipmap.bt_help_0, stepZero, "", 2132017621),
                            HelpItemBean(R.raw.bt_help_1, SpannedString(numbered), "", 2132017621),
                            HelpItemBean(R.raw.bt_help_2, StringDecoder.decode("") + StringDecoder.getString(2132017889), "", 2132017621),
                            HelpItemBean(R.raw.bt_help_3, StringDecoder.decode("") + stepThree, "", 2132017621),
                            HelpItemBean(R.mipmap.help_pic_done, StringDecoder.getString(2132017891), "", 2132017181),
                        )
                    }
                }
                ItemKind.Loading -> arrayListOf(
                    HelpItemBean(R.raw.qr_help_1, StringDecoder.getString(2132017884), "", 2132017621),
                    HelpItemBean(R.raw.qr_help_2, StringDecoder.getString(2132017885), "", 2132017621),
                    HelpItemBean(R.raw.qr_help_3, StringDecoder.formatString(2132017886, StringDecoder.getString(2132017629)), "", 2132017621),
                    HelpItemBean(R.mipmap.help_pic_done, StringDecoder.getString(2132017891), "", 2132017181),
                )
            }
        }
    }
}
