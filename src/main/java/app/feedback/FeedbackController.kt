package app.feedback

import android.net.Uri
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import app.photos.PhotoAdapter
import app.photos.ReasonAdapter
import java.io.File

/**
 * Keeps the feedback form's state: chosen reasons, text and attached photos.
 */
class FeedbackController(
    val context: ComponentActivity,
    view: FeedbackView?
) : PhotoAdapter.PhotoListener {

    /** The screen; setting it shows the submit state of the form as it stands. */
    var view: FeedbackView? = view
        set(value) {
            field = value
            refreshSubmitState()
        }

    var options: OptionsState? = null
    var reasonAdapter: ReasonAdapter? = null
    var photoConfig: PhotoConfig? = null
    var photoAdapter: PhotoAdapter? = null
    var input: EditText? = null
    val photoPaths: ArrayList<String> = ArrayList()

    private val pickPhoto = context.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) addPhoto(uri)
    }

    fun refreshSubmitState() {
        val selected = ArrayList(options?.data?.filter { it.selected } ?: emptyList())
        view?.updateSubmitState(input?.text?.toString(), selected, photoPaths)
    }

    override fun onAddClick() {
        pickPhoto.launch("image/*")
    }

    override fun onRemove(position: Int) {
        if (position !in photoPaths.indices) return
        photoPaths.removeAt(position)
        updateAddButton()
        refreshSubmitState()
    }

    private fun addPhoto(uri: Uri) {
        val file = File(context.cacheDir, "feedback_" + System.currentTimeMillis() + ".jpg")
        val copied = runCatching {
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } != null
        }.getOrDefault(false)
        if (!copied) return
        photoPaths.add(file.absolutePath)
        updateAddButton()
        refreshSubmitState()
    }

    private fun updateAddButton() {
        val max = photoConfig?.maxCount ?: 0
        photoAdapter?.showAddButton = max <= 0 || photoPaths.size < max
        photoAdapter?.notifyDataSetChanged()
    }
}
