/*
 * Stores all alarms as one serialized list in the app-private file "alarms", and every operation
 * reads the whole list and writes it all back.
 */
package com.mivolia.sbg.morningnews.dao;

import android.content.Context;

import com.mivolia.sbg.morningnews.model.Alarm;

import org.androidannotations.annotations.*;

import java.io.*;
import java.util.*;

@EBean
public class AlarmDao {
    @RootContext
    Context mContext;

    @SuppressWarnings("unchecked")
    public List<Alarm> getAll() {
        try (ObjectInputStream in = new ObjectInputStream(mContext.openFileInput("alarms"))) {
            return (List<Alarm>) in.readObject();
        } catch (Exception e) {
            // Any failure, including a missing file on first use, yields an empty list.
            return new ArrayList<Alarm>();
        }
    }

    public void insert(Alarm alarm) {
        List<Alarm> alarms = getAll();
        // A new id is one past the last alarm's id, so ids 1, 2, 5 give 6, and an empty list
        // starts at 1.
        alarm.id = alarms.isEmpty() ? 1 : alarms.get(alarms.size() - 1).id + 1;
        alarms.add(alarm);
        save(alarms);
    }

    public void update(Alarm alarm) {
        replace(alarm, true);
    }

    public void delete(Alarm alarm) {
        replace(alarm, false);
    }

    private void replace(Alarm alarm, boolean keep) {
        List<Alarm> alarms = getAll();
        for (int i = 0; i < alarms.size(); i++) {
            if (alarms.get(i).id == alarm.id) {
                alarms.remove(i);
                if (keep) {
                    // Reinserting at the same index keeps the rows in their order.
                    alarms.add(i, alarm);
                }
            }
        }
        save(alarms);
    }

    private void save(List<Alarm> alarms) {
        try (ObjectOutputStream out = new ObjectOutputStream(mContext.openFileOutput("alarms", Context.MODE_PRIVATE))) {
            out.writeObject(alarms);
        } catch (IOException e) {
            // Write failures reach the caller as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
