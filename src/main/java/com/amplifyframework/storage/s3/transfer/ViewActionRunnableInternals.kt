// Cut verbatim from ViewActionRunnable.run (library-internal branches 0 and 1: the S3 transfer manager and its state controller).
// Kept out of the build.
package com.amplifyframework.storage.s3.transfer

            0 -> TransferManager.b(target as TransferManager, argument)
            1 -> {
                val controller = (target as TransferStateController.ControllerListener).controller
                when (argument) {
                    -2, -3 -> with(controller) {
                        // -2 always sends 0 and moves to state 2; -3 does so only when the current
                        // state has mode 1, otherwise it moves straight to state 3.
                        if ((argument == -2) || ((state != null) && (state!!.mode == 1))) {
                            sendCommand(0)
                            changeState(2)
                        } else {
                            changeState(3)
                        }
                    }
                    -1 -> with(controller) {
                        // The command goes out before release so it is sent while the controller
                        // is still live.
                        sendCommand(-1)
                        release()
                    }
                    // Here the state changes before the command, the reverse of the other
                    // branches.
                    1 -> with(controller) {
                        changeState(1)
                        sendCommand(1)
                    }
                    else -> ErrorReporter.report()
                }
            }
