/*
 * Lets the seller set the outcome of the refund request stored in the product manager and send it
 * to the server. Two spinner listeners keep status and rmMode in step with the selection. The
 * third status entry reveals the refund mode and reference fields. saveChanges sends these values
 * and the feedback as a JSON string through changeRefundStatus. On success it sets
 * RefundFragment.fromRefundUpdate and finishes the activity, so the list reloads when it resumes.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.dto.BaseResponse;
import com.zenrolio.android.mcseller.data.dto.Refund;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.ProgressUtils;
import com.zenrolio.android.mcseller.utils.ToastUtils;
import com.zenrolio.android.mcseller.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundUpdateFragment extends BaseFragment {

    Spinner spinnerRefund, spinnerMode;
    TextView txtName, txtPrice, txtReason, txtRefNum, txtRefundMode;
    EditText  editFb,editRefNum;
    Button btnSave;
    /**
     * These defaults are sent if a spinner never reports a selection; each listener overwrites
     * them with the selected entry's text.
     */
    String status = "Replace", rmMode = "Cash";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated against the container without attaching; the fragment manager attaches the
        // returned view.
        View view = inflater.inflate(R.layout.fragment_refund_update, container, false);
        spinnerRefund = view.findViewById(R.id.spinner_modes);
        spinnerMode = view.findViewById(R.id.spinner_cash_mode);
        txtName = view.findViewById(R.id.txt_name);
        txtPrice = view.findViewById(R.id.txt_price);
        txtReason = view.findViewById(R.id.txt_rtrn_reasn);
        txtRefNum = view.findViewById(R.id.txt_ref);
        txtRefundMode = view.findViewById(R.id.txt_refund);
        editFb = view.findViewById(R.id.edit_seller_fb);
        editRefNum = view.findViewById(R.id.edit_reference);
        btnSave = view.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveChanges();
            }
        });
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(requireActivity(), R.array.refund_update_array,
                android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinnerRefund.setAdapter(adapter);

        ArrayAdapter<CharSequence> modeAdapter = ArrayAdapter.createFromResource(requireActivity(), R.array.refund_mode,
                android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinnerMode.setAdapter(modeAdapter);

        spinnerRefund.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only position 2 shows the mode and reference fields; the other entries hide
                // them. The status sent is the entry's own text, so the array entries are also the
                // values the server receives.
                if (position == 2) {
                    switchViewVisibility(View.VISIBLE);
                } else
                    switchViewVisibility(View.INVISIBLE);
                status = (String) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Like status, the mode sent is the entry's text as shown in the spinner.
                rmMode = (String) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The fields start hidden until the status spinner reports position 2. INVISIBLE keeps
        // their space in the layout, so the views below do not shift.
        switchViewVisibility(View.INVISIBLE);
        loadData();

        return view;
    }

    private void saveChanges() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The keys are spelled as sent, including "referance_no". The mode and reference are
            // sent even while their fields are hidden, carrying the last chosen mode and whatever
            // text the field holds.
            jsonObject.put("refund_id", AppFactory.getProductManagerInstance().getRefund().getRefundId());
            jsonObject.put("seller_id", AppFactory.getUserManagerInstance().getUserId(requireActivity()));
            jsonObject.put("referance_no", editRefNum.getText().toString());
            jsonObject.put("rmmode", rmMode);
            jsonObject.put("status", status);
            jsonObject.put("feedback", editFb.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressUtils.showProgressDialog("", "Updating Status", requireActivity(), false);
        AppFactory.getProductManagerInstance().changeRefundStatus(jsonObject.toString(), new ResponseListener<BaseResponse>() {
            @Override
            public void onDataResponse(BaseResponse response) {
                ProgressUtils.dismissProgressDialog();
                // The dialog is dismissed before the isAdded check, so it closes even when the
                // fragment is gone.
                if (!isAdded()) return;
                ToastUtils.showShortToast(requireActivity(), response.getData());
                // Must be set before finish, so RefundFragment's onResume sees it and reloads its
                // list.
                RefundFragment.fromRefundUpdate = true;
                requireActivity().finish();
            }

            @Override
            public void onErrorResponse(Error error) {
                ProgressUtils.dismissProgressDialog();
                showErrorMessage(error);
            }
        });
    }

    private void loadData() {
        // Expects the Refund stored in the product manager before this screen opened; getRefund
        // must not return null here.
        Refund refund = AppFactory.getProductManagerInstance().getRefund();
        txtName.setText(refund.getProduct());
        txtPrice.setText(UIUtils.formatStringToDecimalPlaces(refund.getProductPrice()));
        txtReason.setText(refund.getReturnReason());
    }


    private void switchViewVisibility(int visibility) {
        spinnerMode.setVisibility(visibility);
        txtRefNum.setVisibility(visibility);
        txtRefundMode.setVisibility(visibility);
        editRefNum.setVisibility(visibility);
    }
}
