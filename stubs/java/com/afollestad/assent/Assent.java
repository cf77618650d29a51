/*
 * Stand-in for Assent (com.afollestad:assent), a runtime-permission helper that no registry
 * serves here in a form that builds. Only what the app calls: Assent.setFragment(Fragment,
 * Fragment). The app asks for the camera through the activity-result API, so the binding is
 * only kept, never used to ask for anything.
 */
package com.afollestad.assent;

import androidx.fragment.app.Fragment;

public class Assent {

    private static Fragment fragment;

    private Assent() {
    }

    /**
     * Binds the second fragment as the one permission requests belong to; null releases the
     * binding, but only while the first fragment is the one bound, so a fragment being closed
     * does not release another's.
     */
    public static synchronized void setFragment(Fragment context, Fragment fragment) {
        if (fragment != null) {
            Assent.fragment = fragment;
        } else if (Assent.fragment == context) {
            Assent.fragment = null;
        }
    }
}
