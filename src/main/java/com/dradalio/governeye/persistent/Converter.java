/*
 * Two static Room converters that are inverses of each other and share one Gson instance; the
 * private constructor keeps the class from being instantiated.
 */
package com.dradalio.governeye.persistent;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Room converters: the multi-image url list is kept in a BLOB column as UTF-8 JSON.
 */
public final class Converter {
    private static final Gson GSON = new Gson();

    private Converter() {
    }

    @TypeConverter
    public static byte[] convertImageToBLOB(ArrayList<String> images) {
        // Null passes through as null; a list holding "a" becomes the UTF-8 bytes of ["a"].
        return images == null ? null : GSON.toJson(images).getBytes(StandardCharsets.UTF_8);
    }

    @TypeConverter
    public static ArrayList<String> convertBLOBToImage(byte[] blob) {
        // The TypeToken keeps the ArrayList<String> element type that erasure would lose; a blob
        // of [] comes back as an empty list, null as null.
        return blob == null ? null : GSON.fromJson(new String(blob, StandardCharsets.UTF_8),
                new TypeToken<ArrayList<String>>() {
                }.getType());
    }
}
