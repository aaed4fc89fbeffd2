/*
 * Shows each email template row as its name and subject, reusing row views through a ViewHolder
 * stored in each view's tag.
 */
package com.valredor.stylistchair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

// Adapter class extends with Arrayadapter
public class EmailTemplatesListViewAdapter extends
		ArrayAdapter<EmailTemplatesRowItems> {

	/**
	 * Kept to obtain the layout inflater in getView.
	 */
	Context context;

	public EmailTemplatesListViewAdapter(Context context, int resourceId,
			List<EmailTemplatesRowItems> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/*view holder class*/
	public class ViewHolder {
		String templateId;
		TextView templateName;
		TextView templateSubject;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is made only when a row view is inflated; a recycled view returns its
		// holder from the tag, which avoids repeated findViewById lookups.
		ViewHolder holder = null;
		EmailTemplatesRowItems rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			// The row is inflated with no parent, so layout parameters on the row layout's root
			// are not resolved against the list.
			convertView = mInflater
					.inflate(R.layout.email_template_list, null);
			holder = new ViewHolder();

			holder.templateName = (TextView) convertView.findViewById(R.id.txtTemplateName);
			holder.templateSubject = (TextView) convertView.findViewById(R.id.txtTemplateSubject);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// do not display templateId field to user

		holder.templateId = rowItem.getTemplateId();
		// Text is reassigned on every call, because a recycled view still shows the previous row's
		// name and subject.
		holder.templateName.setText(rowItem.getTemplateName());
		holder.templateSubject.setText(rowItem.getSubject());

		return convertView;
	}
}
