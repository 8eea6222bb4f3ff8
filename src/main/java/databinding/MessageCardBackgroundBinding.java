package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import wearos.smart.watch.bt.sync.notifier.R;

/**
 * Views of a message card's stacked background (view_message_card_background): three layers, each with its
 * background view; layer3 is the front card.
 */
public final class MessageCardBackgroundBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout layer1;

    @NonNull
    public final FrameLayout layer2;

    @NonNull
    public final FrameLayout layer3;

    @NonNull
    public final View layerBG1;

    @NonNull
    public final View layerBG2;

    @NonNull
    public final View layerBG3;

    private MessageCardBackgroundBinding(@NonNull View rootView) {
        this.rootView = rootView;
        layer1 = rootView.findViewById(R.id.layer1);
        layer2 = rootView.findViewById(R.id.layer2);
        layer3 = rootView.findViewById(R.id.layer3);
        layerBG1 = rootView.findViewById(R.id.layerBG1);
        layerBG2 = rootView.findViewById(R.id.layerBG2);
        layerBG3 = rootView.findViewById(R.id.layerBG3);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageCardBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_message_card_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MessageCardBackgroundBinding(root);
    }
}
