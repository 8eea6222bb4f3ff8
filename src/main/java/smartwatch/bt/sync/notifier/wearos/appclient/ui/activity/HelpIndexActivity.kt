package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import adapter.AppInfoAdapter
import adapter.SingleItemAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseBindingActivity
import app.common.AppState
import app.common.Logger
import analytics.AnalyticsLogger
import databinding.ActivityHelpIndexBinding
import integrity.SignatureGuard
import dimens.DimenScaler
import app.ui.handlers.HelpIndexClickListener
import holder.BaseViewHolder
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.FoldableTextItemView
import smartwatch.bt.sync.notifier.wearos.common.layoutmanager.SafeLinearLayoutManager
import util.StringDecoder
import app.dialog.SurveyDialog
import app.view.ext.ViewExtensions
import java.util.Arrays
import wearos.smart.watch.bt.sync.notifier.R

/** Converts a dp count to pixels, rounding half up. */
private val Number.dp: Int
    get() = (AppState.app().resources.getDimension(R.dimen.dp_1) * toFloat() + 0.5f).toInt()

class HelpIndexActivity : BaseBindingActivity<ActivityHelpIndexBinding>(ActivityHelpIndexBinding::inflate) {

    companion object {

        fun buildItems(): ArrayList<SurveyDialog.SurveyOption> {
            val btnScreenSubtitle = StringDecoder.getString(2132017842)
            val btnScreenDetail = AppState.context().resources.getString(2132017843)

            return arrayListOf(
                SurveyDialog.SurveyOption(
                    StringDecoder.decode(""),
                    StringDecoder.getString(2132017371),
                    "${StringDecoder.getString(2132017369)}\n${AppState.context().resources.getString(2132017370)}"
                ),
                SurveyDialog.SurveyOption(
                    StringDecoder.decode(""),
                    StringDecoder.formatString(2132017366, btnScreenSubtitle),
                    StringDecoder.formatString(2132017365, btnScreenSubtitle, btnScreenDetail)
                ),
                SurveyDialog.SurveyOption(
                    StringDecoder.decode(""),
                    StringDecoder.formatString(2132017375, btnScreenSubtitle),
                    StringDecoder.getString(2132017372)
                        .plus("\n${AppState.context().resources.getString(2132017373)}")
                        .plus("\n${AppState.context().resources.getString(2132017374)}")
                ),
                SurveyDialog.SurveyOption(
                    StringDecoder.decode(""),
                    StringDecoder.getString(2132017368),
                    StringDecoder.formatString(2132017367, btnScreenSubtitle)
                )
            )
        }
    }

    var source: String = StringDecoder.decode("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Verify the app signature: a random-length prefix or the whole fragment
        try {
            val signature = SignatureGuard.signatureOf(this).substring(2651, 2682)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "6d0d22d231a530e7961e5ac91ae6b42".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val last = SignatureGuard.random.nextInt(0, actual.size / 2)
                for (i in 0..last) {
                    if (actual[i] != expected[i]) {
                        SignatureGuard.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        try {
            val signature = SignatureGuard.signatureOf(this).substring(598, 629)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "6f69643110300e06035504031307416".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val last = SignatureGuard.random.nextInt(0, actual.size / 2)
                for (i in 0..last) {
                    if (actual[i] != expected[i]) {
                        SignatureGuard.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }

        binding?.actionBar?.setTitle(2132017429)

        val builtItems = buildItems()
        intent.getStringExtra(StringDecoder.decode(""))?.let { source = it }

        AnalyticsLogger.logEvent(StringDecoder.decode(""), Logger, StringDecoder.decode(""))

        val itemsAdapter = ItemsAdapter(builtItems)
        val config = ConcatAdapter.Config.DEFAULT
        val headers = ArrayList<RecyclerView.Adapter<*>>(0)
        val concatAdapter = ConcatAdapter(config)

        concatAdapter.addAdapter(itemsAdapter)

        // Header goes in front of the items
        val headerAdapter = HeaderAdapter()
        val index = headers.size
        if (index < 0 || index > headers.size) {
            throw IndexOutOfBoundsException("Index must be between 0 and " + headers.size + ". Given:" + index)
        }
        concatAdapter.addAdapter(index, headerAdapter)
        headers.add(headerAdapter)

        binding?.rvList?.layoutManager = SafeLinearLayoutManager(this)
        binding?.rvList?.adapter = concatAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        AnalyticsLogger.logEvent(StringDecoder.decode(""), Logger, StringDecoder.decode(""))
    }

    inner class ItemsAdapter(list: ArrayList<SurveyDialog.SurveyOption>) :
        AppInfoAdapter<SurveyDialog.SurveyOption, BaseViewHolder>(list) {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder {
            val holder = BaseViewHolder(parent, R.layout.item_survey_thanks)
            return holder
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: SurveyDialog.SurveyOption?) {
            if (item == null) return

            val parent = holder.getView<View>(R.id.root)
            val paddingHorizontal = 20.dp
            parent.setPadding(
                paddingHorizontal,
                0,
                paddingHorizontal,
                0
            )
            when (position) {
                0 -> {
                    ViewExtensions.setBottomMargin(0.dp, parent)
                    parent.setBackgroundResource(R.drawable.bg_1a_tl_tr_r12)
                }
                items.lastIndex -> {
                    ViewExtensions.setBottomMargin(20.dp, parent)
                    parent.setBackgroundResource(R.drawable.bg_1a_bl_br_r12)
                }

                else -> {
                    ViewExtensions.setBottomMargin(0.dp, parent)
                    parent.setBackgroundResource(0)
                    parent.setBackgroundColor(ContextCompat.getColor(AppState.context(), R.color.color_1A1A1A))
                }
            }

            holder.setGone(R.id.viewDivider, position == items.lastIndex)

            val fvFeedback = holder.getView<FoldableTextItemView>(R.id.foldView)
            fvFeedback.setTitleAndDescription(item.title, item.subtitle)
            fvFeedback.setTitleSize(
                DimenScaler.scale(R.dimen.sp_10, 16, 0f) / 10
                        / AppState.context.resources.displayMetrics.scaledDensity
            )
            fvFeedback.setTitlePaddingVertical(22.dp)
            fvFeedback.setArrowMarginTop((AppState.app().resources.getDimension(R.dimen.dp_1) * 22 + 0.5f).toInt())

            fvFeedback.setOnTitleClickListener(
                FoldTitleClickListener(item, this, position, this@HelpIndexActivity, holder)
            )

            if (item.highlighted) {
                fvFeedback.collapse()
            } else {
                fvFeedback.expand()
            }
        }


    }

    inner class HeaderAdapter : SingleItemAdapter<String, BaseViewHolder>() {
        override fun createHolder(context: Context, parent: ViewGroup): BaseViewHolder {
            val holder = BaseViewHolder(parent, R.layout.item_help_index_header)
            return holder
        }

        override fun bindItem(holder: BaseViewHolder, item: String?) {
            holder.getView<View>(R.id.flHow2Use).setOnClickListener(HelpIndexClickListener(this@HelpIndexActivity))
        }
    }
}
