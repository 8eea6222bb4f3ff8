package app.dialog

/** The two help guides: connecting over Bluetooth ([Empty]) and by QR code ([Loading]). */
enum class ItemKind {
    Loading,
    Empty
}
