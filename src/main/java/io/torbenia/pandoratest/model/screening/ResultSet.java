/*
 * Holds one category of screening results: a list of result items kept sorted by the severity
 * comparator and a list of messages kept sorted by kind, both read from the JSON keys "items" and
 * "messages". Beside them it keeps derived state that is not serialized: the item count and a
 * color resource taken from the first item, each with its previous value. Callers fill the lists,
 * call refreshState to recompute count and color and set the change flag, read the flag and
 * values, then call onHandleChanges to clear it.
 */
package io.torbenia.pandoratest.model.screening;

import com.google.gson.annotations.SerializedName;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.model.screening.level.LevelValue;
import io.torbenia.pandoratest.model.screening.result.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResultSet<T extends BaseResult> implements Serializable {
    @SerializedName("items")
    private List<T> mItems;
    @SerializedName("messages")
    private List<Message> mMessages;

    /**
     * Transient, so neither Gson nor Java serialization stores these; only refreshState sets them,
     * and the flag stays set until onHandleChanges.
     */
    private transient int mColorRes = R.color.levelBasic;
    private transient int mCount;
    private transient boolean mHasChanges;

    private transient int mLastColorRes = R.color.levelBasic;
    private transient int mLastCount;

    /*@formatter:off*/
    public List<Message> getMessages() { return mMessages; }
    public List<T> getItems() { return mItems; }
    /*@formatter:on*/
    public boolean hasItems() { return (mItems != null && !mItems.isEmpty()); }
    public boolean hasMessages() { return (mMessages != null && !mMessages.isEmpty()); }

    public int getItemsCount() {
        if (mItems == null)
            return 0;
        return mItems.size();
    }

    /**
     * Copies the given references into its own list, so later edits to the caller's list have no
     * effect; null leaves an empty list. Count and color are not updated here, only by
     * refreshState.
     */
    public void setItems(List<T> items) {
        if (mItems == null)
            mItems = new ArrayList<>();
        mItems.clear();
        if (items != null)
            mItems.addAll(items);
        Collections.sort(mItems, BaseResult::compareBySeverity);
    }

    public void setMessages(List<Message> messages) {
        if (mMessages == null)
            mMessages = new ArrayList<>();
        mMessages.clear();
        if (messages != null)
            mMessages.addAll(messages);
        Collections.sort(mMessages, Message::compareByKind);
    }


    public void clear() {
        if (mItems != null)
            mItems.clear();
        if (mMessages != null)
            mMessages.clear();
        refreshState();
    }

    /**
     * A null item is ignored, but the list is still created and re-sorted, so getItems is non-null
     * afterwards.
     */
    void addInteraction(T item) {
        if (mItems == null)
            mItems = new ArrayList<>();
        if (item != null)
            mItems.add(item);
        Collections.sort(mItems, BaseResult::compareBySeverity);
    }

    void addMessage(Message message) {
        if (mMessages == null)
            mMessages = new ArrayList<>();
        if (message != null)
            mMessages.add(message);
        Collections.sort(mMessages, Message::compareByKind);
    }

    // Keeps the previous count and color so that changes can be detected
    void refreshState() {
        // Example: with 2 items at the last refresh and one more added since, last count becomes 2
        // and count 3, so mHasChanges is true even if the color is unchanged. Calling this twice
        // with no edits in between clears the flag, because the second call copies the current
        // values into the last ones. Messages never affect count, color or flag.
        mLastColorRes = mColorRes;
        mColorRes = calcColorRes();
        mLastCount = mCount;
        mCount = (mItems == null) ? 0 : mItems.size();

        mHasChanges = (mCount != mLastCount || mColorRes != mLastColorRes);
    }

    /**
     * An empty or null list gives levelBasic, and a first item with no severity gives levelOk.
     * Otherwise the first item's level decides, which relies on the list having been sorted by
     * severity.
     */
    private int calcColorRes() {
        if (mItems == null || mItems.isEmpty())
            return R.color.levelBasic;

        LevelValue level = mItems.get(0).getSeverity();
        if (level == null)
            return R.color.levelOk;

        return level.getColorRes();
    }

    /*@formatter:off*/
    public int getColorRes() { return mColorRes; }
    public int getLastColorRes() { return mLastColorRes; }
    public int getCount() { return mCount; }
    public int getLastCount() { return mLastCount; }
    /*@formatter:on*/

    public boolean isHasChanges() { return mHasChanges; }

    public void onHandleChanges() {
        mHasChanges = false;
    }

    /**
     * Position must be from 0 to getItemsCount() - 1 and the list must exist, or the list access
     * throws.
     */
    public T getItem(int position) { return mItems.get(position); }
}
