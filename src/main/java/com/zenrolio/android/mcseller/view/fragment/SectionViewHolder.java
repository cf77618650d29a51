package com.zenrolio.android.mcseller.view.fragment;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Keeps the name and checkbox views of one section row, stored as the row's tag by
 * SectionAdapter so a recycled row needs no new lookups.
 */
public class SectionViewHolder {

    private TextView textView;
    private CheckBox checkBox;

    public SectionViewHolder(TextView textView, CheckBox checkBox) {
        this.textView = textView;
        this.checkBox = checkBox;
    }

    public TextView getTextView() {
        return textView;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }
}
