/*
 * Keeps the raw articles JSON array string in preferences and reads it back as the list of each
 * element's "title".
 */
package com.mivolia.sbg.morningnews.dao;

import android.util.Log;

import com.mivolia.sbg.morningnews.preferences.Prefs_;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.*;

import java.util.*;

@EBean
public class ArticleDao {
    @Pref
    Prefs_ mPrefs;

    public void save(String articles) {
        mPrefs.articles().put(articles);
    }

    public List<String> getAll() {
        List<String> titles = new ArrayList<String>();
        try {
            // Before any save, the preference default "[]" parses to an empty array.
            JSONArray articles = new JSONArray(mPrefs.articles().get());
            for (int i = 0; i < articles.length(); i++) {
                titles.add(articles.getJSONObject(i).getString("title"));
            }
        } catch (JSONException e) {
            // Titles read before a malformed element are still returned.
            Log.w("ArticleDao", e);
        }
        return titles;
    }
}
