/*
 * Copies the region, language and ministry preferences from a profile response into shared
 * preferences. Each category becomes two parallel lists, labels and integer values, built in the
 * same order so index i of one matches index i of the other. All six lists are written under fixed
 * keys that SessionUtils deletes on logout.
 */
package com.dradalio.governeye.utils;

import android.content.Context;

import com.dradalio.governeye.model.home.profile.Language;
import com.dradalio.governeye.model.home.profile.Ministrypreference;
import com.dradalio.governeye.model.home.profile.ProfileResponse;
import com.dradalio.governeye.model.home.profile.Regionpreference;
import com.dradalio.governeye.persistent.SharedPrefHandler;

import java.util.ArrayList;
import java.util.List;

public class SaveUserPreferences {

    public static void saveUserPreferences(ProfileResponse response, final Context context) {
        // The response, its data and its fields must be non-null; only the three lists themselves
        // may be null.
        List<Regionpreference> regionpreferences = response.getData().getFields().getRegionpreferences();
        List<Language> languages = response.getData().getFields().getLanguages();
        List<Ministrypreference> ministrypreferences = response.getData().getFields().getMinistrypreferences();
        ArrayList<String> languageName = new ArrayList<>();
        ArrayList<String> regionName = new ArrayList<>();
        ArrayList<String> ministryName = new ArrayList<>();

        ArrayList<Integer> regionValue = new ArrayList<>();
        ArrayList<Integer> languageValue = new ArrayList<>();
        ArrayList<Integer> ministryValue = new ArrayList<>();

        // A null category leaves its two lists empty, and the empty lists are still passed to
        // SharedPrefHandler.
        if (regionpreferences != null) {
            for (int i = 0; i < regionpreferences.size(); i++) {
                regionName.add(regionpreferences.get(i).getLabel());
                // Region and language values go through Integer.valueOf, while ministry values are
                // added as returned.
                regionValue.add(Integer.valueOf(regionpreferences.get(i).getValue()));
            }
        }

        if (languages != null) {
            for (int i = 0; i < languages.size(); i++) {
                languageName.add(languages.get(i).getLabel());
                languageValue.add(Integer.valueOf(languages.get(i).getValue()));
            }
        }

        if (ministrypreferences != null) {
            for (int i = 0; i < ministrypreferences.size(); i++) {
                ministryName.add(ministrypreferences.get(i).getLabel());
                ministryValue.add(ministrypreferences.get(i).getValue());
            }
        }

        // With a null context, nothing is stored. Labels go through saveArrayList and ids through
        // saveSelectedArrayList, under keys paired as regional_pref with select_regional_pref and
        // likewise for the other two categories.
        if (context != null) {
            SharedPrefHandler.getInstance(context).saveArrayList(regionName, "regional_pref", context);
            SharedPrefHandler.getInstance(context).saveArrayList(ministryName, "ministrial_pref", context);
            SharedPrefHandler.getInstance(context).saveArrayList(languageName, "language_pref", context);
            SharedPrefHandler.getInstance(context).saveSelectedArrayList(regionValue, "select_regional_pref", context);
            SharedPrefHandler.getInstance(context).saveSelectedArrayList(languageValue, "select_language_pref", context);
            SharedPrefHandler.getInstance(context).saveSelectedArrayList(ministryValue, "select_ministrial_pref", context);
        }
    }
}
