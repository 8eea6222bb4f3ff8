package app.ui.handlers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.AppState
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.SurveyThanksActivity
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.FoldableTextItemView
import wearos.smart.watch.bt.sync.notifier.R
import app.view.ext.ViewExtensions
import app.dialog.SurveyDialog
import dimens.DimenScaler
import adapter.AppInfoAdapter
import holder.BaseViewHolder
import java.util.ArrayList

class SurveyThanksAdapter(
    list: ArrayList<SurveyDialog.SurveyOption?>?,
    val activity: SurveyThanksActivity?
) : AppInfoAdapter<SurveyDialog.SurveyOption, BaseViewHolder>(list?.filterNotNull() ?: emptyList()) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(parent, R.layout.item_survey_thanks)
    }

    override fun onBindViewHolder(
        viewHolder: BaseViewHolder,
        i: Int,
        obj: SurveyDialog.SurveyOption?
    ) {
        val baseViewHolder = viewHolder as BaseViewHolder
        val surveyOption: SurveyDialog.SurveyOption? = obj as SurveyDialog.SurveyOption?
        if (surveyOption != null) {
            val root: View = baseViewHolder.getView(R.id.root)
            val horizontalPadding = 20f
            val width = DimenScaler.scale(R.dimen.dp_1, horizontalPadding, 0.5f).toInt()
            root.setPadding(
                width,
                0,
                DimenScaler.scale(R.dimen.dp_1, horizontalPadding, 0.5f).toInt(),
                0
            )
            if (i == 0) {
                ViewExtensions.setBottomMargin(0, root)
                root.setBackgroundResource(R.drawable.bg_1a_tl_tr_r12)
            } else if (i == items.lastIndex) {
                ViewExtensions.setBottomMargin(
                    DimenScaler.scale(R.dimen.dp_1, 110f, 0.5f).toInt(),
                    root
                )
                root.setBackgroundResource(R.drawable.bg_1a_bl_br_r12)
            } else {
                ViewExtensions.setBottomMargin(0, root)
                root.setBackgroundResource(0)
                val context = AppState.getContext()
                root.setBackgroundColor(ContextCompat.getColor(context, R.color.color_1A1A1A))
            }
            // The last item hides its divider
            baseViewHolder.setGone(
                R.id.viewDivider,
                i == items.lastIndex
            )
            val foldView =
                baseViewHolder.getView(
                    R.id.foldView
                ) as FoldableTextItemView
            foldView.setTitleAndDescription(
                surveyOption.title,
                surveyOption.subtitle
            )
            val textSizePx: Float =
                DimenScaler.scale(
                    R.dimen.sp_10,
                    14,
                    0f
                ) / 10 / AppState.getContext().resources.displayMetrics.scaledDensity
            foldView.setTitleSize(textSizePx)
            val verticalPadding = 18f
            foldView.setTitlePaddingVertical(
                DimenScaler.scale(R.dimen.dp_1, verticalPadding, 0.5f).toInt()
            )
            val dpSize = AppState.getApplication().getResources().getDimension(R.dimen.dp_1)
            foldView.setArrowMarginTop((dpSize * verticalPadding + 0.5f).toInt())
            foldView.setOnTitleClickListener(
                SurveyItemToggle(surveyOption, this, i, activity)
            )
            if (surveyOption.highlighted) {
                foldView.collapse()
            } else {
                foldView.expand()
            }
        }
    }
}
