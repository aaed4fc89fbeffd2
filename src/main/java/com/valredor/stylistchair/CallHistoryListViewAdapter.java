/*
 * Binds CallHistoryRowItems to rows built from the call_history_list layout, showing the
 * date-time, the description and two radio buttons for the flags. A ViewHolder is attached to each
 * inflated row as its tag, so a recycled row reuses its looked-up views rather than searching for
 * them again.
 */
package com.valredor.stylistchair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

public class CallHistoryListViewAdapter extends ArrayAdapter<CallHistoryRowItems> {

    /**
     * Kept so getView can get the layout inflater service.
     */
    Context context;

    public CallHistoryListViewAdapter(Context context, int resourceId, // constructor
                                      List<CallHistoryRowItems> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    /**
     * Caches a row's child views so findViewById runs only once per inflated row.
     */
    public class ViewHolder {
        TextView txtViewDateTime;
        TextView txtViewCallDescription;
        RadioButton rbtnLeftMessage;
        RadioButton rbtnTalkedToClient;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {

        ViewHolder holder;
        CallHistoryRowItems callHistoryRowItems = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means there is no row to recycle, so a new one is inflated and
        // tagged; otherwise the holder is taken back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.call_history_list, null);
            holder = new ViewHolder();

            holder.txtViewDateTime = (TextView) convertView
                    .findViewById(R.id.txtViewCallDateTime);

            holder.txtViewCallDescription = (TextView) convertView
                    .findViewById(R.id.txtViewCallDescription);

            holder.rbtnLeftMessage = (RadioButton) convertView
                    .findViewById(R.id.rbtnLeftMessage);

            holder.rbtnTalkedToClient = (RadioButton) convertView
                    .findViewById(R.id.rbtnTalkedToClient);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Both states are set on every call because a recycled row still carries the checks of its
        // previous item. The comparison unboxes the flag, so the flags must not be null.
        if (callHistoryRowItems.getLeftMessage() == true) {
            holder.rbtnLeftMessage.setChecked(true);
        } else {
            holder.rbtnLeftMessage.setChecked(false);
        }

        if (callHistoryRowItems.getTalkedToClient() == true) {
            holder.rbtnTalkedToClient.setChecked(true);
        } else {
            holder.rbtnTalkedToClient.setChecked(false);
        }

        holder.txtViewDateTime.setText(callHistoryRowItems.getCallDateTime());

        holder.txtViewCallDescription.setText(callHistoryRowItems.getCallDescription());

        return convertView;
    }
}
