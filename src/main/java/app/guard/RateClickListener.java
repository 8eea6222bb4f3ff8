package app.guard;

import util.StringDecoder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class RateClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (context != null) {
            String packageName = StringDecoder.decode("");
            String marketUriString = StringDecoder.decode("") + context.getPackageName();
            try {
                Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(marketUriString));
                intent.setPackage(packageName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception anfe) {
                anfe.printStackTrace();
                try {
                    Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(marketUriString));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        RestartGuard.killApp();
    }
}
