/*
 * Fills a list of sections with a check box and a name per row, and writes each box's state back
 * into its Section when it is clicked, so the caller can read the choices from the same Section
 * objects it passed in.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.data.dto.Section;

import java.util.List;

public class SectionAdapter extends ArrayAdapter<Section> {
    private LayoutInflater inflater;

    public SectionAdapter(Context context, List<Section> itemList) {
        super(context, R.layout.list_row_section, itemList);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBox checkBox;
        TextView textView;
        Section item = getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_section, null);
            checkBox = convertView.findViewById(R.id.cb_selected_section);
            textView = convertView.findViewById(R.id.txt_section);

            // The holder is stored on the row so reused rows skip the view lookups.
            convertView.setTag(new SectionViewHolder(textView, checkBox));
            // The listener is attached once per inflated row and finds its Section through the
            // check box tag, which is reset on every bind below, so a recycled row updates the
            // section it currently shows.
            checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    Section section = (Section) cb.getTag();
                    section.setChecked(cb.isChecked());
                }
            });
        } else {
            // existing row is reused
            SectionViewHolder viewHolder = (SectionViewHolder) convertView.getTag();
            checkBox = viewHolder.getCheckBox();
            textView = viewHolder.getTextView();
        }
        // The tag must be set on every call, including reuse, or a click would change the section
        // the row showed before.
        checkBox.setTag(item);
        checkBox.setChecked(item.isChecked());
        textView.setText(item.getSectionName());
        return convertView;
    }
}
