package camera.quirks;

import futures.FutureBridge;

public final class RepeatingStartCallback implements FutureBridge.Resolver {

    public final RepeatingRequestWaiter owner;

    public RepeatingStartCallback(RepeatingRequestWaiter owner){
        this.owner = owner;
    }

    @Override
    public Object attachCompleter(FutureBridge.Completer completer) {
        owner.startCompleter = completer; //put completer to owner
        return "WaitForRepeatingRequestStart[" + owner + "]";
    }
}
