package smartwatch.bt.sync.notifier.wearos.appclient.mock

import adapter.AppInfoAdapter
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.actions.AdFifthFlagToggleLambda
import app.actions.AdFlagToggleLambda
import app.actions.AdSettingAltToggleAction
import app.actions.AdSettingToggleAction
import app.actions.AdSixthFlagToggleLambda
import app.actions.AdStateToggleLambda
import app.actions.AdThirdFlagToggleLambda
import app.actions.CheckAdFlagAction
import app.actions.CheckAdFlagActionB
import app.actions.CheckAdFlagActionC
import app.actions.CheckAdFlagActionD
import app.actions.CheckAdFlagActionE
import app.actions.ToggleAdFlagAction
import app.actions.ToggleFifthFlagAction
import app.actions.ToggleFourthFlagAction
import app.actions.ToggleSecondAdFlagAction
import app.actions.ToggleThirdFlagAction
import app.photos.MultiClickListener
import app.rate.ReviewChoiceClickListener
import app.rate.TestInputClickListener
import app.ui.base.RecyclerHolder
import binding.ActivityTestAdBinding
import holder.BaseViewHolder
import smartwatch.bt.sync.notifier.wearos.common.layoutmanager.SafeGridLayoutManager
import smartwatch.bt.sync.notifier.wearos.uikit.shape.ShapeTextView
import wearos.smart.watch.bt.sync.notifier.R

/**
 * Debug screen of the ad test actions: a row per stored ad flag, and the two number inputs they read.
 */
class TestADEntry : RecyclerHolder<ActivityTestAdBinding>() {

    override fun createBinding(): ActivityTestAdBinding = ActivityTestAdBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = this.binding ?: return
        val items = arrayListOf(
            ActionItem(CheckAdFlagAction(this)),
            ActionItem(CheckAdFlagActionB(this)),
            ActionItem(CheckAdFlagActionC(this)),
            ActionItem(CheckAdFlagActionD(this)),
            ActionItem(CheckAdFlagActionE(this)),
            ActionItem(ToggleAdFlagAction(this)),
            ActionItem(ToggleSecondAdFlagAction(this)),
            ActionItem(ToggleThirdFlagAction(this)),
            ActionItem(ToggleFourthFlagAction(this)),
            ActionItem(ToggleFifthFlagAction(this)),
            ActionItem(AdFlagToggleLambda(this)),
            ActionItem(AdThirdFlagToggleLambda(this)),
            ActionItem(AdFifthFlagToggleLambda(this)),
            ActionItem(AdSixthFlagToggleLambda(this)),
            ActionItem(AdStateToggleLambda(this)),
            ActionItem(AdSettingToggleAction(this)),
            ActionItem(AdSettingAltToggleAction(this))
        )
        binding.list.layoutManager = SafeGridLayoutManager(this)
        binding.list.adapter = ActionAdapter(items)
        binding.saveNumber.setOnClickListener(TestInputClickListener(this, 2))
        binding.saveCount.setOnClickListener(MultiClickListener(this, 4))
    }

    class ActionAdapter(list: ArrayList<ActionItem>) : AppInfoAdapter<ActionItem, BaseViewHolder>(list) {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder =
            BaseViewHolder(parent, R.layout.item_test_entry)

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: ActionItem?) {
            if (item != null) {
                holder.itemView.setOnClickListener(ReviewChoiceClickListener(item, 3))
                holder.getView<ShapeTextView>(R.id.tvAction).setShapeSolidColor(0xFF00DDFF.toInt())
            }
        }
    }

    class ActionItem(val action: () -> Unit)
}
