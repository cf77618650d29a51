/*
 * Static holder that creates one UserManager and one ProductsManager on first request and returns
 * those same instances on every later call, so all callers share them.
 */
package com.zenrolio.android.mcseller.data.factory;

import com.zenrolio.android.mcseller.data.manager.ProductsManager;
import com.zenrolio.android.mcseller.data.manager.UserManager;

public class AppFactory {

    static UserManager userManager;
    static ProductsManager productManager;

    public static UserManager getUserManagerInstance() {
        if (userManager == null)
            userManager = new UserManager();
        return userManager;

    }

    public static ProductsManager getProductManagerInstance() {
        if (productManager == null)
            productManager = new ProductsManager();
        return productManager;
    }
}
