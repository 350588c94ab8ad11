/*
 * Base for beans that turn themselves into Android ContentValues, one column at a time, through
 * putValue. Subclasses supply parse2ContentValues. getContentValues returns the cached map or asks
 * for a fresh conversion. getNotNullContentValues forces a rebuild that leaves out plain null
 * fields. The NULL marker string always produces a NULL column, whatever the flag says.
 */
package com.welsatix.mingtehui.model;

import android.content.ContentValues;

import java.io.Serializable;

public abstract class BaseBean implements Serializable {
    private static final long serialVersionUID = 3029684431118321641L;

    public static final String NULL = "com.soohoot.contacts.null";
    /**
     * Transient, so the map is not serialized and is null after deserialization, which makes
     * getContentValues convert again.
     */
    protected transient ContentValues contentValues;
    /**
     * Once getNotNullContentValues runs, this becomes false and nothing in this class sets it
     * back, so later conversions also skip plain nulls.
     */
    private boolean putNullValue = true;

    public ContentValues getContentValues() {
        if (contentValues == null) {// 若为null则重新转换一次
            // The result is whatever the subclass returns; it is cached only if the subclass
            // filled contentValues through putValue.
            return parse2ContentValues();
        }
        return contentValues;
    }

    public ContentValues getNotNullContentValues() {
        ContentValues v;
        // Values converted with nulls are converted again without them
        if (contentValues == null || putNullValue) {
            // Clearing the cached map makes putValue start a new ContentValues, so NULL entries
            // from an earlier pass do not survive the rebuild.
            putNullValue = false;
            contentValues = null;
            v = parse2ContentValues();
        } else
            v = contentValues;
        return v;
    }

    public abstract ContentValues parse2ContentValues();

    public void putValue(String key, Object value) {
        if (contentValues == null) {
            contentValues = new ContentValues();
        }
        // A plain null becomes a NULL entry only while putNullValue is true; otherwise the key is
        // left out entirely.
        if (value == null) {
            if (putNullValue) {
                contentValues.putNull(key);
            }
        } else if (value.equals(NULL) == true) {
            contentValues.putNull(key);
        } else if (value instanceof Boolean) {
            contentValues.put(key, (Boolean) value);
        } else if (value instanceof Byte) {
            contentValues.put(key, (Byte) value);
        } else if (value instanceof byte[]) {
            contentValues.put(key, (byte[]) value);
        } else if (value instanceof Double) {
            contentValues.put(key, (Double) value);
        } else if (value instanceof Float) {
            contentValues.put(key, (Float) value);
        } else if (value instanceof Integer) {
            contentValues.put(key, (Integer) value);
        } else if (value instanceof Long) {
            contentValues.put(key, (Long) value);
        } else if (value instanceof Short) {
            contentValues.put(key, (Short) value);
        } else if (value instanceof String) {
            contentValues.put(key, (String) value);
        } else if (value instanceof ContentValues) {
            contentValues.putAll((ContentValues) value);
        }
    }
}
