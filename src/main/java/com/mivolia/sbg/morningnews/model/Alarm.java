/*
 * Serializable alarm record for AlarmDao; a new one rings at 7:00, enabled, with no repeat days.
 */
package com.mivolia.sbg.morningnews.model;

import java.io.Serializable;

public class Alarm implements Serializable {
    public long id;
    public int hour = 7;
    public int minute;
    public String label = "";
    public boolean enabled = true;
    public int days;
    public String ringtone;
    public boolean vibrate;
}
