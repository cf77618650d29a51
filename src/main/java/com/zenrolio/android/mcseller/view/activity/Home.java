/*
 * Hosts the seller's main screen: a navigation drawer with nine sections, a toolbar, and a content
 * frame that shows one section fragment at a time. onCreate builds the drawer rows from two
 * parallel arrays and loads stored counts. It then opens the section in selectedSegment without a
 * back stack entry. A drawer click goes through selectItem, which swaps in the fragment and adds a
 * back stack entry; a back stack listener then maps the visible fragment to its toolbar title.
 * Drawer positions are offset by one by the header view, so 1 is the first section and 9 is
 * logout. onResume fetches fresh unread counts and redraws the rows.
 */
package com.zenrolio.android.mcseller.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.dto.CountResponse;
import com.zenrolio.android.mcseller.data.dto.LoginResponse;
import com.zenrolio.android.mcseller.data.dto.ProductCount;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.data.model.AppSection;
import com.zenrolio.android.mcseller.utils.GenericArrayAdapter;
import com.zenrolio.android.mcseller.utils.ToastUtils;
import com.zenrolio.android.mcseller.view.color.ColorManager;
import com.zenrolio.android.mcseller.view.color.ColorTransformation;
import com.zenrolio.android.mcseller.view.fragment.BaseFragment;
import com.zenrolio.android.mcseller.view.fragment.MessageReceivedFragment;
import com.zenrolio.android.mcseller.view.fragment.PaymentListFragment;
import com.zenrolio.android.mcseller.view.fragment.PaymentRequestFragment;
import com.zenrolio.android.mcseller.view.fragment.ProductsFragment;
import com.zenrolio.android.mcseller.view.fragment.ProfileFragment;
import com.zenrolio.android.mcseller.view.fragment.ReceivedOrdersFragment;
import com.zenrolio.android.mcseller.view.fragment.RefundFragment;
import com.zenrolio.android.mcseller.view.fragment.ReviewsFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Home  extends BaseActivity {

    /**
     * Logout confirmation dialog. The Yes and No listeners read this field when clicked, which is
     * after doLogout has assigned it.
     */
    AlertDialog confirmDialog;

    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    ActionBarDrawerToggle mDrawerToggle;
    Toolbar mToolbar;

    /**
     * Drawer titles in display order. This array must keep the same length and order as
     * mAppSectionResources, because both are read with one index.
     */
    private final int[] mAppSections = { R.string.my_products, R.string.product_reviews, R.string.orders_received,
            R.string.refund_requests, R.string.request_for_payment, R.string.payment_history, R.string.message_received,
            R.string.my_profile, R.string.logout};

    /**
     * Drawer icons. The adapter also reads this array by row index when binding, so row i shows
     * icon i.
     */
    private final int[] mAppSectionResources = {R.drawable.ic_products, R.drawable.ic_reviews, R.drawable.ic_orders,   R.drawable.ic_refund,R.drawable.ic_payment_request,
            R.drawable.ic_payment, R.drawable.ic_messages, R.drawable.ic_my_profile, R.drawable.ic_logout};

    /**
     * Counts shown beside drawer titles. onCreate and getUnreadCount replace this value.
     */
    ProductCount productCount = new ProductCount();


    /**
     * Holds one AppSection per title. It is filled by initDataSourceForAppNavigationDrawer and
     * shown by the drawer adapter.
     */
    private final ArrayList<AppSection> mAppMainComponents = new ArrayList<>();

    /**
     * The last drawer position chosen other than logout (9). The logout dialog's No button
     * restores the title for this position.
     */
    private int prevSelectedIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        mToolbar = findViewById(R.id.toolbar_actionbar);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);
        mDrawerList.setBackgroundColor(ColorManager.getColorManagerInstance().getSlideMenuColor());
        mToolbar.setBackgroundColor(ColorManager.getColorManagerInstance().getPrimaryColor());


        // Fills the section list before the list is handed to the adapter below.
        initDataSourceForAppNavigationDrawer();

        // Stored counts are loaded before the adapter is set, so the first bind shows them. A null
        // result falls back to an empty ProductCount, so the adapter's reads do not hit null here.
        productCount = AppFactory.getUserManagerInstance().getUserCount(Home.this);
        if(productCount==null){
            productCount = new ProductCount();
        }

        // The header takes ListView position 0, so each section row sits one past its array index:
        // the first section is position 1 and the last, logout, is 9. The header is added before
        // setAdapter, which older Android versions require.
        View view=getLayoutInflater().inflate(R.layout.slider_header, null);
        mDrawerList.addHeaderView(view);


        mDrawerList.setAdapter(new AppMainComponentsAdapter(Home.this,
                R.layout.list_row_app_main_components, mAppMainComponents));


        // Here position includes the header; selectItem and getTitle rely on that offset.
        mDrawerList.setOnItemClickListener((parent, itemView, position, id) ->
        {
            selectItem(position);
            selectedSegment = position;
        });


        // Any toolbar menu item opens the drawer.
        mToolbar.setOnMenuItemClickListener(item -> {
            mDrawerLayout.openDrawer(GravityCompat.START);
            return true;
        });

        // Ties the toolbar's navigation icon to the drawer state. syncState below makes the icon
        // match the drawer's current open or closed state.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                mToolbar, /* nav drawer open - description for accessibility */
                R.string.app_name, /* nav drawer close - description for accessibility */
                R.string.app_name) ;

        mDrawerLayout.setDrawerListener(mDrawerToggle);

        mDrawerToggle.syncState();

        // Replaces the toggle's default click handling. It closes an open drawer; otherwise it
        // opens the drawer and hides the soft keyboard.
        mToolbar.setNavigationOnClickListener((v) -> {
            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
            } else {
                mDrawerLayout.openDrawer(GravityCompat.START);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            }

        });

        // Empties the back stack so the section opened next is the only screen in the frame.
        clearAllFragments();

        // The first section is added without a back stack entry, so back from it finishes the
        // activity. setTitles is called directly because the back stack listener is registered
        // only below and would not fire for this transaction anyway.
        selectItem(selectedSegment, false);
        setTitles(selectedSegment);

        // Intercept onBackPressed() event and determine which back-handling code to execute.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back first closes an open drawer, then pops one fragment. Only when the back
                // stack is empty does it reset selectedSegment to 1 and finish.
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    selectedSegment = 1;
                    finish();
                }
            }
        });


        getSupportFragmentManager().addOnBackStackChangedListener(
            () -> {
                if (getFragmentManager() != null) {
                    // Reads whichever fragment fills the content frame after a push or pop. The
                    // numbers passed to getTitle match the cases in selectItem; for example, a pop
                    // back to a ReviewsFragment gives getTitle(2), the second title.
                    Fragment fragment= getSupportFragmentManager().findFragmentById(R.id.content_frame);
                    if(fragment!=null) {
                        String titleText;
                        if (fragment instanceof ProductsFragment) {
                            titleText = getTitle(1);
                        } else if (fragment instanceof ReviewsFragment) {
                            titleText = getTitle(2);
                        } else if (fragment instanceof ReceivedOrdersFragment) {
                            titleText = getTitle(3);
                        } else if (fragment instanceof RefundFragment) {
                            titleText = getTitle(4);
                        } else if (fragment instanceof PaymentRequestFragment) {
                            titleText= getTitle(5);
                        } else if (fragment instanceof PaymentListFragment) {
                            titleText = getTitle(6);
                        } else if (fragment instanceof MessageReceivedFragment) {
                            titleText = getTitle(7);
                        } else if (fragment instanceof ProfileFragment) {
                            titleText = getTitle(8);
                        } else {
                            titleText = getTitle(0); //default one
                        }
                        mToolbar.setTitle(titleText);
                    }
                }

            });
    }

    /**
     * Pops every back stack entry, the first one included, because the name is null and the flag
     * is inclusive.
     */
    private void clearAllFragments() {
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStack(null,  FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

/**
 * Builds one AppSection for each index i from mAppSections[i] and mAppSectionResources[i]. It is
 * called once from onCreate; a second call would append duplicate rows.
 */
private void initDataSourceForAppNavigationDrawer() {

        for(int i=0; i<mAppSections.length; i++){

            AppSection section = new AppSection();
            section.setTitle(getResources().getString(mAppSections[i]));
            section.setResourceId(mAppSectionResources[i]);
            mAppMainComponents.add(section);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Getting value of access token to use it on other required api's
        ACCESS_TOKEN = AppFactory.getUserManagerInstance().getDevId(this);
        getUnreadCount();
    }

    /**
     * Fetches counts for the stored user id. The drawer updates only when the asynchronous
     * response arrives.
     */
    private void getUnreadCount(){
        String userId = AppFactory.getUserManagerInstance().getUserId(this);
        // Stores and shows the returned counts on success. On error nothing is stored.
        AppFactory.getUserManagerInstance().getUnreadCount(userId, new ResponseListener<CountResponse>() {
            @Override
            public void onDataResponse(CountResponse response) {
                productCount = response.getProductCount();
                AppFactory.getUserManagerInstance().storeUnreadCount(productCount, getApplicationContext());
                // Makes every visible row rebind, so loadDatats reads the new productCount.
                mDrawerList.invalidateViews();
            }

            @Override
            public void onErrorResponse(Error error) {

            }
        });
    }




    /**
     * Supplies AppComponentViewHolder, which finds a drawer row's views and fills them from an
     * AppSection.
     */
    class AppMainComponentsAdapter extends GenericArrayAdapter<AppSection> {

        public AppMainComponentsAdapter(Context context, int textViewResourceId,
                                        List<AppSection> aObjects) {
            super(context, textViewResourceId, aObjects);
        }

        @Override
        public ViewHolder newViewHolderInstance() {

            return  new AppComponentViewHolder();
        }


        public class AppComponentViewHolder extends ViewHolder {

            TextView mTextView;
            ImageView mImageView;
            ImageView imgSettingsCog;

            @Override
            public void bindViews(View view) {

                mTextView = view.findViewById(R.id.txt_app_component);
                mImageView = view.findViewById(R.id.image_app_component);
                mTextView.setTextColor(ColorManager.getColorManagerInstance().getSlideMenuTextColor());
            }


            @Override
            public void loadDatats(Object itemToLoad){
                AppSection section = (AppSection)itemToLoad;
                String menuText = section.getTitle();
                String count = null;
                switch (position){
                    case 0 :
                        if(productCount.getProductCount()!=null&&!TextUtils.isEmpty(productCount.getProductCount())){
                            count=   productCount.getProductCount();
                        }
                        break;
                    case 1 :
                        if(productCount.getReviewCount()!=null&&!TextUtils.isEmpty(productCount.getReviewCount())){
                            count=   productCount.getReviewCount();
                        }
                        break;
                    case  2 :
                        if(productCount.getOrderCount()!=null&&!TextUtils.isEmpty(productCount.getOrderCount())){
                            count=   productCount.getOrderCount();
                        }
                        break;
                    case  3 :
                        if(productCount.getRefundCount()!=null&&!TextUtils.isEmpty(productCount.getRefundCount())){
                            count=   productCount.getRefundCount();
                        }
                        break;
                    case  5 :
                        if(productCount.getPaymentCount()!=null&&!TextUtils.isEmpty(productCount.getPaymentCount())){
                            count=   productCount.getPaymentCount();
                        }
                        break;
                    case 6 :
                        if(productCount.getMessageCount()!=null&&!TextUtils.isEmpty(productCount.getMessageCount())){
                            count= productCount.getMessageCount();
                        }
                        break;

                }
                if(count!=null ){
                    menuText= String.format("%s(%s)", section.getTitle(), count);
                }
                mTextView.setText(menuText);
                // Loads this row's icon resource and tints it with the slide menu icon color
                // before setting it.
                Picasso.get()
                        .load(mAppSectionResources[position])
                        .transform(new ColorTransformation(ColorManager.getColorManagerInstance().getSlideMenuIconColor()))
                        .into(mImageView);
            }
        }
    }

    /**
     * Drawer clicks come through here, so each chosen section is added to the back stack.
     */
    private void selectItem(int position) {
        selectItem(position, true);
    }

    /**
     * Takes a ListView position. Positions 1 to 8 open a section fragment and 9 shows the logout
     * dialog; 0, the header, opens nothing. In every case the row is checked and the drawer
     * closes. Valid positions are 0 to 9, since getTitle indexes mAppSections with position - 1.
     */
    private void selectItem(int position, Boolean shouldAddToBackStack) {

        // Logout is not remembered, so the No button can restore the section shown before it.
        if(position!=9){
            prevSelectedIndex= position;
        }
        String titleText = getTitle(position);

        BaseFragment fragment;

        switch (position) {

            case  1 :
                fragment = ProductsFragment.newInstance();
                break;
            case 2 :
                fragment = ReviewsFragment.newInstance();
                break;
            case 3:
                fragment = ReceivedOrdersFragment.newInstance();
                break;
            case 4 :
                fragment = RefundFragment.newInstance();
                break;
            case 5 :
                fragment = PaymentRequestFragment.newInstance();
                break;
            case 6 :
                fragment = PaymentListFragment.newInstance();
                break;
            case 7 :
                fragment = MessageReceivedFragment.newInstance();
                break;
            case 8 :
                fragment = ProfileFragment.newInstance();
                break;
            // With no break, logout falls through to default and leaves fragment null, so the
            // current screen stays behind the dialog.
            case 9 :
                selectedSegment = 1;
                doLogout();
            default:
                fragment = null;
        }
        // storing the current unread count data
        AppFactory.getUserManagerInstance().storeUnreadCount(productCount, Home.this);
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Names the back stack entry with the section title, while the listener in onCreate
            // works out the title from the fragment type.
            if(shouldAddToBackStack) {
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).
                        addToBackStack(titleText).commit();
            }else{
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();
            }
        }
        // Checks the ListView position, which includes the header.
        mDrawerList.setItemChecked(position, true);
        mDrawerLayout.closeDrawer(mDrawerList);
    }


    /**
     * Shows a Yes/No dialog. Yes stores a LoginResponse whose artist id is set empty and restarts
     * at LoginActivity. No dismisses the dialog and restores the previous section's title.
     */
    private void doLogout() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
        View confirmView = inflater.inflate(R.layout.double_button_dialouge_layout, null);
        builder.setView(confirmView);
        Button btnYesDialog = confirmView.findViewById(R.id.btn_ok);
        btnYesDialog.setText(R.string.yes);
        btnYesDialog.setOnClickListener(v -> {
            confirmDialog.dismiss();
            selectedSegment = 1;
            ToastUtils.showShortToast(Home.this,"Logging out...");
            LoginResponse loginResponse = new LoginResponse();
            loginResponse.setArtistId("");
            AppFactory.getUserManagerInstance().storeUserInfo(loginResponse, Home.this);
            Intent loginActivityIntent = new Intent(Home.this, LoginActivity.class);
            // CLEAR_TASK with NEW_TASK removes Home and every other activity in the task, so back
            // from login does not return here.
            loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(loginActivityIntent);
        });
        TextView txtTitleText = confirmView.findViewById(R.id.dialpg_title_double_button);
        txtTitleText.setText(R.string.are_you_sure_you_want_to_logout);
        Button btnNoDialog = confirmView.findViewById(R.id.btn_cancel);
        btnNoDialog.setText(R.string.no);
        btnNoDialog.setOnClickListener(v -> {
            confirmDialog.dismiss();
            mToolbar.setTitle(getTitle(prevSelectedIndex));
        });
        confirmDialog = builder.create();
        // Because the dialog is not cancelable, only Yes or No close it; back presses and outside
        // taps are ignored.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }



    /**
     * Sets the toolbar title for a ListView position, mapping both 0 and 1 to the first title.
     * onCreate uses it for the first screen, which fires no back stack change.
     */
    private void setTitles (int position) {

        switch(position) {

            case 0:
                mToolbar.setTitle(getResources().getString(mAppSections[0]));
                break;

            default :
                mToolbar.setTitle(getResources().getString(mAppSections[position - 1]));
        }
    }


    /**
     * Uses the same mapping as setTitles but returns the text: position p gives mAppSections[p -
     * 1], so 9 gives the last title and 0 is treated like 1.
     */
    private String getTitle(int position) {
        String title;
        switch (position) {
            case 0:
                title = getResources().getString(mAppSections[0]);
                break;
            default:
                title = getResources().getString(mAppSections[position - 1]);
        }
 return title;
    }

}
