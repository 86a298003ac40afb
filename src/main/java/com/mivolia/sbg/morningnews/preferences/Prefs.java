/*
 * Preference store whose articles value defaults to an empty JSON array "[]".
 */
package com.mivolia.sbg.morningnews.preferences;

import org.androidannotations.annotations.sharedpreferences.*;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface Prefs {
    @DefaultString("[]")
    String articles();
}
