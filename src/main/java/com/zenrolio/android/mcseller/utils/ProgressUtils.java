/*
 * Keeps at most one progress dialog, in a static field. Showing a new one first dismisses the one
 * held, and dismissProgressDialog closes whatever is held.
 */
package com.zenrolio.android.mcseller.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressUtils {

    static ProgressDialog progressDialog;

    public static void showProgressDialog(String Title, String Message, Context context,boolean cancel) {
        //Algemene progress dialog; one shown before is dismissed, as its reference is replaced
        dismissProgressDialog();
        // The dialog is bound to the given context, and dismissing it later needs no context.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(Title);
        progressDialog.setMessage(Message);
        progressDialog.setCanceledOnTouchOutside(cancel);
        progressDialog.setCancelable(cancel);
        progressDialog.show();
    }

    public static void dismissProgressDialog(){
        // Does nothing when no dialog has been shown or the held one is already closed; the
        // reference stays set after dismissal.
        if (progressDialog !=null){
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }
}
