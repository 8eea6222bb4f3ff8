package app.ui.handlers

import android.view.MotionEvent
import android.view.View
import app.databinding.MainScreenBinding

class CursorTouchListener(private val binding: MainScreenBinding) : View.OnTouchListener {
    override fun onTouch(v: View, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) binding.inputEdit.isCursorVisible = true
        return false
    }
}
