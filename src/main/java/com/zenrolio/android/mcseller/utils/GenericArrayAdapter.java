/*
 * Gives list adapters the view-holder pattern. A subclass supplies a ViewHolder; getView inflates
 * the row layout once for each new row, lets the holder bind its views and stores the holder in
 * the row's tag. A row that comes back for reuse takes its holder from that tag, and the holder
 * then gets the item at the row's position to fill its views. The list handed to ArrayAdapter is
 * the one kept here, so remove(int) changes what the adapter shows.
 */
package com.zenrolio.android.mcseller.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.List;

public abstract class GenericArrayAdapter<T> extends ArrayAdapter<T> {

    public static final String TAG = "GenericArrayAdapter";

    private List<T> mList;
    private Context mContext;
    private int mLayoutResourceId;

    public GenericArrayAdapter(Context context, int layoutResourceId,
                               List<T> data) {
        super(context, layoutResourceId, data);

        mContext = context;
        mLayoutResourceId = layoutResourceId;
        mList = data;
    }

    /**
     * Called once per inflated row; it must return a fresh holder, because each row keeps its own
     * holder in its tag.
     */
    public abstract ViewHolder newViewHolderInstance();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder = null;
        // first time we load a new row view.
        if (convertView == null) {
            // let's inflate our row (using a layout inflater).
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing false leaves attaching to the list, while parent still gives the row its
            // layout params.
            v = inflater.inflate(mLayoutResourceId, parent, false);
            // visit view's componentes, animations etc (into
            // one ViewHolder which is then stored in the tag)
            try {
                holder = newViewHolderInstance();
                holder.bindViews(v);
                v.setTag(holder);
            } catch (Exception e) {
                LogUtils.LOGE(TAG, "problem on ViewHolder object instantiation",  e);
            }
        } else {
            holder = (ViewHolder) v.getTag();
            holder.arrangeRow(v);
        }
        // With an empty list, or a position past the end, the row keeps its old contents.
        if (mList.size() > 0) {
            holder.position = position;
            if (position < mList.size()) {
                // The hooks run in order: arrangeRow with the model, arrangeRow without it, then
                // loadDatats. Both arrangeRow overloads do nothing unless a subclass overrides
                // them.
                holder.arrangeRow(v, mList.get(position));
                holder.arrangeRow(v);
                holder.loadDatats(mList.get(position));
            }
        }
        return v;
    }

    /**
     * One holder per row view; position is set again each time the row is bound, so it names the
     * item the row shows now.
     */
    public abstract static class ViewHolder {
        public void arrangeRow(View convertView) {
        }

        public void arrangeRow(View convertView, Object model) {
        }

        public int position;

        public abstract void bindViews(View view);

        public abstract void loadDatats(Object model);
    }

    public abstract static class ViewHolderWithImage extends ViewHolder {
        public ImageView imageView;
        public ProgressBar progress;
    }

    /**
     * Removes by index from the shared list and asks the list to redraw; an index out of range
     * throws from List.remove.
     */
    public void remove(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }
}
