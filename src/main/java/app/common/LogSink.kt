package app.common

import android.app.Application

interface LogSink
{
	fun log(application: Application?, name: String, module: String, msg: String)
}
