package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import smartwatch.bt.sync.notifier.wearos.uikit.shape.ShapeFrameLayout;
import smartwatch.bt.sync.notifier.wearos.wearclient.component.MessageCardBackground;
import smartwatch.bt.sync.notifier.wearos.wearclient.component.timeview.CurvedTimeTextView;
import smartwatch.bt.sync.notifier.wearos.wearclient.component.timeview.NormalTimeTextView;

/**
 * Views of the watch's message detail (act_msg_detail); MsgV3DetailActivity looks them up and makes this binding.
 */
public final class ActMsgDetailBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatImageView audioWarning;

    @NonNull
    public final MessageCardBackground backgroundView;

    @NonNull
    public final FrameLayout clMsg;

    @NonNull
    public final ConstraintLayout clReply;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final LinearLayoutCompat flAudioTip;

    @NonNull
    public final AppCompatImageView ivAudio;

    @NonNull
    public final ShapeableImageView ivIcon;

    @NonNull
    public final AppCompatImageView ivKeyBoard;

    @NonNull
    public final ShapeableImageView ivSubIcon;

    @NonNull
    public final RecyclerView quickReplyList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ShapeFrameLayout tvClear;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final NormalTimeTextView tvTime1;

    @NonNull
    public final CurvedTimeTextView tvTime2;

    public ActMsgDetailBinding(
            @NonNull FrameLayout root,
            @NonNull AppCompatImageView audioWarning,
            @NonNull MessageCardBackground backgroundView,
            @NonNull FrameLayout clMsg,
            @NonNull ConstraintLayout clReply,
            @NonNull EditText etInput,
            @NonNull LinearLayoutCompat flAudioTip,
            @NonNull AppCompatImageView ivAudio,
            @NonNull ShapeableImageView ivIcon,
            @NonNull AppCompatImageView ivKeyBoard,
            @NonNull ShapeableImageView ivSubIcon,
            @NonNull RecyclerView quickReplyList,
            @NonNull NestedScrollView scrollView,
            @NonNull ShapeFrameLayout tvClear,
            @NonNull TextView tvContent,
            @NonNull TextView tvName,
            @NonNull TextView tvTime,
            @NonNull NormalTimeTextView tvTime1,
            @NonNull CurvedTimeTextView tvTime2) {
        this.root = root;
        this.audioWarning = audioWarning;
        this.backgroundView = backgroundView;
        this.clMsg = clMsg;
        this.clReply = clReply;
        this.etInput = etInput;
        this.flAudioTip = flAudioTip;
        this.ivAudio = ivAudio;
        this.ivIcon = ivIcon;
        this.ivKeyBoard = ivKeyBoard;
        this.ivSubIcon = ivSubIcon;
        this.quickReplyList = quickReplyList;
        this.scrollView = scrollView;
        this.tvClear = tvClear;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvTime1 = tvTime1;
        this.tvTime2 = tvTime2;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
