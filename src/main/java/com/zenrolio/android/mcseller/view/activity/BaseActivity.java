/*
 * Common base for the app's activities. onCreate stores the user manager's device id in the shared
 * static ACCESS_TOKEN. It sets slide window transitions when UIUtils.hasLolipop() is true and
 * creates a DataErrorManager that subclasses fetch through the getter. It then tries to install
 * the toolbar_actionbar view as the support action bar, tinted with the ColorManager primary
 * color.
 */
package com.zenrolio.android.mcseller.view.activity;

import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.data.error.DataErrorManager;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.UIUtils;
import com.zenrolio.android.mcseller.view.color.ColorManager;

public abstract class BaseActivity extends AppCompatActivity {


    /**
     * This field is static, so every activity shares one value, and each onCreate overwrites it.
     */
    public static String ACCESS_TOKEN = "";
    public static int selectedSegment = 1;
    Toolbar mActionBarToolbar;

    DataErrorManager mDataErrorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ACCESS_TOKEN = AppFactory.getUserManagerInstance().getDevId(this);
        if(UIUtils.hasLolipop()){
            Slide slideIn = new Slide();
            slideIn.setSlideEdge(Gravity.END);
            // The enter transition slides in from the end edge and the exit slides out toward the
            // start edge, each over 250 ms.
            slideIn.setDuration(250);
            Slide slideOut = new Slide();
            slideOut.setSlideEdge(Gravity.START);
            slideOut.setDuration(250);
            Window window = getWindow();
            window.setEnterTransition(slideIn);
            window.setExitTransition(slideOut);
        }

        mDataErrorManager = new DataErrorManager();

        // This runs before subclasses call setContentView, so the toolbar is not found yet. A
        // subclass must call enableActionBarToolbar again after setting its layout.
        enableActionBarToolbar();
    }


    protected void enableActionBarToolbar() {
        // The lookup happens only while the field is null, so a failed lookup can be retried and a
        // found toolbar is set up just once.
        if(mActionBarToolbar == null){
            mActionBarToolbar = findViewById(R.id.toolbar_actionbar);
            if(mActionBarToolbar != null){
                setSupportActionBar(mActionBarToolbar);
                mActionBarToolbar.setBackgroundColor(ColorManager.getColorManagerInstance().getPrimaryColor());
            }
        }
    }

    /**
     * Returns null if the toolbar has not been found.
     */
    protected Toolbar getToolBar(){
        return mActionBarToolbar;
    }

    public DataErrorManager getDataErrorManager() {
        return mDataErrorManager;
    }


}
