package com.zenrolio.android.mcseller.view.fragment;

import static com.zenrolio.android.mcseller.AppHost.text;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.zenrolio.android.mcseller.AppHost;
import com.zenrolio.android.mcseller.R;

import java.util.Arrays;

/** Reads the order, payment-request and payment lists, whose rows carry txt_order_id. */
final class OrderListRows {
    private OrderListRows() {
    }

    /** Waits until the list shows the rows of these orders, in this order, and returns it laid out. */
    static ListView await(Activity activity, int listId, String... orderIds) throws InterruptedException {
        AppHost.await(() -> Arrays.equals(orderIds, shownOrders(activity.findViewById(listId))));
        return activity.findViewById(listId);
    }

    private static String[] shownOrders(ListView list) {
        if (list == null || list.getAdapter() == null || list.getVisibility() != View.VISIBLE) {
            return null;
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        String[] ids = new String[list.getChildCount()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = text(list.getChildAt(i), R.id.txt_order_id);
        }
        return ids;
    }

    static View row(ListView list, String orderId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (orderId.equals(text(list.getChildAt(i), R.id.txt_order_id))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for order " + orderId);
    }

    /** Taps the row of this order. */
    static void tap(ListView list, String orderId) {
        View row = row(list, orderId);
        list.performItemClick(row, list.getPositionForView(row), 0);
    }
}
