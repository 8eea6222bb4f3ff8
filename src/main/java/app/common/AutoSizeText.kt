package app.common

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.widget.TextView
import util.StringDecoder
import wearos.smart.watch.bt.sync.notifier.R

object AutoSizeText
{
	/** Shrinks the text size one pixel at a time until the text fits in [maxLines] (-1 disables the limit). */
	fun fitTextToLines(
		text: CharSequence,
		alignment: Layout.Alignment,
		textViewWidth: Int,
		maxLines: Int,
		textView: TextView,
		paint: TextPaint
	)
	{
		if (textViewWidth <= 0) return
		try
		{
			val layout= StaticLayout.Builder.obtain(
				text,
				0,
				text.length,
				paint,
				textViewWidth
			)
			.setAlignment(alignment)
			.setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
			.setIncludePad(textView.includeFontPadding)
			.setBreakStrategy(textView.breakStrategy)
			.setHyphenationFrequency(textView.hyphenationFrequency)
			.build()
			val lineCount=layout.getLineCount()
			if (maxLines == -1 || lineCount <= maxLines) return
			textView.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				textView.textSize - 1
			)
			fitTextToLines(text, alignment, textViewWidth, maxLines, textView, paint)
		} catch (t: Throwable)
		{
			t.printStackTrace()
		}
	}

	/** Shrinks the text size one pixel at a time until the text fits in [maxLines] or reaches [minSizePixels]. */
	fun fitTextToLinesAndSize(
		text: CharSequence,
		alignment: Layout.Alignment,
		textViewWidth: Int,
		textView: TextView,
		paint: TextPaint,
		minSizePixels: Int,
		maxLines: Int
	)
	{
		if (textViewWidth <= 0) return
		require(maxLines > 0) { StringDecoder.decode("") }

		try
		{
			val layout= StaticLayout.Builder.obtain(
				text,
				0,
				text.length,
				paint,
				textViewWidth
			)
			.setAlignment(alignment)
			.setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
			.setIncludePad(textView.includeFontPadding)
			.setBreakStrategy(textView.breakStrategy)
			.setHyphenationFrequency(textView.hyphenationFrequency)
			.build()

			if (layout.getLineCount() > maxLines &&
				textView.textSize > minSizePixels
			)
			{
				textView.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					textView.textSize - 1
				)
				fitTextToLinesAndSize(text, alignment, textViewWidth, textView, paint, minSizePixels, maxLines)
			}
		} catch (t: Throwable)
		{
			t.printStackTrace()
		}
	}
	fun postTextLayout(view: TextView, text: String, alignment: Layout.Alignment)
	{
		val initialSize=(AppState.getApplication().resources.getDimension(R.dimen.sp_10) * 10f / 10f).toInt()
		val runnable=DeferredTextLayout(initialSize,2, alignment, view, text)
		view.post(runnable)
	}
}
