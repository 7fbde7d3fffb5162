/*
 * Backs a spinner-style list whose rows show an item's label and a check mark on the selected
 * position. getView and getDropDownView inflate layouts that can be changed by setters, then bind
 * R.id.textView and, if the layout has it, R.id.viewChecked in the same way. An optional Formatter
 * supplies each item's label and enabled state; without one, toString() and ArrayAdapter's
 * defaults apply. The setters return this so calls can be chained.
 */
package io.torbenia.pandoratest.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.torbenia.pandoratest.R;

import java.util.List;

public class ItemAdapter<T> extends ArrayAdapter<T> {

    private List<T> mItems;
    /**
     * -1 means nothing is selected, and clear() resets it to that; the value is not checked
     * against the item count.
     */
    private int mSelectedPos;
    private int mViewId = R.layout.li_select_item;
    private int mDropDownViewId = R.layout.li_select_item;
    private CharSequence mPrompt;
    private Formatter<T> mFormatter;

    public ItemAdapter(final Context context, final List<T> items) {
        super(context, 0, items);
        mItems = items;
        mSelectedPos = -1;
    }

    public ItemAdapter<T> setViewId(final int viewId) {
        mViewId = viewId;
        return this;
    }

    public ItemAdapter<T> setDropDownViewId(final int viewId) {
        mDropDownViewId = viewId;
        return this;
    }

    public ItemAdapter<T> setPrompt(final CharSequence prompt) {
        mPrompt = prompt;
        return this;
    }

    public ItemAdapter<T> setFormatter(final Formatter<T> formatter) {
        mFormatter = formatter;
        return this;
    }

    public void setSelectedPos(final int pos) {
        mSelectedPos = pos;
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    @Override
    public void clear() {
        super.clear();
        mSelectedPos = -1;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(mViewId, parent, false);
        }
        bindTextView(convertView.findViewById(R.id.textView), position);
        bindCheckMark(convertView.findViewById(R.id.viewChecked), position);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(mDropDownViewId, parent, false);
        }
        bindTextView(convertView.findViewById(R.id.textView), position);
        bindCheckMark(convertView.findViewById(R.id.viewChecked), position);
        return convertView;
    }

    private void bindTextView(final TextView tv, final int position) {
        // A position at or past getCount() has no item: the prompt is shown as a hint only when it
        // is non-empty, and the text and enabled state are left as they were.
        if (position >= getCount()) {
            if (!TextUtils.isEmpty(mPrompt)) {
                tv.setHint(mPrompt);
            }
            return;
        }
        final T item = getItem(position);
        tv.setText(mFormatter == null ? item.toString() : mFormatter.getName(item));
        // The enabled state follows isEnabled(position), so a formatter can grey out single items.
        tv.setEnabled(isEnabled(position));
    }

    private void bindCheckMark(final View viewChecked, final int position) {
        // Layouts without R.id.viewChecked just show no check mark.
        if (viewChecked != null) {
            viewChecked.setVisibility(position == mSelectedPos ? View.VISIBLE : View.GONE);
        }
    }

    public List<T> getItems() {
        return mItems;
    }

    public interface Formatter<T> {
        String getName(T item);

        default boolean isEnabled(int position, T item) {
            return true;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Lets the formatter decide for each item; its default returns true.
        return mFormatter == null ? super.isEnabled(position) : mFormatter.isEnabled(position, getItem(position));
    }

}
