package com.valredor.stylistchair;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Binds the pictures of an appointment to the appt_pics_list row layout, showing the image, its
 * description and whether it was taken before or after.
 */
public class ApptPicsListViewAdapter extends ArrayAdapter<ApptPicsRowItems> {

    Context context;

    public ApptPicsListViewAdapter(Context context, int resourceId,
                                   List<ApptPicsRowItems> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    /*view holder class*/
    public class ViewHolder {
        ImageView apptPic;
        TextView picDescription;
        TextView beforeAfter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ApptPicsRowItems apptPicsRowItems = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.appt_pics_list, null);
            holder = new ViewHolder();
            holder.apptPic = (ImageView) convertView.findViewById(R.id.imageApptPicRow);
            holder.picDescription = (TextView) convertView.findViewById(R.id.txtViewPicDescription);
            holder.beforeAfter = (TextView) convertView.findViewById(R.id.txtViewBeforeAfter);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Every picture is saved with an image, so the stored bytes are always decoded.
        byte[] picImage = apptPicsRowItems.getPicImage();
        holder.apptPic.setImageBitmap(BitmapFactory.decodeByteArray(picImage, 0, picImage.length));
        holder.picDescription.setText(apptPicsRowItems.getPicDescription());
        holder.beforeAfter.setText(apptPicsRowItems.getBeforePic() ? "Before" : "After");

        return convertView;
    }
}
