/*
 * Adapts a list of Category objects for a list widget, showing each category's name in a
 * row_menu_list row. Rows are inflated only when no recycled row is supplied.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.data.dto.Category;

import java.util.ArrayList;

public class CountriesAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Kept as passed and not copied; a null list makes getCount throw NullPointerException.
     */
    private ArrayList<Category> sItems;

    public CountriesAdapter( Context context, ArrayList<Category> objects )
    {
        this.context = context;
        this.sItems = objects;
    }

    @Override
    public int getCount( )
    {
        return sItems.size( );
    }

    @Override
    public Object getItem( int i )
    {
        return sItems.get( i );
    }

    @Override
    public long getItemId( int i )
    {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        // A recycled row is reused as is, and only its name text is reset below. It is inflated
        // with no parent.
        if( convertView == null ) {
            LayoutInflater inflter = ( LayoutInflater ) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflter.inflate( R.layout.row_menu_list, null );
        }

        // Looked up on every call, since no holder caches the view.
        TextView names = convertView.findViewById( R.id.tv_name );
        names.setText( sItems.get(position).getCategoryName());
        return convertView;
    }
}
