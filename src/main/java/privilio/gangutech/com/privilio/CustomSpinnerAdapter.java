/*
 * Spinner adapter that shows a substitute text in the first slot until the drop-down list is first
 * opened, then puts back the original first entry. Each constructor builds the working list, sets
 * pendingReset and calls setFirstItem, which saves entry 0 and overwrites it. The first
 * getDropDownView call restores the saved entry once. Both the closed view and the drop-down rows
 * come from getItemView, which reads the working list.
 */
package privilio.gangutech.com.privilio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

class CustomSpinnerAdapter extends ArrayAdapter<String> {
    public Context context;
    public String[] entries;
    public ArrayList<String> items;
    // Original first entry, hidden behind the prompt until the drop-down is first opened
    public String savedFirstItem;
    /**
     * True from construction until the first drop-down row is built, so the restore happens only
     * once.
     */
    public boolean pendingReset;

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (pendingReset){
            items.set(0, savedFirstItem);
            pendingReset = false;
        }
        return getItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        notifyDataSetChanged();
        return getItemView(position, convertView, parent);
    }

    /**
     * The myspinner layout must contain a TextView with id android.R.id.text1. A fresh row is
     * inflated on every call.
     */
    public View getItemView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View item = inflater.inflate(R.layout.myspinner, parent, false);
        TextView label = (TextView) item.findViewById(android.R.id.text1);

        label.setText(items.get(position));

        return item;
    }

    /**
     * Requires a non-empty list, as get(0) throws IndexOutOfBoundsException otherwise. Calling it
     * again saves the current, already replaced entry.
     */
    public void setFirstItem(String firstItem) {
        savedFirstItem = items.get(0);
        items.set(0, firstItem);
    }

    public CustomSpinnerAdapter(Context context, int resource,
                                ArrayList<String> items, String firstItem) {
        super(context, resource, items);
        this.context = context;
        // The caller's list is kept and changed in place by setFirstItem, so its first element is
        // replaced too.
        this.items = items;
        pendingReset = true;
        setFirstItem(firstItem);
    }

    public CustomSpinnerAdapter(Context context, int resource,
                                String[] items, String firstItem) {
        super(context, resource, items);
        this.context = context;
        this.entries = items;
        this.items = new ArrayList<>(Arrays.asList(items));
        pendingReset = true;
        setFirstItem(firstItem);
    }
}
