package smartwatch.bt.sync.notifier.wearos.appclient.mock

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.AppInfoAdapter
import androidx.recyclerview.widget.RecyclerView
import app.rate.ReviewClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import holder.BaseViewHolder
import smartwatch.bt.sync.notifier.wearos.common.layoutmanager.SafeGridLayoutManager
import smartwatch.bt.sync.notifier.wearos.uikit.shape.ShapeTextView
import wearos.smart.watch.bt.sync.notifier.R

/**
 * Bottom sheet listing a group of debug actions; tapping a row runs its action.
 */
class TestMainFragment(private val items: ArrayList<TestMainEntry.ActionItem>) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = SafeGridLayoutManager(inflater.context)
        list.adapter = ItemAdapter(items)
        return list
    }

    class ItemAdapter(list: ArrayList<TestMainEntry.ActionItem>) :
        AppInfoAdapter<TestMainEntry.ActionItem, BaseViewHolder>(list) {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder =
            BaseViewHolder(parent, R.layout.item_test_entry)

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: TestMainEntry.ActionItem?) {
            if (item != null) {
                holder.setText(R.id.tvAction, item.label)
                holder.itemView.setOnClickListener(ReviewClickListener(item, 3))
                holder.getView<ShapeTextView>(R.id.tvAction).setShapeSolidColor(item.color)
            }
        }
    }
}
