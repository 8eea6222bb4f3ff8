package app.guard;

import android.content.DialogInterface;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        RestartGuard.killApp();
    }
}
