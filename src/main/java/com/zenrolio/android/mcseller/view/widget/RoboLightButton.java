/*
 * Button drawn in Roboto Light, set right after the superclass constructor so it overrides any XML
 * typeface; the font is loaded from assets once, then served from TypeFaceFactory's cache.
 */
package com.zenrolio.android.mcseller.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.zenrolio.android.mcseller.view.widget.factory.TypeFaceFactory;

/****************************************************
 * Custom Roboto Light Button for Android Application
 *  
 ****************************************************/
public class RoboLightButton extends Button {

	// constructor
	public RoboLightButton(Context context, AttributeSet attrs){
		super(context, attrs);
		setTypeFace(context);
	}

	private void setTypeFace(Context context) {
		// Same cache entry that RoboLightText uses.
		Typeface tf = TypeFaceFactory.getTypeFaceInstance(context, "Roboto/Roboto-Light.ttf");
		setTypeface(tf);
	}
	
}
