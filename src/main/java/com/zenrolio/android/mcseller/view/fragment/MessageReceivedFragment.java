/*
 * Lists the seller's received messages, lets the user open one on a detail screen or delete one,
 * and reloads the list on swipe-to-refresh. fetchMessages asks the user manager for the messages
 * of the stored user id and builds a new MessagesAdapter from each result. A row's delete icon
 * calls deleteMessage, which drops that row from the same adapter once the server confirms.
 * Tapping a row hands the Message to the user manager with setMessage and starts
 * MessageDetailActivity. A blocking progress dialog covers each request and is dismissed in both
 * callbacks.
 */
package com.zenrolio.android.mcseller.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolio.android.mcseller.R;
import com.zenrolio.android.mcseller.api.ResponseListener;
import com.zenrolio.android.mcseller.data.dto.BaseResponse;
import com.zenrolio.android.mcseller.data.dto.Message;
import com.zenrolio.android.mcseller.data.error.Error;
import com.zenrolio.android.mcseller.data.factory.AppFactory;
import com.zenrolio.android.mcseller.utils.GenericArrayAdapter;
import com.zenrolio.android.mcseller.utils.ProgressUtils;
import com.zenrolio.android.mcseller.utils.ToastUtils;
import com.zenrolio.android.mcseller.view.activity.MessageDetailActivity;

import java.util.List;

public class MessageReceivedFragment extends BaseFragment {
    ListView listMessages;
    CardView cardView;
    TextView txtMsg;
    SwipeRefreshLayout mesaagesRefreshLayout;
    /**
     * Replaced on each successful fetch and null until the first one returns; the click and delete
     * handlers read from it.
     */
    MessagesAdapter messagesAdapter;


    /**
     * Plain constructor, and no argument bundle is set.
     */
    public static MessageReceivedFragment newInstance() {
        return new MessageReceivedFragment();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_received, null);
        // Sets the stored message count to null each time this list view is created.
        AppFactory.getUserManagerInstance().getUserCount(requireActivity()).setMessageCount(null);

        mesaagesRefreshLayout = view.findViewById(R.id.messages_swipeContainer);
        cardView = view.findViewById(R.id.card_view);
        txtMsg = view.findViewById(R.id.txt_msg_box);

        // Hides the message card before reloading, and fetchMessages also stops the refresh
        // spinner.
        mesaagesRefreshLayout.setOnRefreshListener(() -> {
            cardView.setVisibility(View.GONE);
            fetchMessages();
        });


        listMessages = view.findViewById(R.id.list_meassges);
        listMessages.setOnItemClickListener((parent, itemView, position, id) -> {
            // The position from the list indexes straight into the adapter built by the last
            // fetch.
            Message msg = messagesAdapter.getItem(position);
            AppFactory.getUserManagerInstance().setMessage(msg);

            Intent i = new Intent(requireActivity(), MessageDetailActivity.class);
            startActivity(i);
        });

        fetchMessages();

        return view;

    }


    /**
     * Stops the refresh animation and hides the card first, so the progress dialog is the only
     * loading indicator during the request.
     */
    private void fetchMessages() {
        ProgressUtils.showProgressDialog("", "Fetching Messages...", requireActivity(), false);
        mesaagesRefreshLayout.setRefreshing(false);
        cardView.setVisibility(View.GONE);

        AppFactory.getUserManagerInstance()
                .getMessages(AppFactory.getUserManagerInstance().getUserId(requireActivity()),
                        new ResponseListener<List<Message>>() {
                            @Override
                            public void onDataResponse(List<Message> messages) {
                                ProgressUtils.dismissProgressDialog();
                                // Skips building the adapter when the reply arrives after
                                // detachment, since requireActivity would throw there.
                                if (!isAdded()) return;
                                messagesAdapter =
                                        new MessagesAdapter(requireActivity(), R.layout.list_row_message,
                                                messages);
                                listMessages.setAdapter(messagesAdapter);
                            }

                            @Override
                            public void onErrorResponse(Error error) {
                                ProgressUtils.dismissProgressDialog();
                                showErrorMessage(error);
                            }
                        });
    }

    /**
     * msgSellrId identifies the message to the server and pos is its row in the adapter. The row
     * is only removed in the success callback.
     */
    private void deleteMessage(String msgSellrId, int pos) {
        ProgressUtils.showProgressDialog("", "Removing Message...", requireActivity(), false);
        mesaagesRefreshLayout.setRefreshing(false);
        cardView.setVisibility(View.GONE);
        AppFactory.getUserManagerInstance()
                .deleteMessage(msgSellrId, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onDataResponse(BaseResponse response) {
                        ProgressUtils.dismissProgressDialog();
                        if (!isAdded()) return;
                        messagesAdapter.notifyDataSetChanged();
                        // The text from response.getData() becomes the toast message.
                        ToastUtils.showShortToast(requireActivity(), response.getData());
                        // Makes the list visible again in case onError hid it earlier.
                        if (listMessages.getVisibility() != View.VISIBLE) {
                            listMessages.setVisibility(View.VISIBLE);
                        }
                        // Drops the row at pos and then refreshes, so the list redraws without it.
                        // pos must still match the adapter contents from the last fetch.
                        messagesAdapter.remove(pos);
                        messagesAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrorResponse(Error error) {
                        ProgressUtils.dismissProgressDialog();
                        showErrorMessage(error);
                    }
                });
    }

    /**
     * Shows the error text in the card and hides the list, clearing both the refresh spinner and
     * the progress dialog.
     */
    private void onError(Error error) {
        mesaagesRefreshLayout.setRefreshing(false);
        listMessages.setVisibility(View.GONE);
        ProgressUtils.dismissProgressDialog();
        cardView.setVisibility(View.VISIBLE);
        txtMsg.setText(error.getError());
    }

    /**
     * Row adapter over Message items, and GenericArrayAdapter gets its holders from
     * newViewHolderInstance.
     */
    public class MessagesAdapter extends GenericArrayAdapter<Message> {
        public MessagesAdapter(Context context, int resource, List<Message> list) {
            super(context, resource, list);
        }

        @Override
        public ViewHolder newViewHolderInstance() {
            return new MessageViewHolder();
        }


        /**
         * Holds one row's views: bindViews finds them and wires the delete icon, and loadDatats
         * fills them from an item.
         */
        public class MessageViewHolder extends ViewHolder {
            TextView txtName;
            TextView txtSub;
            TextView txtDate;
            ImageView imgDelet;

            @Override
            public void bindViews(View convertView) {
                txtName = convertView.findViewById(R.id.txt_name);
                txtSub = convertView.findViewById(R.id.txt_sub);
                txtDate = convertView.findViewById(R.id.txt_date);
                imgDelet = convertView.findViewById(R.id.img_delete);
                // The click looks up the item at the holder's position and passes its seller
                // message id and that position to deleteMessage.
                imgDelet.setOnClickListener(v -> {
                    String SellrMsgID = messagesAdapter.getItem(position).getMessageSellerId();
                    deleteMessage(SellrMsgID, position);
                });
            }

            @Override
            public void loadDatats(Object item) {
                // The row shows only the name, subject and date, while the full text appears on
                // the detail screen.
                Message msg = (Message) item;
                txtName.setText(msg.getName());
                txtSub.setText(msg.getSubject());
                txtDate.setText(msg.getCreatedOn());
            }
        }
    }
}
