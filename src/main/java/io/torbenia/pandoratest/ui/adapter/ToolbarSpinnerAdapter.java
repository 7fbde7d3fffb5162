/*
 * Spinner adapter that shows person profile names. The closed spinner uses the layout passed to
 * the constructor and the drop-down a fixed layout; the root view of both must be a TextView.
 * Count, item and id come from its own list field, so setItems can swap the list and refresh the
 * spinner.
 */
package io.torbenia.pandoratest.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.model.PersonProfile;

import java.util.List;

public class ToolbarSpinnerAdapter extends ArrayAdapter<PersonProfile> {

    private Context mContext;
    private List<PersonProfile> mItems;
	private int mResourceId;

    public ToolbarSpinnerAdapter(Context context, int textViewResourceId, List<PersonProfile> items) {
        super(context, textViewResourceId, items);
        mContext = context;
		mItems = items;
		mResourceId = textViewResourceId;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(
                    mResourceId, null);
		}

		TextView tv = (TextView) convertView;
		// A trailing space is appended to the name in the closed view only.
		tv.setText(mItems.get(position).getName() + " ");
		return convertView;
	}

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(
                    R.layout.layout_toolbar_spinner_drop_down,
					null);
		}

		TextView tv = (TextView) convertView;
		tv.setText(mItems.get(position).getName());
		return convertView;
    }

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public PersonProfile getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an item's id changes when the list changes.
		return position;
	}

	/**
	 * Stores the caller's list reference itself, not a copy.
	 */
	public void setItems(List<PersonProfile> items) {
		mItems = items;
		notifyDataSetChanged();
	}
}
