/*
 * Binds HistoryEntry items to list rows that show both names, the percentage and the note, and
 * animates each row as it is drawn. Rows are recycled through the ViewHolder kept in each row's
 * tag, so the findViewById lookups run only when a row is first inflated. lastPosition remembers
 * the last bound position, which picks the slide direction of the next row.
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

import app.meldator.model.HistoryEntry;

import com.welletec.lovecalculator.R;

import java.util.ArrayList;

public class HistoryAdapter extends ArrayAdapter<HistoryEntry> {
    /**
     * Starts at -1 so that the first row bound, position 0, counts as moving down the list and
     * slides up from the bottom.
     */
    public int lastPosition = -1;
    public Context context;
    public ArrayList<HistoryEntry> items;
    public int layoutResId;

    public HistoryAdapter(Context context, int layoutResourceId, ArrayList<HistoryEntry> items) {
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
        HistoryEntry item = items.get(position);

        // A null convertView means no row is free for reuse; a newly inflated row must store its
        // holder in its tag, because the else branch reads it back from there.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(layoutResId, null);
            holder = new ViewHolder();

            holder.name1View = (TextView) row
                    .findViewById(R.id.txtName1);
            holder.name2View = (TextView) row
                    .findViewById(R.id.txtName2);
            holder.percView = (TextView) row
                    .findViewById(R.id.txtPer);
            holder.noteView = (TextView) row
                    .findViewById(R.id.txtNote);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        holder.name1View.setText(item.firstName);
        holder.name2View.setText(item.secondName);
        // A percentage of 75 is shown as =75%.
        holder.percView.setText("=" + item.percentage + "%");
        holder.noteView.setText(item.note);

        // Slide in from the direction of scrolling
        Animation animation = AnimationUtils.loadAnimation(getContext(), (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        row.startAnimation(animation);
        // After position 6 is bound, scrolling back binds 5; since 5 is not greater than 6, that
        // row uses down_from_top.
        lastPosition = position;

        return row;
    }

    public static class ViewHolder {
        public TextView name1View;
        public TextView name2View;
        public TextView percView;
        public TextView noteView;
    }


}
