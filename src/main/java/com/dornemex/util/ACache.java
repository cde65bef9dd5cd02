/*
 * Stores Serializable objects as files under the cache folder, one file per key, with the file
 * named from the key's hash code. get hands out one instance per folder path, so every caller
 * shares that instance and the lock its synchronized methods use. put and getAsObject print and
 * swallow any failure; a read that fails counts the same as a missing key.
 */
package com.dornemex.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * File cache of Serializable objects, one file per key, in the "ACache" folder of the app's cache
 * dir.
 */
public class ACache {

    /**
     * Keyed by the folder's absolute path, filled lazily under its own lock.
     */
    private static final Map<String, ACache> instances = new HashMap<String, ACache>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        synchronized (instances) {
            ACache cache = instances.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                instances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    private File fileFor(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, Serializable value) {
        if (!cacheDir.exists()) {
            // The folder is made on the first put, so reads before any write find no file and give
            // null.
            cacheDir.mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(fileFor(key)));
            // Writing to the same key replaces the earlier file completely.
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /** The object stored under key, or null if there is none. */
    public synchronized Object getAsObject(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public synchronized boolean remove(String key) {
        // Returns false when there was no file for the key.
        return fileFor(key).delete();
    }
}
