/*
 * Loads asset fonts lazily into a static map keyed by path, so each file is decoded once per
 * process.
 */
package com.zenrolio.android.mcseller.view.widget.factory;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypeFaceFactoryFontAwesome {
	
	// typeface cache
	private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();
	
	public static Typeface getTypeFaceInstance(Context context, String file){
		// Lock makes check-then-insert atomic across threads.
		synchronized (cache) {
			if (!cache.containsKey(file)){
				cache.put(file, Typeface.createFromAsset(context.getAssets(), file));
			}
			return cache.get(file);			
		}
	}	
}
