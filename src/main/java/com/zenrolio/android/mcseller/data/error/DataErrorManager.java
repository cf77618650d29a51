/*
 * Holds one AlertDialog field that starts null; nothing here sets it.
 */
package com.zenrolio.android.mcseller.data.error;

import android.app.AlertDialog;

public class DataErrorManager {

    AlertDialog alertDialog = null;

    public DataErrorManager() {
    }

}
