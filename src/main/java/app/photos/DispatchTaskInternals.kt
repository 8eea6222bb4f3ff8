package app.photos

// Library-internal branches cut from DispatchTask.run's `when (mode)` (kept out of the build): they cast to the
// obfuscated library types pa.f_2 and tg.g_2/tg.h_2; mode 0, the photo list's, is in DispatchTask.
import work.WrappedRunnable

            1 -> {
                val arg = first as pa.f_2.a_2
                val parent = second as pa.f_2
                val exception = third as Exception
                parent.G(arg.a, arg.b, exception)
            }

            else -> {
                val executor = first as tg.g_2
                val command = second as Runnable
                val handle = third as tg.h_2.b_2
                executor.a.execute(WrappedRunnable(10, command, handle))
            }
