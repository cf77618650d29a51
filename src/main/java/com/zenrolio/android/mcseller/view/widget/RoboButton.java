/*
 * Button that swaps in the regular Roboto asset font at inflation, taking it from TypeFaceFactory
 * so all such buttons share one loaded Typeface.
 */
package com.zenrolio.android.mcseller.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.zenrolio.android.mcseller.view.widget.factory.TypeFaceFactory;

/****************************************************
 * Custom Roboto Button for Android Application
 *  
 ****************************************************/
public class RoboButton extends Button {

	// constructor
	public RoboButton(Context context, AttributeSet attrs){
		super(context, attrs);
		setTypeFace(context);
	}

	private void setTypeFace(Context context) {
		// Path is relative to assets and doubles as the cache key.
		Typeface tf = TypeFaceFactory.getTypeFaceInstance(context, "Roboto/Roboto-Regular.ttf");
		setTypeface(tf);
	}
	
}
