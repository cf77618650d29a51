package com.zenrolio.android.mcseller.utils;

import android.widget.Filter;

public class ListFilter extends Filter {

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        //constraint is the result from text you want to filter against.
        if (constraint != null && constraint.length() > 0) {
            // no filtering is done, the results stay empty
        }

        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        int size = results.count;
    }
}
