package app.dialog

/** A guide dialog of another kind than the keep-alive guide; back does not close it. */
interface OtherGuideDialog
