package com.zenrolio.android.mcseller.view.widget.factory;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypeFaceFactory {
	/**
	 * Keyed by asset path; entries are never removed.
	 */
	private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

	/***
	 * Method to return instance of Typeface
	 * @param context Android Context 
	 * @param file the path of the font file
	 * @return the cached Typeface for the file
	 */
	public static Typeface getTypeFaceInstance(final Context context, final String file) {
		// The lock spans both the check and the put, so two threads never both load one path;
		// Hashtable alone guards only single calls.
		synchronized (cache) {
			if (!cache.containsKey(file)) {
                cache.put(file, Typeface.createFromAsset(
                        context.getAssets(), file));
            }
            return cache.get(file);
		}
	}
}
