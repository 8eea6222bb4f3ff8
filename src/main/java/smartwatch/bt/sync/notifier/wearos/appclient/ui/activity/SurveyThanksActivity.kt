package smartwatch.bt.sync.notifier.wearos.appclient.ui.activity

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.RelativeListBinding
import app.dialog.SurveyDialog
import app.ui.base.RecyclerHolder
import app.ui.handlers.SurveyThanksAdapter
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

/**
 * Shown after the survey: the answers with their explanations; the one the user chose first (the intent's extra,
 * see [app.dialog.IntentExtraSetter]) is highlighted.
 */
class SurveyThanksActivity : RecyclerHolder<RelativeListBinding>() {

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.act_survey_thanks, null, false)
        return RelativeListBinding(view as RelativeLayout, view.findViewById<RecyclerView>(R.id.recyclerView))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val chosen = intent.getStringExtra(StringDecoder.decode(""))
        val options = ArrayList<SurveyDialog.SurveyOption?>()
        for (option in HelpIndexActivity.buildItems()) {
            option.highlighted = option.key == chosen
            options.add(option)
        }
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = SurveyThanksAdapter(options, this)
        }
    }
}
