/*
 * Shows a bottom-anchored, full-width sheet of tappable text rows built from a string array, plus
 * one cancel view. ActionSheetBuilder collects the context, theme, title, items, listener and
 * flags, and build() copies them into the dialog's fields. When the dialog is created, onCreate
 * inflates the binding and pins the window to the bottom, and then bindContent adds the rows and
 * wires the clicks. Because of that order, the binding exists only after onCreate. A row tap
 * reports its zero-based index to ActionSheetListener, and a tap on the cancel view reports
 * onDismiss.
 */
package com.zenvetia.calligraphy.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.res.StyleIds;

import com.zenvetia.calligraphy.utils.AndroidUtils;
import com.zenvetia.module.core.databinding.DialogActionSheetBinding;

/**
 * 底部弹出dialog基础类
 */
public class ActionSheetDialog extends Dialog {
    private Context context;
    /**
     * Defaults to true in the builder; when set, a row tap dismisses the sheet before the listener
     * runs.
     */
    private boolean closeOnItemClick;
    private ActionSheetListener listener;
    /**
     * Null until onCreate inflates it; every view access in bindContent and the click handlers
     * goes through it.
     */
    private DialogActionSheetBinding binding;
    private String title;
    /**
     * Held by reference from the builder, so edits to the same array between build() and onCreate
     * change the rows that get built.
     */
    private String[] items;
    private boolean cancelable;
    private boolean canceledOnTouchOutside;

    private ActionSheetDialog(ActionSheetBuilder builder) {
        super(builder.context, builder.themeRes);
        this.context = builder.context;
        this.title = builder.title;
        this.items = builder.items;
        this.listener = builder.listener;
        this.closeOnItemClick = builder.closeOnItemClick;
        this.cancelable = builder.cancelable;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
    }

    /**
     * Builds one centered 15sp row for items[index]; index is captured per row so each listener
     * reports its own position, e.g. the third row reports 2.
     */
    private TextView createItemView(final int index) {
        TextView itemView = new TextView(context);
        itemView.setGravity(Gravity.CENTER);
        itemView.setTextSize(15);
        itemView.setTextColor(Color.parseColor("#323232"));
        itemView.setText(items[index]);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, so the listener runs while the sheet is already closing;
                // with closeOnItemClick false the sheet stays up and the listener must close it.
                if (closeOnItemClick) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onItemClick(index);
                }
            }
        });
        return itemView;
    }

    private View createDivider() {
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
        return divider;
    }

    private void configureWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    private void bindContent() {
        if (!TextUtils.isEmpty(title)) {
            // A non-empty title replaces the text of tvCancel, the same view that dismisses on
            // tap; a null or empty title keeps the layout's own text.
            binding.tvCancel.setText(title);
        }
        // Null or empty items add no rows. For n items the loop adds n rows of 50dp and n-1
        // dividers of 0.5dp, e.g. 3 items give 5 children: row, divider, row, divider, row. The
        // int cast drops any fraction of the pixel size.
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                binding.llButtons.addView(createItemView(i)
                        , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) AndroidUtils.dpToPx(context, 50)));
                if (i != items.length - 1) {
                    //最后一项下面不显示分割线
                    binding.llButtons.addView(createDivider()
                            , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) AndroidUtils.dpToPx(context, 0.5f)));

                }
            }

        }
        // Applied from the builder flags, both true by default; by Dialog's own rules, cancelable
        // false also stops closing by outside touch.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(cancelable);
        // Only this path calls onDismiss; closing by a row tap, back press or outside touch does
        // not reach the listener in this class.
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindContent reads the binding, so inflation and setContentView must come before it.
        binding = DialogActionSheetBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        configureWindow();
        bindContent();
    }

    /**
     * onItemClick gets the zero-based index into items; onDismiss is called for the cancel-view
     * tap.
     */
    public interface ActionSheetListener {
        void onItemClick(int which);

        void onDismiss();
    }

    /**
     * Each setter returns this for chaining. Every build() call makes a new dialog that shares the
     * same items array and listener.
     */
    public static final class ActionSheetBuilder {
        private final Context context;
        private final int themeRes;
        private String title;
        private String[] items;
        private ActionSheetListener listener;
        private boolean closeOnItemClick = true;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        /**
         * Uses StyleIds.shareDialogTheme as the default theme.
         */
        public ActionSheetBuilder(Context context) {
            this(context, StyleIds.shareDialogTheme);
        }

        public ActionSheetDialog build() {
            return new ActionSheetDialog(this);
        }

        /**
         * setItems, setItemsList and setItemsVarargs all write the same field, so whichever runs
         * last wins.
         */
        public ActionSheetBuilder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public ActionSheetBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ActionSheetBuilder setItemsList(String[] items) {
            this.items = items;
            return this;
        }

        public ActionSheetBuilder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A varargs call with no arguments stores an empty array, which bindContent treats like
         * null: no rows.
         */
        public ActionSheetBuilder setItemsVarargs(String... items) {
            this.items = items;
            return this;
        }

        /**
         * Stored here and applied in onCreate through Dialog.setCancelable; false blocks closing
         * by back press.
         */
        public ActionSheetBuilder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ActionSheetBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public ActionSheetBuilder(Context context, int themeRes) {
            this.context = context;
            this.themeRes = themeRes;
        }

    }
}
