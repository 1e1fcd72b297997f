/*
 * A RelativeLayout that shows a "no network" view bound from NoNetworkBinding, with a picture,
 * tips text and a refresh button. Every constructor inflates this view and wires the button to
 * this class's onClick. A click calls the RefreshListener supplied through setOnRefreshListener,
 * if one is set. The remaining methods change the inflated content's background color, the
 * button's visibility, the picture and the tips text.
 */
package com.zenvetia.calligraphy.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenvetia.module.core.databinding.NoNetworkBinding;

public class ZenvetiaNoNetworkLayout extends RelativeLayout implements View.OnClickListener {

    private NoNetworkBinding binding;
    private RefreshListener refreshListener;

    public ZenvetiaNoNetworkLayout(Context context) {
        super(context);
        init(context);
    }

    public ZenvetiaNoNetworkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZenvetiaNoNetworkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflateLayout(context);
        setupClickListener();
    }

    private void inflateLayout(Context context) {
        // Inflating with attachToRoot false still uses this layout to build RelativeLayout params
        // for the root. Those params are then forced to -1 (MATCH_PARENT) in both directions
        // before the root is added.
        binding = NoNetworkBinding.inflate(LayoutInflater.from(context), this, false);
        View rootView = binding.getRoot();
        RelativeLayout.LayoutParams lp = (LayoutParams) rootView.getLayoutParams();
        lp.width = -1;
        lp.height = -1;
        rootView.setLayoutParams(lp);
        setGravity(Gravity.CENTER);
        addView(rootView);
    }

    private void setupClickListener() {
        binding.refreshButton.setOnClickListener(this);
    }

    public Button getButton() {
        return binding.refreshButton;
    }

    /**
     * Clicks before any listener is set are ignored.
     */
    @Override
    public void onClick(View v) {
        if(refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Colors the inflated root, not this layout itself, so anything this layout shows outside that
     * root keeps its own background.
     */
    public void setBackground(int color) {
        binding.getRoot().setBackgroundColor(color);
    }

    public void setButtonVisible(boolean isVisible) {
        // GONE also removes the button from layout, so it takes no space when hidden.
        binding.refreshButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setNoNetworkPicture(int resId) {
        binding.pictureImage.setImageResource(resId);
    }

    public void setNoNetworkTips(String tips) {
        binding.tipsText.setText(tips);
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
