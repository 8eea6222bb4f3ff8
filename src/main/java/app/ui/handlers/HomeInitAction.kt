package app.ui.handlers

import app.common.Logger
import app.databinding.MainScreenBinding
import logging.EventLogHelper
import smartwatch.bt.sync.notifier.wearos.appclient.ui.activity.HomeActivity

class HomeInitAction(val activity: HomeActivity,
                     val viewModel: MainScreenBinding) :  ()-> Unit{
    override fun invoke() {
        EventLogHelper.logEncoded("G28ZZS1jBm4AZQR0OWMDaQRr", Logger, util.StringDecoder.decode("G28ZZQ=="))
        viewModel.curtainGuideLayout.reset()
        activity.checkPermissionsAndProceed()
    }
}
