package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import ads.banner.BannerHost
import adsource.BannerAdSource
import app.ad.open.AdCondition
import app.common.AppState
import app.databinding.ListScreenBinding
import dimens.DimenScaler
import app.feedback.FeedbackController
import app.feedback.FeedbackView
import app.feedback.InputWatcher
import app.feedback.OptionsCallback
import app.feedback.OptionsState
import app.feedback.PhotoConfig
import app.feedback.data.FeedbackItem
import guard.EnvironmentGuard
import integrity.SignatureGuard
import app.photos.PhotoAdapter
import app.photos.ReasonAdapter
import app.player.GradientSpan
import app.ui.base.RecyclerHolder
import app.ui.handlers.FeedbackCloseClickListener
import app.ui.handlers.FeedbackFocusClickListener
import app.ui.handlers.FeedbackSendClickListener
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

class FeedbackActivity : RecyclerHolder<ListScreenBinding>(), FeedbackView, AdCondition {

    companion object {
        @JvmField
        var sent = false
    }

    lateinit var controller: FeedbackController

    var source = StringDecoder.decode("")

    /** The screen's banner ad: this layout has no ad slot, so a loaded one shows over the content. */
    val bannerHost = BannerHost(this, BannerAdSource)

    override fun isSatisfied(): Boolean {
        return false
    }

