/*
 * Builds a centered dialog with an optional title, an HTML message, left and right buttons split
 * by a middle line, and an optional close icon. All of these are fixed when
 * CoreDialogBuilder.build() runs. onCreate inflates the layout and sets the window width to 280dp,
 * and then bindContent sets texts, colors and visibility and attaches the three handlers. Each
 * handler chooses a click listener run after dismiss, else a callback given the dialog, else a
 * plain dismiss. Both show and dismiss return without effect when the context is null or is a
 * finishing or destroyed Activity.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.res.StyleIds;

import com.zenvetia.calligraphy.utils.DensityUtils;
import com.zenvetia.module.core.databinding.DialogCoreBaseBinding;

/**
 * 统一封装的dialog基类
 */
public class CoreBaseDialog extends Dialog {

    /**
     * Used for the 280dp width and for the Activity checks in show and dismiss.
     */
    private final Context context;
    private final String title;
    private final int titleMaxLines;
    private final String message;
    private final String firstText;
    private final String actionText;
    private final int messageGravity;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final boolean cancelable;
    private final boolean canceledOnTouchOutside;
    private final boolean showIcon;
    private final DialogInterface.OnCancelListener cancelListener;
    private final CoreDialogAction firstCallback;
    private final CoreDialogAction secondCallback;
    private final CoreDialogAction thirdCallback;
    private final int actionColor;
    /**
     * Assigned in onCreate; bindContent and the click handlers rely on it being set.
     */
    private DialogCoreBaseBinding binding;

    /**
     * Private, so build() is the only way to create one. Every builder value is copied here, so
     * later builder calls do not change this dialog.
     */
    private CoreBaseDialog(CoreDialogBuilder builder) {
        super(builder.context, builder.themeRes);
        this.context = builder.context;
        this.title = builder.title;
        this.titleMaxLines = builder.titleMaxLines;
        this.message = builder.message;
        this.firstText = builder.firstText;
        this.actionText = builder.actionText;
        this.messageGravity = builder.messageGravity;
        this.firstClickListener = builder.firstClickListener;
        this.secondClickListener = builder.secondClickListener;
        this.thirdClickListener = builder.thirdClickListener;
        this.cancelable = builder.cancelable;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
        this.showIcon = builder.showIcon;
        this.cancelListener = builder.cancelListener;
        this.firstCallback = builder.firstCallback;
        this.secondCallback = builder.secondCallback;
        this.thirdCallback = builder.thirdCallback;
        this.actionColor = builder.actionColor;
    }

    private void bindContent() {
        // With a title, the message is gray (#888888) as secondary text; without one, the title
        // view is hidden and the message takes the darker #323232.
        if (!TextUtils.isEmpty(title)) {
            binding.titleView.setMaxLines(titleMaxLines);
            binding.titleView.setText(title);
            binding.contentView.setTextColor(Color.parseColor("#888888"));
        } else {
            binding.titleView.setVisibility(View.GONE);
            binding.contentView.setTextColor(Color.parseColor("#323232"));
        }

        // Only a non-empty message changes the content view; a null or empty message leaves its
        // text and visibility as inflated.
        if (!TextUtils.isEmpty(message)) {
            binding.contentView.setGravity(messageGravity);
            binding.contentView.setText(Html.fromHtml(message));
        }
        // Without firstText, both the left button and midLine are hidden, so the right button
        // remains with no divider beside it.
        if (!TextUtils.isEmpty(firstText)) {
            binding.leftButton.setText(firstText);
        } else {
            binding.leftButton.setVisibility(View.GONE);
            binding.midLine.setVisibility(View.GONE);
        }
        // actionColor defaults to #0577FF; with no actionText, the right button keeps its layout
        // text and color.
        if (!TextUtils.isEmpty(actionText)) {
            binding.rightButton.setText(actionText);
            binding.rightButton.setTextColor(actionColor);
        }
        binding.closeButton.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        // Both flags default to true, and only canceledOnTouchOutside has a builder setter. The
        // cancel listener fires on back press or outside touch, not on the button dismiss calls.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        bindClickListeners();
    }

    /**
     * A null context is invalid, while any non-Activity context, such as the application context,
     * is treated as valid.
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
     * With both a listener and a callback set, only the listener runs. The callback path never
     * dismisses, leaving closing to the callback through the dialog it receives.
     */
    private void onFirstButtonClick(View view) {
        if (firstClickListener != null) {
            dismiss();
            // Dismiss comes first; when the context is invalid it does nothing, but the listener
            // still runs with the left button as its view.
            firstClickListener.onClick(binding.leftButton);
        } else if (firstCallback != null) {
            firstCallback.onAction(this);
        } else {
            dismiss();
        }
    }

