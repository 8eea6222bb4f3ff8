/*
 * RecyclerView adapter for a grid of photo file paths that can end with an extra add tile. Binding
 * a photo cell installs a pre-draw listener. After layout, that listener queues ImageOrRequestTask
 * on a worker, which decodes, crops and rotates the file and posts a rounded drawable back through
 * mainHandler. Clicks on the add tile and on delete buttons go to the listener. paths is the
 * caller's list itself rather than a copy, so the caller changes that list and then notifies the
 * adapter. Corner radius, spacing, colors and icons all come from style.
 */
package app.photos

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import app.feedback.FeedbackController
import app.feedback.PhotoConfig
import wearos.smart.watch.bt.sync.notifier.R

class PhotoAdapter(
    data: ArrayList<String>,
    val style: PhotoConfig,
    listener: FeedbackController
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built on the first createBackground call that finds a color, then shared by every padded
     * cell.
     */
    var cornerDrawable: GradientDrawable? = null
    val paths: List<String> = data
    val listener: PhotoListener = listener
    /**
     * When true, getItemCount adds one slot at the end for the add tile.
     */
    var showAddButton: Boolean = true

    /**
     * Main-looper handler that worker tasks use to post drawables and backgrounds back to views.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    interface PhotoListener {
        fun onAddClick()
        fun onRemove(position: Int)
    }

    /**
     * Returns null, and caches nothing, when style has no background color. The radius is half the
     * spacing plus the corner radius, using integer division: spacing 9 and corner 6 give 4 + 6 =
     * 10, so the background's corners line up with the inset photo's rounded corners.
     */
    fun createBackground(context: Context): GradientDrawable? {
        if (cornerDrawable == null) {
            val backgroundRes = style.backgroundColorRes ?: return null
            val backgroundColor = ContextCompat.getColor(context, backgroundRes)
            cornerDrawable = GradientDrawable().also {
                it.setColor(backgroundColor)
                it.cornerRadius = ((style.spacingPx / 2) + style.cornerRadiusPx).toFloat()
            }
        }
        return cornerDrawable
    }

    /**
     * A null bitmap gives null; otherwise the bitmap is wrapped with anti-aliasing and
     * style.cornerRadiusPx.
     */
    fun createRoundedDrawable(context: Context, bitmap: Bitmap?): RoundedBitmapDrawable? {
        if (bitmap == null) return null
        val rounded = RoundedBitmapDrawableFactory.create(context.resources, bitmap)
        rounded.setAntiAlias(true)
        rounded.cornerRadius = style.cornerRadiusPx.toFloat()
        return rounded
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PhotoViewHolder
        val style = style
        // With the add tile on, lastIndex equals paths.size: three paths give itemCount 4 and put
        // the tile at position 3.
        val lastIndex = itemCount - 1
        val deleteButton = viewHolder.deleteButton
        val container = viewHolder.container
        val photo = viewHolder.photo
        // The add tile has no padding, a transparent background and no delete button.
        if (position == lastIndex && showAddButton) {
            container.setPadding(0, 0, 0, 0)
            val ctx = container.context
            val bg: Int = ContextCompat.getColor(ctx, android.R.color.transparent)
            container.setBackgroundColor(bg)
            // Shows addIconRes when no photo has been picked yet, and addIconPressedRes once there
            // is at least one.
            if (paths.isEmpty()) {
                val addRes = style.addIconRes
                photo.setImageResource(addRes ?: 0)
            } else {
                val addRes = style.addIconPressedRes
                photo.setImageResource(addRes ?: 0)
            }
            deleteButton.visibility = View.GONE
            // A new listener is created on every bind; a click reaches listener.onAddClick through
            // kind 0.
            photo.setOnClickListener(MultiClickListener(this, 0))
        } else {
            // Recycled holders are cleared first, so an earlier image or add-tile click does not
            // remain while the new bitmap loads.
            photo.setImageDrawable(null)
            photo.setOnClickListener(null)
            // Spacing becomes padding on all four sides, which leaves the rounded background
            // visible around the photo.
            val padding = style.spacingPx
            container.setPadding(padding, padding, padding, padding)
            if (style.spacingPx > 0) {
                val ctx = container.context
                val bg = createBackground(ctx)
                if (bg != null) container.background = bg
            } else {
                container.background = null
            }
            // Decoding waits for the pre-draw pass because it needs the ImageView's laid-out size;
            // the listener removes itself after one run.
            photo.viewTreeObserver.addOnPreDrawListener(
                ThumbnailPreDrawListener(this, position, viewHolder)
            )
            deleteButton.visibility = View.VISIBLE
            // The position captured at bind time is passed to onRemove, so after removing an item
            // the caller must notify the adapter for later cells to be rebound with updated
            // positions.
            deleteButton.setOnClickListener(PhotoRemoveClickListener(this, position))
        }
    }

    /**
     * Looks up the photo, delete button and container views once for each inflated item.
     */
    inner class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photo: ImageView = view.findViewById(R.id.iv_photo)
        val deleteButton: ImageView = view.findViewById(R.id.iv_delete)
        val container: FrameLayout = view.findViewById(R.id.fl_container)

    }

    companion object {
        /**
         * Decodes path to fit reqWidth by reqHeight in three steps: read the bounds, decode with
         * subsampling, then crop to the requested aspect ratio around the center. A zero or
         * negative size falls back to a plain full decode.
         */
        @JvmStatic
        fun decodeScaledBitmap(reqWidth: Int, reqHeight: Int, path: String): Bitmap? {
            if (reqWidth > 0 && reqHeight > 0) {
                val boundsOnly = BitmapFactory.Options()
                boundsOnly.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, boundsOnly)
                val imgWidth = boundsOnly.outWidth
                val imgHeight = boundsOnly.outHeight
                val inSampleSize: Int
                // No subsampling when the image already fits inside the requested box.
                if (reqWidth >= imgWidth && reqHeight >= imgHeight) {
                    inSampleSize = 1
                } else {
                    val widthRatio = imgWidth * 1.0 / reqWidth
                    val heightRatio = imgHeight * 1.0 / reqHeight
                    // Takes the larger ratio, truncates it, and halves any value of 2 or more.
                    // Example: a 4000x3000 file for a 500x500 view gives ratios 8 and 6, so 8,
                    // halved to 4, which decodes at about 1000x750.
                    var sample = maxOf(widthRatio, heightRatio).toInt()
                    if (sample >= 2) sample /= 2
                    inSampleSize = sample
                }
                // The same options object is reused, so inJustDecodeBounds must be reset or the
                // second call would again return only bounds.
                boundsOnly.inJustDecodeBounds = false
                boundsOnly.inSampleSize = inSampleSize
                val full = BitmapFactory.decodeFile(path, boundsOnly)
                val fullWidth = full.width
                val fullHeight = full.height
                // Example: the 1000x750 decode has aspect 1.33 against a target of 1.0, so the
                // wider branch keeps a width of 750 with x = 125, giving 750x750.
                val aspect = fullWidth.toFloat() / fullHeight
                val targetAspect = reqWidth.toFloat() / reqHeight
                // Center-crop to the requested aspect ratio
                return if (aspect != targetAspect) {
                    val x: Int
                    val y: Int
                    val cropWidth: Int
                    val cropHeight: Int
                    // If the image is wider than the target, keep its full height and trim both
                    // sides equally; otherwise keep its full width and trim top and bottom.
                    if (aspect > targetAspect) {
                        cropWidth = (fullHeight * targetAspect).toInt()
                        y = 0
                        x = (fullWidth - cropWidth) / 2
                        cropHeight = fullHeight
                    } else {
                        cropHeight = (fullWidth / targetAspect).toInt()
                        x = 0
                        y = (fullHeight - cropHeight) / 2
                        cropWidth = fullWidth
                    }
                    Bitmap.createBitmap(full, x, y, cropWidth, cropHeight)
                } else {
                    full
                }
            }
            // Reached only when a requested size is zero or negative, for example before layout;
            // decodes at full size with no crop.
            return BitmapFactory.decodeFile(path)
        }
    }

    override fun getItemCount(): Int {
        return if (showAddButton) paths.size + 1 else paths.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val root = inflater.inflate(R.layout.fb_item_rv_photo, parent, false)
        val holder = PhotoViewHolder(root)
        // Sets the custom delete icon once per holder, at creation, when style supplies one;
        // otherwise the layout's own icon stays.
        style.deleteIconRes?.let { res ->
            holder.deleteButton.setImageResource(res)
        }

        return holder
    }


}
