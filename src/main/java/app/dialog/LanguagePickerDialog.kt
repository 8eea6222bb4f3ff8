package app.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.common.AppState
import util.StringDecoder as CoreUtils
import app.common.LocaleHelper
import app.common.PrefsWrapper
import app.databinding.SettingsPageState
import adapter.AppInfoAdapter
import app.ui.base.BaseBottomSheet
import holder.BaseViewHolder
import app.ui.base.ItemClickHandler
import app.view.ext.DebouncedClickListener
import smartwatch.bt.sync.notifier.wearos.common.layoutmanager.SafeLinearLayoutManager
import wearos.smart.watch.bt.sync.notifier.R
import java.util.ArrayList
import java.util.Locale

/**
 * BottomSheet dialog for selecting app display language.
 */
class LanguagePickerDialog : BaseBottomSheet<SettingsPageState>() {

    override fun getHeightRatio(): Float = 0.88f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.dlg_language_picker, container, false)
        var id = R.id.ivClose
        val ivClose = CoreUtils.findChildViewById(R.id.ivClose, view) as AppCompatImageView?
        if (ivClose != null) {
            id = R.id.list
            val list = CoreUtils.findChildViewById(R.id.list, view) as RecyclerView?
            if (list != null) {
                id = R.id.tvOK
                val tvOK = CoreUtils.findChildViewById(R.id.tvOK, view) as TextView?
                if (tvOK != null) {
                    return SettingsPageState(view as LinearLayoutCompat, ivClose, list, tvOK)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            CoreUtils.decrypt("") + resourceName
        )
    }

    override fun bindViews() {
        val languages = LocaleHelper.SUPPORTED_LOCALES.mapTo(ArrayList<LanguageItem>()) { entry ->
            val selfName = if (entry.tag == CoreUtils.decrypt(""))
                getString(2132017286)
            else entry.displayName

            LanguageItem(
                code = entry.tag,
                label = selfName,
                locale = entry.locale,
                isSelected = entry.tag == LocaleHelper.getSavedLanguage()
            )
        }

        binding?.let { b ->
            val context = requireContext()
            b.list.apply {
                layoutManager = SafeLinearLayoutManager(context)
                adapter = LanguageAdapter(languages, this@LanguagePickerDialog).also { a ->
                    a.listener = ItemClickHandler(3, languages, b)
                }
            }

            b.tvOK.setOnClickListener(ConfirmClickListener(languages, this))
            b.ivClose.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(v: View) { dismissSafely() }
            })
        }
    }

    private class ConfirmClickListener(
        private val languages: List<LanguageItem>,
        private val dialog: LanguagePickerDialog,
    ) : DebouncedClickListener(800L) {

        override fun onDebouncedClick(v: View) {
            val selected = languages.firstOrNull { item -> item.isSelected }

            if (selected != null && selected.code != LocaleHelper.getSavedLanguage()) {
                PrefsWrapper.putString(CoreUtils.decrypt(""), selected.code)

                AppState.updateContext(LocaleApplier)
                LocaleHelper.localeOverridden = true

                // Notify listeners with a local broadcast
                LocalBroadcastManager.getInstance(dialog.requireContext())
                    .sendBroadcast(
                        Intent(
                            StringBuilder()
                                .append(dialog.context?.packageName)
                                .append(CoreUtils.decrypt(""))
                                .toString()
                        )
                    )
            }
            dialog.dismissSafely()
        }
    }

    private object LocaleApplier : Function1<Context, Context> {
        override fun invoke(context: Context): Context = LocaleHelper.createLocalizedContext(context)
    }

    data class LanguageItem(
        val code: String,
        val label: String,
        val locale: Locale?,
        var isSelected: Boolean
    )

    inner class LanguageAdapter(list: ArrayList<LanguageItem>, private val picker: LanguagePickerDialog) :
        AppInfoAdapter<LanguageItem, RecyclerView.ViewHolder>(list) {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder {
            return BaseViewHolder(parent, R.layout.item_language_picker)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: LanguageItem?) {
            val h = holder as BaseViewHolder
            data?.let { item ->
                val tvLabel = h.getView(R.id.tvLanguage) as TextView

                h.setText(R.id.tvLanguage, item.label)
                h.getView<View>(R.id.tvLanguage).isSelected = item.isSelected

                val textColor = if (item.isSelected) {
                    val ctx = AppState.context
                    ContextCompat.getColor(ctx, R.color.color_18D47C)
                } else Color.WHITE
                (h.getView(R.id.tvLanguage) as TextView).setTextColor(textColor)

                // Bold font for the selected language
                tvLabel.typeface = if (item.isSelected) {
                    ResourcesCompat.getFont(picker.requireContext(), R.font.poppins_bold)
                } else {
                    ResourcesCompat.getFont(picker.requireContext(), R.font.poppins_medium)
                }
            }
        }
    }
}
