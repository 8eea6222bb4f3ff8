package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import wearos.smart.watch.bt.sync.notifier.R;

/**
 * Views of the watch's confirm dialog (dialog_confirm).
 */
public final class DialogConfirmBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    private DialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessage,
                                 @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_confirm, null, false);
        return new DialogConfirmBinding((LinearLayout) root, root.findViewById(R.id.tvMessage),
                root.findViewById(R.id.btnCancel), root.findViewById(R.id.btnConfirm));
    }
}
