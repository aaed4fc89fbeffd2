/*
 * Binds appointment history rows to the appt_history_list layout, showing each row's date, time
 * and description. getView reuses a recycled row view when one is passed in. It keeps that view's
 * TextViews in a ViewHolder tag, so findViewById runs only when a row is first inflated.
 */
package com.valredor.stylistchair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ApptHistoryListViewAdapter extends ArrayAdapter<ApptHistoryRowItems> {

    Context context;

    public ApptHistoryListViewAdapter(Context context, int resourceId,
                                      List<ApptHistoryRowItems> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    /*view holder class*/
    public class ViewHolder {
        TextView apptDate;
        TextView apptTime;
        TextView generalDescription;
        /**
         * The ids are copied onto the holder at each bind but are not displayed.
         */
        String apptId;
        String clientId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ApptHistoryRowItems apptHistoryRowItems = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // Inflates with no parent, so the view is created unattached and the ListView adds it.
            convertView = mInflater.inflate(R.layout.appt_history_list,
                    null);
            holder = new ViewHolder();
            holder.apptDate = (TextView) convertView.findViewById(R.id.txtViewApptDate);
            holder.apptTime = (TextView) convertView.findViewById(R.id.txtViewApptTime);
            holder.generalDescription = (TextView) convertView.findViewById(R.id.txtViewGeneralDescr);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Text is set on every call, new or recycled, because a reused view still shows the
        // previous row's values.
        holder.apptDate.setText(apptHistoryRowItems.getApptDate());
        holder.apptTime.setText(apptHistoryRowItems.getApptTime());
        holder.generalDescription.setText(apptHistoryRowItems.getGeneralDescription());
        holder.apptId = apptHistoryRowItems.getApptId();
        holder.clientId = apptHistoryRowItems.getClientId();

        return convertView;
    }
}
