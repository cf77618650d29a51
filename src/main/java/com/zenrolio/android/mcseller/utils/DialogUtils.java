package com.zenrolio.android.mcseller.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.error.Error;

public class DialogUtils {

    /**
     * This method will display a simple dialog with two buttons , one positive mean true
     * and the other mean false
     *
     * @param context         a context (Activity,Application)
     * @param Title           the Dialog Title
     * @param Message         the Dialog Message
     * @param Accept          the positive button
     * @param Reject          the negative button
     * @param responseListener the listener that will perform the job
     */
    public static void showDialog(Context context,
                                  String Title,
                                  String Message,
                                  final String Accept,
                                  final String Reject,
                                  final ResponseListener responseListener) {
        new AlertDialog.Builder(context).setTitle(Title).setMessage(Message).setPositiveButton(Accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (responseListener != null) {
                    dialog.dismiss();
                    responseListener.onDataResponse(Accept);
                }
            }
        }).setNegativeButton(Reject, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Error error = new Error();
                error.setError(Reject);
                if (responseListener != null) {
                    responseListener.onErrorResponse(error);
                }
            }
        }).show();
    }
}
