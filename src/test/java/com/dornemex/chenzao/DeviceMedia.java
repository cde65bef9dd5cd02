/*
 * Plays the media provider for camera tests: a "scan_file" call records a file path and answers
 * with a content uri whose last segment is that file's 1-based position, and openFile turns such a
 * uri back into a descriptor on the recorded file. The list of files is the only state the two
 * calls share. A uri can only be opened after the scan that issued it, in the same provider
 * instance. The other provider operations answer null or 0 and keep nothing.
 */
package com.dornemex.chenzao;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media provider, as far as a camera intent needs it: an app at targetSdk 19 that
 * starts the camera with a file:// EXTRA_OUTPUT has it scanned into a content uri, which the
 * camera then writes through. Robolectric has no "media" provider; tests that start the camera
 * call install() first.
 */
public class DeviceMedia extends ContentProvider {

    /**
     * Scanned files in call order; index i holds the file whose uri ends in i + 1. Never cleared,
     * so ids keep growing within one provider instance.
     */
    private final List<File> files = new ArrayList<File>();

    static void install() {
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Any other method gets null and records nothing.
        if (!"scan_file".equals(method)) {
            return null;
        }
        files.add(new File(arg));
        Bundle out = new Bundle();
        // The id is the list size after the add: the first scan yields .../file/1, the second
        // .../file/2.
        out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/" + files.size()));
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Reverses the numbering: uri .../file/1 opens files.get(0). A last segment that isn't a
        // number throws NumberFormatException, and an id with no scan behind it throws
        // IndexOutOfBoundsException.
        int id = Integer.parseInt(uri.getLastPathSegment());
        return ParcelFileDescriptor.open(files.get(id - 1), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public boolean onCreate() {
        // Returns true so the provider counts as loaded; there is nothing to set up.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