    override fun createBinding(): ViewBinding {
        val layout = LayoutInflater.from(this).inflate(R.layout.act_feedback, null, false)
        return ListScreenBinding.bind(layout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Compare a fragment of the app signature with the expected value
        try {
            val signature = SignatureGuard.signatureOf(this).substring(1363, 1394)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "02e7f4513463393c6ea8d071b2e0ece".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // Check only a randomly sized prefix
                val last = SignatureGuard.random.nextInt(0, actual.size / 2)
                for (index in 0..last) {
                    if (actual[index] != expected[index]) {
                        SignatureGuard.fail()
                    }
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }

        EnvironmentGuard.check(this)


        (binding as ListScreenBinding?)?.root?.post {
            rootCrashed()
        }

        (binding as ListScreenBinding?)?.imageView?.setOnClickListener(
            FeedbackCloseClickListener(
                this
            )
        )
        (binding as ListScreenBinding?)?.bottomDivider?.setOnClickListener(
            FeedbackFocusClickListener(
                this
            )
        )
        (binding as ListScreenBinding?)?.editText?.hint =
            StringDecoder.getResourceString(2132017197, StringDecoder.decode(""))

        source = intent?.getStringExtra(StringDecoder.decode("")) ?: StringDecoder.decode("")

        controller = FeedbackController(this, this)

        val options = OptionsState()


        val messages = ArrayList<FeedbackItem>()
        messages.add(FeedbackItem(resources.getString(2132017867)))
        messages.add(FeedbackItem(resources.getString(2132017610)))
        messages.add(FeedbackItem(resources.getString(2132017868)))
        messages.add(FeedbackItem(resources.getString(2132017227)))
        messages.add(FeedbackItem(resources.getString(2132017379)))
        options.data.clear()
        options.data.addAll(messages)
        options.layoutRes = R.layout.item_feedback_reason
        options.itemIdRes = R.id.tv_reason
        (binding as ListScreenBinding?)?.bottomRecyclerView?.let { reasonRecyclerView ->

            val layoutManager = reasonRecyclerView.layoutManager
            if (layoutManager == null) {
                val context = reasonRecyclerView.context
                reasonRecyclerView.layoutManager = LinearLayoutManager(context)
            }
        }

        controller.options = options

        val optionsCallback = OptionsCallback(controller)
        val reasonAdapter = ReasonAdapter(options, optionsCallback)
        controller.reasonAdapter = reasonAdapter
        (binding as ListScreenBinding?)?.bottomRecyclerView?.adapter = reasonAdapter

        val config = PhotoConfig()
        config.addIconRes = R.drawable.ic_add_photo
        config.addIconPressedRes = R.drawable.ic_add_photo
        config.spacingPx = (AppState.context.resources.getDimension(R.dimen.dp_1) * 1.5f + 0.5f).toInt()
        config.cornerRadiusPx = DimenScaler.scale(R.dimen.dp_1, 8, 0.5f).toInt()
        config.backgroundColorRes = R.color.color_232428
        config.deleteIconRes = R.drawable.ic_fb_delete
        config.maxCount = 6

        (binding as ListScreenBinding?)?.topRecyclerView?.let { photoRecyclerView ->

            val layoutManager = photoRecyclerView.layoutManager
            if (layoutManager == null) {
                val context = photoRecyclerView.context
                photoRecyclerView.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
        }
        controller.photoConfig = config

        val photoAdapter = PhotoAdapter(controller.photoPaths, config, controller)
        controller.photoAdapter = photoAdapter
        (binding as ListScreenBinding?)?.topRecyclerView?.adapter = photoAdapter

        val editText = (binding as ListScreenBinding?)?.editText
        controller.input = editText
        editText?.addTextChangedListener(InputWatcher(controller))

        controller.view = this

        (binding as ListScreenBinding?)?.shapeTextView?.setOnClickListener(
            FeedbackSendClickListener(
                this
            )
        )


        val subtitleTextView = (binding as ListScreenBinding?)?.subtitleText
        if (subtitleTextView != null) {
            val builder = SpannableStringBuilder()

            val fullText = getString(2132017245)

            val parts = fullText.split(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )

            for ((index, text) in parts.withIndex()) {
                if (index == 1) {
                    val gradient = GradientSpan(
                        colors = intArrayOf(0xFFFFF96A.toInt(), 0xFF09F2AC.toInt(), 0xFF00FDEE.toInt()),
                        positions = floatArrayOf(0.3f, 0.6f, 0.9f),
                        width = text.length
                    )
                    builder.append(text, gradient, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    builder.append(text)
                }
            }
            subtitleTextView.text = SpannedString(builder)

        }
    }

    /**
     * Runs once the screen is laid out, at the end of its check block. Nothing in the app shows any work of it beyond
     * its name and place, so it does none (it adds no check).
     */
    private fun rootCrashed() {}

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val photoPaths = savedInstanceState.getStringArrayList("photo_array")
        photoPaths?.let {
            controller.photoPaths.addAll(it)
            controller.photoAdapter?.notifyDataSetChanged()
        }

        val selArray = savedInstanceState.getBooleanArray("sel_reason_array")
        if (selArray != null && controller.options?.data?.size == selArray.size) {
            var i = 0
            for (item in controller.options?.data!!) {
                item.selected = selArray[i]
                i++
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val opts = controller.options
        if (opts != null) {
            val messages = opts.data
            if (messages != null) {
                val selArray = BooleanArray(messages.size)
                var i = 0
                for (item in messages) {
                    selArray[i] = item.selected
                    i++
                }
                outState.putBooleanArray("sel_reason_array", selArray)
            }
        }
        outState.putStringArrayList("photo_array", controller.photoPaths)
        super.onSaveInstanceState(outState)
    }

    override fun updateSubmitState(content: String?, reason: ArrayList<*>, photosPaths: ArrayList<*>?) {

        val photoCount = photosPaths?.size ?: 0
        if (photoCount > 0) {
            (binding as ListScreenBinding?)?.titleText?.visibility = View.GONE
        }

        val isComplete = (content?.length ?: 0) >= 6

        (binding as ListScreenBinding?)?.shapeTextView?.also {
            it.isEnabled = isComplete
            it.alpha = if (isComplete) 1f else 0.5f
        }
    }

    override fun onSubmitResult(success: Boolean) {
        if (success) {
            sent = true
            this@FeedbackActivity.finish()
        }
    }

}
