package app.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import analytics.AnalyticsLogger
import navigation.ActivityNavigator
import app.common.Logger
import app.databinding.SurveyBinding
import app.ui.base.BindingBottomSheet
import app.view.ext.DebouncedClickListener
import app.state.AdState
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HelpIndexActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SurveyThanksActivity
import smartwatch.bt.sync.notifier.wearos.uikit.shape.ShapeLinearLayout
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

class SurveyDialog : BindingBottomSheet<SurveyBinding>(SurveyBindingInflater) {

    var submitted: Boolean = false
    val options: ArrayList<SurveyOption> = HelpIndexActivity.buildItems()

    fun updateButtons() {
        val selectedOptions = options.filter { it.selected }
        binding?.tvAction?.isEnabled = selectedOptions.isNotEmpty()
        binding?.tvAction?.alpha = if (selectedOptions.isNotEmpty()) 1.0f else 0.5f
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AdState.surveyVisible = false

        if (!submitted) {
            AnalyticsLogger.log("AHUGdhd5NmMCbxRl", Logger, StringDecoder.decode(""))
            submitted = false
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        AdState.surveyVisible = true
    }

    override fun bindViews() {
        binding?.llList?.removeAllViews()

        binding?.ivClose?.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                dismissSafely()
            }
        })

        binding?.tvAction?.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                submitted = true
                dismissSafely()

                val firstSelectedKey = options.firstOrNull { it.selected }?.key ?: ""
                Logger.logJoined(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    options.filter { it.selected }
                        .joinToString(StringDecoder.decode("")) { it.key }
                )
                context?.let { ActivityNavigator.startActivity(it, SurveyThanksActivity::class.java, IntentExtraSetter(firstSelectedKey), 4) }
            }
        })

        updateButtons()

        options.forEachIndexed { index: Int, option: SurveyOption ->
            val view = layoutInflater.inflate(R.layout.item_dlg_survey, null)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            val divider = view.findViewById<View>(R.id.viewDivider)
            val checkBox = view.findViewById<View>(R.id.ivCheckBox)
            checkBox.isSelected = option.selected
            val viewClickListener = AnimateDismissClickListener(checkBox, option, this)
            view.setOnClickListener(viewClickListener)

            tvTitle.text = option.title
            binding?.llList?.addView(view)

            if (index == options.size - 1) {
                divider.visibility = View.GONE
            }
        }
        AnalyticsLogger.log("AHUGdhd5NnMGb3c=", Logger, StringDecoder.decode(""))
    }

    class SurveyOption(val key: String, title: String, subtitle: String) {
        val title: CharSequence = title
        val subtitle: CharSequence = subtitle
        var selected = false
        var highlighted = false

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is SurveyOption) {
                return false
            }
            if (key != other.key) {
                return false
            }
            if (title != other.title) {
                return false
            }
            if (subtitle != other.subtitle) {
                return false
            }
            if (selected != other.selected) {
                return false
            }
            return highlighted == other.highlighted
        }

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + subtitle.hashCode()
            result = 31 * result + if (selected) 1 else 0
            result = 31 * result + if (this.highlighted) 1 else 0
            return result
        }

        override fun toString(): String {
            return buildString {
                append(StringDecoder.decode(""))
                append(key)
                append(StringDecoder.decode(""))
                append(title)
                append(StringDecoder.decode(""))
                append(subtitle)
                append(StringDecoder.decode(""))
                append(selected)
                append(StringDecoder.decode(""))
                append(highlighted)
                append(')')
            }
        }
    }

    object SurveyBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> SurveyBinding {
        override fun invoke(inflater: LayoutInflater, container: ViewGroup, attach: Boolean): SurveyBinding {
            val inflate: View = inflater.inflate(R.layout.dlg_survey, container, false)

            if (attach) {
                container.addView(inflate)
            }

            // Tracks the id of the child currently being looked up, reported if it is missing
            var missingId = R.id.ivClose
            val appCompatImageView = StringDecoder.findChildView(R.id.ivClose, inflate) as AppCompatImageView?

            if (appCompatImageView != null) {
                missingId = R.id.ivIcon
                val iconView = StringDecoder.findChildView(R.id.ivIcon, inflate) as AppCompatImageView?

                if (iconView != null) {
                    missingId = R.id.llList
                    val linearLayout = StringDecoder.findChildView(R.id.llList, inflate) as ShapeLinearLayout?

                    if (linearLayout != null) {
                        missingId = R.id.tvAction
                        val textView = StringDecoder.findChildView(R.id.tvAction, inflate) as TextView?

                        if (textView != null) {
                            missingId = R.id.tvSubTitle
                            val subTitleView = StringDecoder.findChildView(R.id.tvSubTitle, inflate) as TextView?

                            if (subTitleView != null) {
                                missingId = R.id.tvTitle
                                val titleView = StringDecoder.findChildView(R.id.tvTitle, inflate) as TextView?
                                if (titleView != null) {
                                    return SurveyBinding((inflate as FrameLayout), appCompatImageView, linearLayout, textView)
                                }
                            }
                        }
                    }
                }
            }

            val resName = inflate.resources.getResourceName(missingId)
            throw NullPointerException(StringDecoder.decode("") + resName)
        }
    }
}
