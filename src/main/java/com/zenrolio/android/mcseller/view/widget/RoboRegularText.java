/*
 * Text view using the regular Roboto asset font, fetched from TypeFaceFactory's cache and applied
 * in the constructor used for XML inflation.
 */
package com.zenrolio.android.mcseller.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenrolio.android.mcseller.view.widget.factory.TypeFaceFactory;

public class RoboRegularText extends TextView {

	// constructor
	public RoboRegularText(Context context, AttributeSet attrs){
		super(context, attrs);
		setTypeFace(context);
	}
	
	private void setTypeFace(Context context) {
		Typeface tf = TypeFaceFactory.getTypeFaceInstance(context, "Roboto/Roboto-Regular.ttf");
		setTypeface(tf);
	}
}