    private void onSecondButtonClick(View view) {
        if (secondClickListener != null) {
            dismiss();
            secondClickListener.onClick(binding.rightButton);
        } else if (secondCallback != null) {
            secondCallback.onAction(this);
        } else {
            dismiss();
        }
    }

    /**
     * Handler for the close icon, in the same order as the other two; the listener receives
     * closeButton as its view.
     */
    private void onThirdButtonClick(View view) {
        if (thirdClickListener != null) {
            dismiss();
            thirdClickListener.onClick(binding.closeButton);
        } else if (thirdCallback != null) {
            thirdCallback.onAction(this);
        } else {
            dismiss();
        }
    }

    /**
     * Attached even to views that bindContent hid; a hidden view gets no taps.
     */
    private void bindClickListeners() {
        binding.leftButton.setOnClickListener(this::onFirstButtonClick);
        binding.rightButton.setOnClickListener(this::onSecondButtonClick);
        binding.closeButton.setOnClickListener(this::onThirdButtonClick);
    }

    /**
     * When the host Activity is finishing or destroyed, the call returns and the dialog is left as
     * it is.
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
        //dialog内容宽度设置为280固定值
        binding = DialogCoreBaseBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // Only the width is fixed; the height keeps the window attribute that comes from the
        // theme.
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

    /**
     * Returning early here also keeps onCreate from running, since Dialog.show creates the content
     * on its first call.
     */
    @Override
    public void show() {
        if (isContextInvalid()) {
            return;
        }
        super.show();
    }

    public interface CoreDialogAction {
        void onAction(Dialog dialog);
    }

    /**
     * Setters are chainable. Defaults are a one-line title, a centered message, #0577FF action
     * color, closing by back press and outside touch, and no close icon.
     */
    public static final class CoreDialogBuilder {
        private final Context context;
        private final int themeRes;
        private String title;
        private int titleMaxLines = 1;
        private String message;
        private String firstText;
        private String actionText;
        private int messageGravity;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean showIcon = false;
        private int actionColor = Color.parseColor("#0577FF");
        private View.OnClickListener firstClickListener;
        private View.OnClickListener secondClickListener;
        private View.OnClickListener thirdClickListener;
        private CoreDialogAction firstCallback;
        private CoreDialogAction secondCallback;
        private CoreDialogAction thirdCallback;
        private DialogInterface.OnCancelListener cancelListener;

        /**
         * Defaults to StyleIds.commonDialogTheme.
         */
        public CoreDialogBuilder(Context context) {
            this(context, StyleIds.commonDialogTheme);
        }

        public CoreDialogBuilder(Context context, int themeRes) {
            this.context = context;
            this.themeRes = themeRes;
            this.messageGravity = Gravity.CENTER;
        }

        /**
         * Stored until build(); the dialog applies it in onCreate.
         */
        public CoreDialogBuilder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside2) {
            this.canceledOnTouchOutside = canceledOnTouchOutside2;
            return this;
        }

        public CoreDialogBuilder setSecondClickListener(View.OnClickListener secondClickListener) {
            this.secondClickListener = secondClickListener;
            return this;
        }

        /**
         * The Res setters resolve the string at once through context.getString, so context must be
         * non-null and the text is fixed at call time. They then delegate to the plain setters.
         */
        public CoreDialogBuilder setActionTextRes(int actionTextRes) {
            return setActionText(context.getString(actionTextRes));
        }

        public CoreDialogBuilder setActionText(String actionText) {
            this.actionText = actionText;
            return this;
        }

        public CoreDialogBuilder setTitleRes(int titleRes) {
            return setTitle(context.getString(titleRes));
        }

        public CoreDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Each call makes a new dialog from the builder's current values.
         */
        public CoreBaseDialog build() {
            return new CoreBaseDialog(this);
        }

        public CoreDialogBuilder setMessageRes(int messageRes) {
            return setMessage(context.getString(messageRes));
        }

        public CoreDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Replaces the centered default with any Gravity flags; it is used only when the message
         * is non-empty.
         */
        public CoreDialogBuilder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        public CoreDialogBuilder setFirstClickListener(View.OnClickListener firstClickListener) {
            this.firstClickListener = firstClickListener;
            return this;
        }

        public CoreDialogBuilder setFirstTextRes(int firstTextRes) {
            return setFirstText(context.getString(firstTextRes));
        }

        /**
         * A null or empty firstText hides the left button and the middle line.
         */
        public CoreDialogBuilder setFirstText(String firstText) {
            this.firstText = firstText;
            return this;
        }

    }
}
