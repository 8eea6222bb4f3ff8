package app.xml

sealed class XmlEvent {
    abstract val depth: Int

    object StartDocument :
        app.xml.XmlEvent() {
        override val depth: Int
            get() = 0
    }

    data class StartElement(
        override val depth: Int,
        val name: QName,
        val attributes: Map<QName, String>,
        val namespaces: List<Namespace>
    ) :
        app.xml.XmlEvent() {
        override fun toString(): String = "<$name ($depth)>"
    }

    data class Text(
        override val depth: Int,
        val text: String?
    ) :
        app.xml.XmlEvent() {
        override fun toString(): String = "$text ($depth)"
    }

    data class EndElement(
        override val depth: Int,
        val name: QName
    ) :
        app.xml.XmlEvent() {
        override fun toString(): String = "</$name> ($depth)"
    }

    object EndDocument :
        app.xml.XmlEvent() {
        override val depth: Int
            get() = 0
    }

    data class QName(
        val local: String,
        val prefix: String?
    ) {
        override fun toString(): String = prefix?.let { "$it:$local" } ?: local
    }

    data class Namespace(
        val uri: String,
        val prefix: String?
    )

    override fun toString() = when (this) {
        is app.xml.XmlEvent.StartElement -> "<$name>"
        is app.xml.XmlEvent.EndElement -> "</$name>"
        is app.xml.XmlEvent.Text -> "$text"
        StartDocument -> "[StartDocument]"
        EndDocument -> "[EndDocument]"
    }
}
