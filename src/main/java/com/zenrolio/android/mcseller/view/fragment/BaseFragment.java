/*
 * Serves as the common base for the app's fragments. It provides access to the host activity's
 * error manager, applies text colours taken from the ColorManager singleton, and shows one-button
 * message dialogs. The host is captured in onAttach only when it is a BaseActivity, and
 * getDataErrorManager depends on that capture. showErrorMessage and showSuccessMessage both go
 * through showMessage. Their OK handler dismisses the dialog held in alertDialog. Subclasses can
 * pass their own handler, but it must dismiss alertDialog itself. A private crossfade helper swaps
 * a loading view for a content view.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.data.error.DataErrorManager;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.view.activity.BaseActivity;
import com.zenrolio.android.mcseller.view.color.ColorManager;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Stays null when the host is not a BaseActivity; getDataErrorManager then throws
     * NullPointerException.
     */
    BaseActivity baseActivity;
    /**
     * Holds only the dialog created last by showMessage. If two dialogs are open at once, either
     * OK handler dismisses the newer one.
     */
    AlertDialog alertDialog;

    /**
     * Re-read from the platform's short animation time on every crossfade call.
     */
    private int mShortAnimationDuration;
    /**
     * Fades contentView in from 0 to 1 while fading loadingView out from its current alpha to 0.
     * Both fades use the same duration, so they end together.
     */
    private void crossfade(final View contentView, final View loadingView) {

        mShortAnimationDuration =
                getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Set the content view to 0% opacity but visible, so that it is visible
        // (but fully transparent) during the animation.
        contentView.setAlpha(0f);
        contentView.setVisibility(View.VISIBLE);

        // Animate the content view to 100% opacity, and clear any animation
        // listener set on the view.
        contentView.animate()
                .alpha(1f)
                .setDuration(mShortAnimationDuration)
                .setListener(null);

        // Animate the loading view to 0% opacity. After the animation ends,
        // set its visibility to GONE as an optimization step (it won't
        // participate in layout passes, etc.)
        loadingView.animate()
                .alpha(0f)
                .setDuration(mShortAnimationDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        loadingView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other host is ignored rather than cast, which avoids a ClassCastException.
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Precondition: the fragment is attached to a BaseActivity.
     */
    protected DataErrorManager getDataErrorManager() {
        return baseActivity.getDataErrorManager();
    }

    /**
     * Applies the same primary colour to every view in the list; an empty list changes nothing.
     */
    protected void setPrimaryTextColor(List<TextView> textViewList) {
        for (TextView textView : textViewList) {
            textView.setTextColor(ColorManager.getColorManagerInstance().getPrimarytextColor());
        }
    }

    protected void setPrimaryTextColor(TextView textView) {
        textView.setTextColor(ColorManager.getColorManagerInstance().getPrimarytextColor());
    }

    protected void setThemeColorAsTextColor(TextView textView) {
        textView.setTextColor(ColorManager.getColorManagerInstance().getThemeColor());
    }

    protected void setSecondoryTextColor(TextView textView) {
        textView.setTextColor(ColorManager.getColorManagerInstance().getSecondoryTextColor());
    }

    protected void setSecondoryTextColor(List<TextView> textViewList) {
        for (TextView textView : textViewList) {
            textView.setTextColor(ColorManager.getColorManagerInstance().getSecondoryTextColor());
        }
    }

    /**
     * Buttons reuse the primary text colour, not a separate button colour.
     */
    protected void setPrimaryButtonTextColor(Button btn) {
        btn.setTextColor(ColorManager.getColorManagerInstance().getPrimarytextColor());
    }

    public void showErrorMessage(Error error) {
        // The text comes from error.getError(); a null error throws here before any check.
        showMessage(error.getError(), view -> alertDialog.dismiss());
    }

    public void showSuccessMessage(String message) {
        showMessage(message, view -> alertDialog.dismiss());
    }

    /**
     * Each call builds a new dialog and replaces alertDialog. The layout is inflated with no
     * parent because the dialog supplies its own window.
     */
    public void showMessage(String strMessage, View.OnClickListener onClickListener) {
        // An answer that arrives after the screen has gone has no screen to show on.
        if (!isAdded()) return;
        LayoutInflater inflater = (LayoutInflater) requireActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.single_button_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(popupView);
        TextView txtTitle = popupView.findViewById(R.id.dialpg_title_single_button);
        txtTitle.setText(strMessage);
        Button btnOk = popupView.findViewById(R.id.btn_dialog_continue_shopping);
        btnOk.setText(R.string.ok);
        // The button is a plain view inside the custom layout, not a dialog button. The listener
        // is therefore the only thing that closes the dialog from this button, and it must call
        // alertDialog.dismiss itself.
        btnOk.setOnClickListener(onClickListener);
        alertDialog = builder.create();
        alertDialog.show();
    }
}
