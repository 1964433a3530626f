package com.renderedideas.platform;

import javax.microedition.rms.RecordStore;

/**
 * Saved settings: each key is a record store holding its value as one record.
 */
public final class Prefs
{
    private Prefs()
    {
    }

    public static void save(String key, String value)
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes("UTF-8");
            if (store.getNumRecords() == 0)
                store.addRecord(data, 0, data.length);
            else
                store.setRecord(1, data, 0, data.length);
            store.closeRecordStore();
        }
        catch (Exception e)
        {
            System.out.println("Cannot save " + key + ": " + e);
        }
    }

    /** The saved value, or null when the key was never saved. */
    public static String load(String key)
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore(key, false);
            String value = store.getNumRecords() == 0 ? null : new String(store.getRecord(1), "UTF-8");
            store.closeRecordStore();
            return value;
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
