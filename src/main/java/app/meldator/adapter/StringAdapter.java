/*
 * Binds plain strings to list rows that have a single text view. Rows are recycled through a
 * ViewHolder stored in each row's tag, and each bound row slides in from the direction the list is
 * moving.
 */
package app.meldator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welletec.lovecalculator.R;

import java.util.ArrayList;

public class StringAdapter extends ArrayAdapter<String> {
    /**
     * The last position bound: a row at a higher position uses up_from_bottom and any other row
     * uses down_from_top, while the starting -1 makes position 0 slide up.
     */
    public int lastPosition = -1;
    public Context context;
    public ArrayList<String> items;
    public int layoutResId;

    public StringAdapter(Context context, int layoutResourceId, ArrayList<String> items) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResourceId;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        String item = items.get(position);

        // Only a freshly inflated row looks up its text view and stores the holder; a reused row
        // gets the holder back from its tag.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(layoutResId, null);
            holder = new ViewHolder();

            holder.smsView = (TextView) row
                    .findViewById(R.id.txtSms);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        holder.smsView.setText(item);


        // Slide in from the direction of scrolling
        Animation animation = AnimationUtils.loadAnimation(getContext(), (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        row.startAnimation(animation);
        lastPosition = position;

        return row;
    }

    public static class ViewHolder {
        public TextView smsView;
    }


}
