package app.ui.handlers

// Cut verbatim from TaskCompletionHandler (kept out of the build): its library-internal supertype and that type's
// invoke. kc.o_2.a_2 and ma.b_2 are obfuscated library types that neither the tree nor a served library holds; its
// fe.d_2<String> and fe.i_2 are Play services' OnCompleteListener and Task, which it now names.
, kc.o_2.a_2<ma.b_2>
    override fun invoke(p0: ma.b_2) {
    }
