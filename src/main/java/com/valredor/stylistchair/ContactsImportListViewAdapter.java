package com.valredor.stylistchair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Binds the contacts offered for import to rows of contacts_import_list, showing name, phone and
 * email.
 */
public class ContactsImportListViewAdapter extends ArrayAdapter<ContactsImportList> {

    Context context;

    public ContactsImportListViewAdapter(Context context, int resourceId,
                                         List<ContactsImportList> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    /*view holder class*/
    public class ViewHolder {
        TextView contactName;
        TextView contactPhone;
        TextView contactEmail;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ContactsImportList rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.contacts_import_list, null);
            holder = new ViewHolder();
            holder.contactName = (TextView) convertView.findViewById(R.id.txtContactName);
            holder.contactPhone = (TextView) convertView.findViewById(R.id.txtContactPhone);
            holder.contactEmail = (TextView) convertView.findViewById(R.id.txtContactEmail);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        holder.contactName.setText(rowItem.getlFirstName() + " " + rowItem.getlLastName());
        holder.contactPhone.setText(rowItem.getlPhone());
        holder.contactEmail.setText(rowItem.getlEmail());

        return convertView;
    }
}
