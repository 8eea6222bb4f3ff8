package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import adapter.AppInfoAdapter
import adapter.SingleItemAdapter
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import base.BindingActivity
import core.AnalyticsLogger
import core.AppContext
import databinding.ActivityHelpIndexBinding
import guard.IntegrityGuard
import app.ui.handlers.HelpIndexClickListener
import holder.BaseViewHolder
import probe.IntegrityProbe
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.FoldableTextItemView
import smartwatch.bt.sync.notifier.wearos.common.layoutmanager.SafeLinearLayoutManager
import strings.Texts
import app.dialog.SurveyDialog
import app.view.ext.ViewExtensions
import java.util.Arrays
import wearos.smart.watch.bt.sync.notifier.R

/** Converts a dp count to pixels, rounding half up. */
private val Number.dp: Int
    get() = (AppContext.app().resources.getDimension(R.dimen.dp_1) * toFloat() + 0.5f).toInt()

class HelpIndexActivity : BindingActivity<ActivityHelpIndexBinding>(ActivityHelpIndexBinding::inflate) {

    companion object {

        fun buildItems(): ArrayList<SurveyDialog.SurveyOption> {
            val btnScreenSubtitle = androidx.activity.o_2.b(2132017842)
            val btnScreenDetail = AppContext.context().resources.getString(2132017843)

            return arrayListOf(
                SurveyDialog.SurveyOption(
                    Texts.decode(""),
                    androidx.activity.o_2.b(2132017371),
                    "${androidx.activity.o_2.b(2132017369)}\n${AppContext.context().resources.getString(2132017370)}"
                ),
                SurveyDialog.SurveyOption(
                    Texts.decode(""),
                    Texts.format(2132017366, btnScreenSubtitle),
                    Texts.format(2132017365, btnScreenSubtitle, btnScreenDetail)
                ),
                SurveyDialog.SurveyOption(
                    Texts.decode(""),
                    Texts.format(2132017375, btnScreenSubtitle),
                    androidx.activity.o_2.b(2132017372)
                        .plus("\n${AppContext.context().resources.getString(2132017373)}")
                        .plus("\n${AppContext.context().resources.getString(2132017374)}")
                ),
                SurveyDialog.SurveyOption(
                    Texts.decode(""),
                    androidx.activity.o_2.b(2132017368),
                    Texts.format(2132017367, btnScreenSubtitle)
                )
            )
        }
    }

    var source: String = Texts.decode("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Verify the app signature: a random-length prefix or the whole fragment
        try {
            val signature = IntegrityProbe.signature(this).substring(2651, 2682)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "6d0d22d231a530e7961e5ac91ae6b42".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val last = IntegrityProbe.random.nextInt(0, actual.size / 2)
                for (i in 0..last) {
                    if (actual[i] != expected[i]) {
                        IntegrityProbe.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityProbe.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityProbe.fail()
        }
        try {
            val signature = IntegrityGuard.signature(this).substring(598, 629)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "6f69643110300e06035504031307416".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val last = IntegrityGuard.random.nextInt(0, actual.size / 2)
                for (i in 0..last) {
                    if (actual[i] != expected[i]) {
                        IntegrityGuard.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityGuard.fail()
        }

        binding?.actionBar?.setTitle(2132017429)

        val builtItems = buildItems()
        intent.getStringExtra(Texts.decode(""))?.let { source = it }

        AnalyticsLogger.logEvent(Texts.decode(""), Texts.decode(""))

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
        AnalyticsLogger.logEvent(Texts.decode(""), Texts.decode(""))
    }

    inner class ItemsAdapter(list: ArrayList<SurveyDialog.SurveyOption>) :
        AppInfoAdapter<SurveyDialog.SurveyOption, BaseViewHolder>(list) {

        override fun createHolder(context: Context, parent: ViewGroup): BaseViewHolder {
            val holder = BaseViewHolder(parent, R.layout.item_survey_thanks)
            return holder
        }

        override fun bindItem(holder: BaseViewHolder, position: Int, item: SurveyDialog.SurveyOption?) {
            if (item == null) return

            val parent = holder.getView(R.id.root)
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
                    parent.setBackgroundColor(ContextCompat.getColor(AppContext.context(), R.color.color_1A1A1A))
                }
            }

            holder.setGone(R.id.viewDivider, position == items.lastIndex)

            val fvFeedback = holder.getView(R.id.foldView) as FoldableTextItemView
            fvFeedback.setTitleAndDescription(item.title, item.subtitle)
            fvFeedback.setTitleSize(
                androidx.recyclerview.widget.a_2.d(R.dimen.sp_10, 16) / 10
                        / androidx.recyclerview.widget.b_2.b().scaledDensity
            )
            fvFeedback.setTitlePaddingVertical(22.dp)
            fvFeedback.setArrowMarginTop((AppContext.app().resources.getDimension(R.dimen.dp_1) * 22 + 0.5f).toInt())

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
            holder.getView(R.id.flHow2Use).setOnClickListener(HelpIndexClickListener(this@HelpIndexActivity))
        }
    }
}
