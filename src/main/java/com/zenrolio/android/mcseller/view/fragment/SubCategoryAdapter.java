/*
 * Shows sub-categories as rows with a name and a path, taken by position from the list given to
 * the constructor.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.data.dto.SubCategory;

import java.util.ArrayList;

public class SubCategoryAdapter extends BaseAdapter {
    private ArrayList<SubCategory> sItems = new ArrayList<SubCategory>();
    private Context context;

    public SubCategoryAdapter(Context context, ArrayList<SubCategory> sItems) {
        this.context = context;
        // The given list is kept by reference in place of the empty default, so the count and
        // items follow later changes to it once the adapter is notified.
        this.sItems = sItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView sSubCategoryName, sPath;
        // Both branches look up and fill the same two text views; a reused row is simply refilled,
        // with no stored holder.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_row_subcategory, null);
            sSubCategoryName = convertView.findViewById(R.id.txt_subcategory);
            sSubCategoryName.setText(sItems.get(position).getCategoryName());
            sPath = convertView.findViewById(R.id.txt_path);
            sPath.setText(sItems.get(position).getPath());
        } else {
            sSubCategoryName = convertView.findViewById(R.id.txt_subcategory);
            sSubCategoryName.setText(sItems.get(position).getCategoryName());
            sPath = convertView.findViewById(R.id.txt_path);
            sPath.setText(sItems.get(position).getPath());
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return sItems.size();
    }

    @Override
    public Object getItem(int position) {
        return sItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids do not tell rows apart.
        return 0;
    }
}
