/*
 * Builds a centered confirmation dialog with an optional title, an HTML message, two text buttons
 * and a close icon, all fixed at construction from OptDialogBuilder. onCreate inflates the layout
 * and sets a 280dp window width, and then bindContent sets texts, colors and visibility and
 * attaches the three button handlers. Each handler picks one action in order: a click listener
 * that runs after dismiss, else a callback that receives the dialog and must close it itself, else
 * a plain dismiss. Both show and dismiss do nothing when the context is null or is a finishing or
 * destroyed Activity. show also runs showCallback before the dialog is displayed.
 */
package com.zenvetia.calligraphy.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.res.StyleIds;

import com.zenvetia.calligraphy.utils.DensityUtils;
import com.zenvetia.module.core.databinding.DialogBaseOptBinding;

/**
 * 基础dialog
 */
public class BaseOptDialog extends Dialog {

    /**
     * Kept to size the window and to check the Activity's state before show and dismiss.
     */
    private final Context context;
    /**
     * Null until onCreate; bindContent and the click handlers read it afterwards.
     */
    private DialogBaseOptBinding binding;
    private final String title;
    private final float titleSize;
    private final int titleMaxLines;
    private final String message;
    private final String subtitle;
    private final String actionText;
    private final int messageGravity;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final boolean cancelable;
    private final boolean canceledOnTouchOutside;
    private final boolean showIcon;
    private final DialogInterface.OnCancelListener cancelListener;
    private final OptDialogAction showCallback;
    private final OptDialogAction firstCallback;
    private final OptDialogAction secondCallback;
    private final OptDialogAction thirdCallback;
    private final int actionColor;


    /**
     * Protected, so subclasses can build from the same builder. Every builder value is copied
     * here, so later setter calls on the builder do not affect a dialog that is already built.
     */
    protected BaseOptDialog(OptDialogBuilder builder) {
        super(builder.context, builder.themeRes);
        this.context = builder.context;
        this.title = builder.title;
        this.titleSize = builder.titleSize;
        this.titleMaxLines = builder.titleMaxLines;
        this.message = builder.message;
        this.subtitle = builder.subtitle;
        this.actionText = builder.actionText;
        this.messageGravity = builder.messageGravity;
        this.firstClickListener = builder.firstClickListener;
        this.secondClickListener = builder.secondClickListener;
        this.thirdClickListener = builder.thirdClickListener;
        this.showCallback = builder.showCallback;
        this.cancelable = builder.cancelable;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
        this.cancelListener = builder.cancelListener;
        this.showIcon = builder.showIcon;
        this.firstCallback = builder.firstCallback;
        this.secondCallback = builder.secondCallback;
        this.thirdCallback = builder.thirdCallback;
        this.actionColor = builder.actionColor;

    }


    private void bindContent() {
        // With a title, the message text turns gray (#888888) beneath it; without one, the title
        // view is hidden and the message uses the darker #323232 as the main text.
        if (!TextUtils.isEmpty(title)) {
            // titleSize is in sp and defaults to 20; titleMaxLines defaults to 1, so a title is
            // limited to one line unless changed.
            binding.baseTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            binding.baseTitle.setMaxLines(titleMaxLines);
            binding.baseTitle.setText(title);
            binding.baseContent.setTextColor(Color.parseColor("#888888"));
        } else {
            binding.baseTitle.setVisibility(View.GONE);
            binding.baseContent.setTextColor(Color.parseColor("#323232"));
        }

        // There are three cases. A non-empty message is parsed as HTML and shown, a null message
        // hides the view, and an empty string takes neither branch and leaves the view as
        // inflated.
        if (!TextUtils.isEmpty(message)) {
            binding.baseContent.setGravity(messageGravity);
            binding.baseContent.setText(Html.fromHtml(message));
            binding.baseContent.setVisibility(View.VISIBLE);
        } else if (message == null) {
            binding.baseContent.setVisibility(View.GONE);
        }

        // Without a subtitle the left button is hidden, leaving the right button and, if enabled,
        // the close icon.
        if (!TextUtils.isEmpty(subtitle)) {
            binding.baseLeftBtn.setText(subtitle);
        } else {
            binding.baseLeftBtn.setVisibility(View.GONE);
        }
        // actionText also recolors the right button with actionColor, which defaults to white;
        // with no actionText, the layout's own text and color stay.
        if (!TextUtils.isEmpty(actionText)) {
            binding.baseRightBtn.setText(actionText);
            binding.baseRightBtn.setTextColor(actionColor);
        }
        if (showIcon) {
            binding.baseCloseBtn.setVisibility(View.VISIBLE);
        } else {
            binding.baseCloseBtn.setVisibility(View.GONE);
        }
        // Both flags default to true. The cancel listener runs on cancel paths such as back press
        // or outside touch, not on the dismiss calls made by the buttons.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        bindClickListeners();
    }

