package smartwatch.bt.sync.notifier.wearos.appclient.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ItemPermissionCheckBinding

/** One permission of a guide: icon, title and whether it is granted. */
class PermissionCheckItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: ItemPermissionCheckBinding = ItemPermissionCheckBinding.inflate(LayoutInflater.from(context), this, true)

    val isChecked: Boolean
        get() = binding.ivCheck.isSelected

    fun setChecked(checked: Boolean) {
        binding.ivCheck.isSelected = checked
    }
}
