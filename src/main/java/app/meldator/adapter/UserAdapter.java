/*
 * Binds UserEntry items to list rows that show both names, the percentage as text such as =75%,
 * and the note. Rows are reused through a ViewHolder kept in the row tag, so view lookups happen
 * only when a row is inflated. Unlike the other adapters here, these rows are not animated.
 */
package app.meldator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.meldator.model.UserEntry;

import com.welletec.lovecalculator.R;

import java.util.ArrayList;

public class UserAdapter extends ArrayAdapter<UserEntry> {
    public Context context;
    public ArrayList<UserEntry> items;
    public int layoutResId;

    public UserAdapter(Context context, int layoutResourceId, ArrayList<UserEntry> items) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResourceId;
    }

    @Override
    public int getCount() {

        // Counts the same list that was passed to the ArrayAdapter constructor, so changes to that
        // list show up in the count.
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        UserEntry item = items.get(position);

        // The layout for layoutResId must contain txtName1, txtName2, txtPer and txtNote;
        // otherwise a holder field stays null and its setText call below throws.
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
        holder.percView.setText("=" + item.percentage + "%");
        holder.noteView.setText(item.note);

        return row;
    }

    public static class ViewHolder {
        public TextView name1View;
        public TextView name2View;
        public TextView percView;
        public TextView noteView;
    }


}
