package androidx.wear.compose.navigation

import p4.i0_2
import p4.m0_2
import p4.w0_2

// Bit 2 of defaults selects an empty argument list; without bit 4 no deep-link list is available and the call fails.
fun a(
    graphBuilder: m0_2,
    route: String,
    arguments: List<p4.d_2>?,
    content: u0.a_2,
    defaults: Int
) {
    // Deep links are never stored on the destination; the list only has to be non-null to pass the
    // check below.
    var deepLinks: List<Any>? = emptyList()
    val argumentList = if ((defaults and 2) != 0) emptyList() else arguments
    if ((defaults and 4) == 0) {
        deepLinks = null
    }
    val navigator = graphBuilder.g.b(w0_2.a_2.a(d_2::class.java)) as d_2
    val destination: i0_2 = d_2.a_2(navigator, content)
    destination.m(route)

    // Arguments go into the destination's t_2 map keyed by it.a, so a repeated key keeps the last
    // value.
    argumentList!!.forEach { destination.t_2.put(it.a, it.b) }

    deepLinks!!
    // The destination is added only after its route and arguments are set.
    graphBuilder.i.add(destination)
}