    /**
     * True when there is no context, or when the context is an Activity that is finishing or
     * destroyed; any other Context, such as an application context, counts as valid.
     */
    private boolean isContextInvalid() {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * The listener wins over the callback: with both set, only the listener runs, after dismiss.
     * The callback path never dismisses, so the callback decides whether the dialog closes.
     */
    private void onFirstButtonClick(View view) {
        if (firstClickListener != null) {
            dismiss();
            // Dismiss runs first; when the context is invalid it does nothing, yet the listener
            // still runs.
            firstClickListener.onClick(binding.baseLeftBtn);
        } else if (firstCallback != null) {
            firstCallback.onAction(this);
        } else {
            dismiss();
        }
    }

    private void onSecondButtonClick(View view) {
        if (secondClickListener != null) {
            dismiss();
            secondClickListener.onClick(binding.baseRightBtn);
        } else if (secondCallback != null) {
            secondCallback.onAction(this);
        } else {
            dismiss();
        }
    }

    /**
     * Handler for the close icon; it follows the same priority order as the other two buttons.
     */
    private void onThirdButtonClick(View view) {
        if (thirdClickListener != null) {
            dismiss();
            thirdClickListener.onClick(binding.baseRightBtn);
        } else if (thirdCallback != null) {
            thirdCallback.onAction(this);
        } else {
            dismiss();
        }
    }

    /**
     * Handlers are attached to every button, even to those bindContent hid; a hidden view receives
     * no taps.
     */
    private void bindClickListeners() {
        binding.baseLeftBtn.setOnClickListener(this::onFirstButtonClick);
        binding.baseRightBtn.setOnClickListener(this::onSecondButtonClick);
        binding.baseCloseBtn.setOnClickListener(this::onThirdButtonClick);
    }

    /**
     * Returns without dismissing when the host is gone, leaving the dialog untouched; every button
     * path goes through here.
     */
    @Override
    public void dismiss() {
        if (isContextInvalid()) {
            return;
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //固定宽度
        binding = DialogBaseOptBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // Only the width is fixed, at 280dp; the height stays as the theme's window attributes set
        // it.
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            if (layoutParams != null) {
                int width = (int) DensityUtils.dpToPx(context, 280);
                layoutParams.width = width;
                getWindow().setAttributes(layoutParams);
            }
        }
        bindContent();
    }

    @Override
    public void show() {
        // Returns without showing and without running showCallback when the context is invalid.
        if (isContextInvalid()) {
            return;
        }
        if (showCallback != null) {
            // Runs before super.show. On the first show the dialog has not yet created its
            // content, so onCreate and the binding come after this callback.
            showCallback.onAction(this);
        }
        super.show();
    }

    public interface OptDialogAction {
        void onAction(Dialog dialog);
    }

    public static class OptDialogBuilder {
        private final Context context;
        private final int themeRes;
        private String title;
        private int titleMaxLines = 1;
        private float titleSize = 20;
        private String message;
        private String subtitle;
        private String actionText;
        private int messageGravity;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean showIcon = false;
        private int actionColor = Color.WHITE;
        private View.OnClickListener firstClickListener;
        private View.OnClickListener secondClickListener;
        private View.OnClickListener thirdClickListener;
        private OptDialogAction showCallback;
        private OptDialogAction firstCallback;
        private OptDialogAction secondCallback;
        private OptDialogAction thirdCallback;
        private DialogInterface.OnCancelListener cancelListener;

        /**
         * Uses StyleIds.commonDialogTheme as the default theme.
         */
        public OptDialogBuilder(Context context) {
            this(context, StyleIds.commonDialogTheme);
        }

        public OptDialogBuilder setActionText(String actionText) {
            this.actionText = actionText;
            return this;
        }

        public OptDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public OptDialogBuilder setTitleMaxLines(int maxLines) {
            this.titleMaxLines = maxLines;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current values.
         */
        public BaseOptDialog build() {
            return new BaseOptDialog(this);
        }

        public OptDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public OptDialogBuilder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        public OptDialogBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public OptDialogBuilder setSecondClickListener(View.OnClickListener secondClickListener) {
            this.secondClickListener = secondClickListener;
            return this;
        }

        /**
         * Sets the message gravity to center; setMessageGravity can replace it with any Gravity
         * value.
         */
        public OptDialogBuilder(Context context, int themeRes) {
            this.context = context;
            this.themeRes = themeRes;
            this.messageGravity = Gravity.CENTER;
        }

    }
}
