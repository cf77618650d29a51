/*
 * Shows one message in read-only text views. It takes the message from the user manager, where
 * MessageReceivedFragment stores the tapped item with setMessage before starting the detail
 * screen.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.data.dto.Message;
import com.zenrolio.android.mcseller.data.factory.AppFactory;

public class MessageDetailFragment extends BaseFragment {
    TextView txtFrom;
    TextView txtDate;
    TextView txtSub;
    TextView txtMsg;
    TextView txtEmail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_message_detail, container, false);

        txtFrom = view.findViewById(R.id.txt_user_from);
        txtDate = view.findViewById(R.id.txt_date_added);
        txtSub = view.findViewById(R.id.txt_subject);
        txtMsg = view.findViewById(R.id.txt_message);
        txtEmail = view.findViewById(R.id.txt_email);

        // Fills the views right after binding them. A message must already be set in the user
        // manager, because the result of getMessage is dereferenced directly.
        loadData();
        return view;
    }

    private void loadData() {

        Message msg = AppFactory.getUserManagerInstance().getMessage();
        txtFrom.setText(msg.getName());
        txtEmail.setText(msg.getEmail());
        txtDate.setText(msg.getCreatedOn());
        txtSub.setText(msg.getSubject());
        txtMsg.setText(msg.getMessage());
    }
}
