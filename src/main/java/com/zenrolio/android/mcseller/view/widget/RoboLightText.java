/*
 * Text view drawn in Roboto Light: its only constructor, used for XML inflation, fetches the asset
 * font through TypeFaceFactory and applies it over any typeface the attributes set.
 */
package com.zenrolio.android.mcseller.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenrolio.android.mcseller.view.widget.factory.TypeFaceFactory;

/****************************************************
 * Custom Roboto Light Text View for Android Application
 *  
 ****************************************************/
public class RoboLightText extends TextView {

	// constructor
	public RoboLightText(Context context, AttributeSet attrs){
		super(context, attrs);
		setTypeFace(context);
	}
	
	private void setTypeFace(Context context) {
		// First call decodes the asset; later calls return the cached object.
		Typeface tf = TypeFaceFactory.getTypeFaceInstance(context, "Roboto/Roboto-Light.ttf");
		setTypeface(tf);
	}
}
