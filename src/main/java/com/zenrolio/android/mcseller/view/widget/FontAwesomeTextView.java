/*
 * Text view whose font is replaced at inflation by the Font Awesome asset, obtained from
 * TypeFaceFactoryFontAwesome's shared cache.
 */
package com.zenrolio.android.mcseller.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenrolio.android.mcseller.view.widget.factory.TypeFaceFactoryFontAwesome;

public class FontAwesomeTextView extends TextView {
	
	// constructor
	public FontAwesomeTextView(Context context, AttributeSet attrs){
		super(context, attrs);
		// Called after super so this font overrides any typeface the XML attributes applied.
		setTypeFace(context);
	}
	
	private void setTypeFace(Context context) {
		Typeface tf = TypeFaceFactoryFontAwesome.getTypeFaceInstance(context, "Roboto/fontawesome-webfont.ttf");
		setTypeface(tf);
	}
}
