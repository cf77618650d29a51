/*
 * Callback with one method for a typed result and one for an Error.
 */
package com.zenrolio.android.mcseller.api;

public interface ResponseListener<T>{
    void onDataResponse(T response);
    void onErrorResponse(com.zenrolio.android.mcseller.data.error.Error error);
}
