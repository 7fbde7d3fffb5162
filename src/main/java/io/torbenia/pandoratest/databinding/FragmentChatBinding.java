/*
 * Binds the views of the chat fragment layout to typed, final fields, so callers can reach them
 * without doing their own lookups. A caller can inflate the layout through either inflate
 * overload, both of which end in bind, or can pass an already inflated root to bind directly. bind
 * looks up each required child by id in a fixed order and wraps the included error layout in its
 * own binding. It builds the object only after all of that succeeds, so no instance ever holds a
 * missing view. The first absent id stops the lookups and is named in a NullPointerException.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentChatBinding implements ViewBinding {
    /**
     * Root of the inflated layout, reached through getRoot. bind casts the incoming view to
     * ConstraintLayout before it is stored here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier bottomLayoutsBarrier;

    @NonNull
    public final EditText editTextMessage;

    @NonNull
    public final ImageView ivRemoveReply;

    @NonNull
    public final ImageView ivRetry;

    @NonNull
    public final LinearLayout layoutConnecting;

    /**
     * Holds a LayoutErrorBinding that bind builds from the child view with id layoutError, not
     * that view itself.
     */
    @NonNull
    public final LayoutErrorBinding layoutError;

    @NonNull
    public final LinearLayout layoutSend;

    @NonNull
    public final LinearLayout layoutSendInput;

    @NonNull
    public final ConstraintLayout layoutSendReply;

    @NonNull
    public final ProgressBar mainProgress;

    @NonNull
    public final ProgressBar pbConnecting;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView replayAttachment;

    @NonNull
    public final TextView replySubtitle;

    @NonNull
    public final TextView replyTitle;

    /**
     * Typed as a plain View, so bind accepts any view class under this id.
     */
    @NonNull
    public final View replyVerticalDivider;

    @NonNull
    public final TextView textViewEmpty;

    @NonNull
    public final TextView tvConnectionState;

    @NonNull
    public final ImageView viewSend;

    /**
     * Private, so bind is the only way to build an instance. It receives views that were already
     * checked for null and only stores them.
     */
    private FragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier bottomLayoutsBarrier,
            @NonNull EditText editTextMessage, @NonNull ImageView ivRemoveReply, @NonNull ImageView ivRetry,
            @NonNull LinearLayout layoutConnecting, @NonNull LayoutErrorBinding layoutError,
            @NonNull LinearLayout layoutSend, @NonNull LinearLayout layoutSendInput,
            @NonNull ConstraintLayout layoutSendReply, @NonNull ProgressBar mainProgress,
            @NonNull ProgressBar pbConnecting, @NonNull RecyclerView recyclerView,
            @NonNull ImageView replayAttachment, @NonNull TextView replySubtitle, @NonNull TextView replyTitle,
            @NonNull View replyVerticalDivider, @NonNull TextView textViewEmpty,
            @NonNull TextView tvConnectionState, @NonNull ImageView viewSend) {
        this.rootView = rootView;
        this.bottomLayoutsBarrier = bottomLayoutsBarrier;
        this.editTextMessage = editTextMessage;
        this.ivRemoveReply = ivRemoveReply;
        this.ivRetry = ivRetry;
        this.layoutConnecting = layoutConnecting;
        this.layoutError = layoutError;
        this.layoutSend = layoutSend;
        this.layoutSendInput = layoutSendInput;
        this.layoutSendReply = layoutSendReply;
        this.mainProgress = mainProgress;
        this.pbConnecting = pbConnecting;
        this.recyclerView = recyclerView;
        this.replayAttachment = replayAttachment;
        this.replySubtitle = replySubtitle;
        this.replyTitle = replyTitle;
        this.replyVerticalDivider = replyVerticalDivider;
        this.textViewEmpty = textViewEmpty;
        this.tvConnectionState = tvConnectionState;
        this.viewSend = viewSend;
    }

    /**
     * Returns the view that bind was given, typed as the layout's ConstraintLayout root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is created detached and gets no layout params from
     * any container. The caller must add it to a view tree itself.
     */
    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly and a null parent throws a NullPointerException.
     */
    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the inflater uses parent only to build layout params and
        // returns the layout's own root instead of parent. Attaching is done in the next step, so
        // the returned view is always the root that gets bound.
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach. Either way, the lookups search only within root.
        return bind(root);
    }

    /**
     * Each lookup searches the children of rootView for one required id and stops at the first
     * miss. For example, if editTextMessage is absent, id already holds R.id.editTextMessage when
     * the break runs, so the exception names that resource and the later lookups are skipped.
     */
    @NonNull
    public static FragmentChatBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: any break jumps past the return straight to the throw below. Reaching
        // the constructor call therefore means every lookup found its view.
        missingId: {
            // id is assigned before each lookup so that, on a break, it still names the view that
            // was not found.
            id = R.id.bottomLayoutsBarrier;
            Barrier bottomLayoutsBarrier = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayoutsBarrier == null) {
                break missingId;
            }
            id = R.id.editTextMessage;
            EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
            if (editTextMessage == null) {
                break missingId;
            }
            id = R.id.ivRemoveReply;
            ImageView ivRemoveReply = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoveReply == null) {
                break missingId;
            }
            id = R.id.ivRetry;
            ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
            if (ivRetry == null) {
                break missingId;
            }
            id = R.id.layoutConnecting;
            LinearLayout layoutConnecting = ViewBindings.findChildViewById(rootView, id);
            if (layoutConnecting == null) {
                break missingId;
            }
            id = R.id.layoutError;
            View layoutError = ViewBindings.findChildViewById(rootView, id);
            if (layoutError == null) {
                break missingId;
            }
            // The included view is wrapped right after its null check, so the nested binding is
            // built before the remaining ids are looked up.
            LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);
            id = R.id.layoutSend;
            LinearLayout layoutSend = ViewBindings.findChildViewById(rootView, id);
            if (layoutSend == null) {
                break missingId;
            }
            id = R.id.layoutSendInput;
            LinearLayout layoutSendInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutSendInput == null) {
                break missingId;
            }
            id = R.id.layoutSendReply;
            ConstraintLayout layoutSendReply = ViewBindings.findChildViewById(rootView, id);
            if (layoutSendReply == null) {
                break missingId;
            }
            id = R.id.mainProgress;
            ProgressBar mainProgress = ViewBindings.findChildViewById(rootView, id);
            if (mainProgress == null) {
                break missingId;
            }
            id = R.id.pbConnecting;
            ProgressBar pbConnecting = ViewBindings.findChildViewById(rootView, id);
            if (pbConnecting == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.replayAttachment;
            ImageView replayAttachment = ViewBindings.findChildViewById(rootView, id);
            if (replayAttachment == null) {
                break missingId;
            }
            id = R.id.replySubtitle;
            TextView replySubtitle = ViewBindings.findChildViewById(rootView, id);
            if (replySubtitle == null) {
                break missingId;
            }
            id = R.id.replyTitle;
            TextView replyTitle = ViewBindings.findChildViewById(rootView, id);
            if (replyTitle == null) {
                break missingId;
            }
            id = R.id.replyVerticalDivider;
            View replyVerticalDivider = ViewBindings.findChildViewById(rootView, id);
            if (replyVerticalDivider == null) {
                break missingId;
            }
            id = R.id.textViewEmpty;
            TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (textViewEmpty == null) {
                break missingId;
            }
            id = R.id.tvConnectionState;
            TextView tvConnectionState = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectionState == null) {
                break missingId;
            }
            id = R.id.viewSend;
            ImageView viewSend = ViewBindings.findChildViewById(rootView, id);
            if (viewSend == null) {
                break missingId;
            }
            // The cast requires the root to be a ConstraintLayout. Any other type throws
            // ClassCastException here, after all children were found.
            return new FragmentChatBinding((ConstraintLayout) rootView, bottomLayoutsBarrier, editTextMessage,
                    ivRemoveReply, ivRetry, layoutConnecting, binding_layoutError, layoutSend, layoutSendInput,
                    layoutSendReply, mainProgress, pbConnecting, recyclerView, replayAttachment, replySubtitle,
                    replyTitle, replyVerticalDivider, textViewEmpty, tvConnectionState, viewSend);
        }
        // Reached only through a break. getResourceName turns the last assigned numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
