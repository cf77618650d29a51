/*
 * Shows the review stored in the product manager: its image, the poster's name in a styled span,
 * the review name, its active state and its text. Missing texts are shown as "NA". It extends the
 * framework android.app.Fragment and reads its data once, when the view is built.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.data.dto.Review;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.squareup.picasso.Picasso;

public class ReviewDetailFragment extends Fragment {

    TextView txtProducttTitle, txtPrice, txtProductCategory, txtProductStock, txtREview;
    ImageView imageProduct;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review_detail, container, false);
        imageProduct = view.findViewById(R.id.img_product);
        txtProducttTitle = view.findViewById(R.id.txt_product_title);
        txtProductCategory = view.findViewById(R.id.txt_product_mode);
        txtProductStock = view.findViewById(R.id.txt_product_stock);
        txtPrice = view.findViewById(R.id.txt_product_price);
        txtREview = view.findViewById(R.id.txt_product_review);
        loadData();
        return view;
    }

    private void loadData() {
        Review review = AppFactory.getProductManagerInstance().getReview();
        // Picasso loads the image URL when one is set; otherwise the placeholder drawable is
        // shown.
        if(review.getImage()!=null && !TextUtils.isEmpty(review.getImage()))
            Picasso.get().load(review.getImage()).into(imageProduct);
        else
            imageProduct.setImageResource(R.drawable.ic_placeholder);

        final SpannableStringBuilder sb = new SpannableStringBuilder();

        sb.append("Posted By: ");

        // The span covers only the user name. "Posted By: " is 11 characters, so with "NA" the
        // span runs from 11 to 13.
        final int start = sb.length();
        sb.append((review.getUserName()!=null) ? review.getUserName():"NA");
        sb.setSpan(new TextAppearanceSpan(getActivity(), R.style.appReviewStyle), start,
                sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtProducttTitle.setText(sb);
        txtPrice.setText((review.getName()!=null) ? review.getName():"NA");

        // getActive must hold an integer string. "1" shows Active and any other number shows Not
        // Active, while null or non-numeric text throws NumberFormatException.
        if(Integer.parseInt(review.getActive()) == 1)
            txtProductCategory.setText("Active");
        else
            txtProductCategory.setText("Not Active");
        txtREview.setText((review.getDes()!=null)? review.getDes():"NA");
    }
}
