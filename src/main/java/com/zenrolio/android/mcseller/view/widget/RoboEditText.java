package com.zenrolio.android.mcseller.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.zenrolio.android.mcseller.view.widget.factory.TypeFaceFactory;

/****************************************************
 * Custom Roboto EditText for Android Application
 *  
 ****************************************************/
public class RoboEditText extends EditText {

	// members
	private EditTextImeBackListener mOnImeBack;
	
	// constructor
	public RoboEditText(Context context, AttributeSet attrs){
		super(context, attrs);
		setTypeFace(context);
	}
	
	private void setTypeFace(Context context) {
		Typeface tf = TypeFaceFactory.getTypeFaceInstance(context, "Roboto/Roboto-Regular.ttf");
		setTypeface(tf);
	}
	
	@Override
	public boolean onKeyPreIme (int key, KeyEvent event){
		// Fires only on key release, so one Back press notifies once, passing the text as it
		// stands then.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP))
			if (mOnImeBack != null) mOnImeBack.onImeBack(getText().toString());

		  return super.dispatchKeyEvent(event);
	}

	/**
	 * register a callback to be invoked when the Back button is pressed in this view.
	 * @param listener the listener to be invoked
	 */
	public void registerOnItemBackListener(EditTextImeBackListener listener) {
        // Only one listener is held; registering replaces any earlier one.
        this.mOnImeBack = listener;
	}

	/**
	 * remove the Back button callback.
	 */
	public void unregisterOnItemBack() {
        // Afterwards Back presses notify nobody; the null check in onKeyPreIme covers this.
        this.mOnImeBack = null;
	}

	/**
	 * Interface definition for a callback to be invoked when the Back button is pressed.
	 */
	public interface EditTextImeBackListener {
		/**
		 * Receives the field's current text, which may be empty.
		 */
		public abstract void onImeBack(String text);
	}
}
