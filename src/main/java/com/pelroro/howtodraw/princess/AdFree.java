/*
 * Keeps a timed ad-free period in the "MyPref" preferences. setFree(true) stores the flag with the
 * current day of year, hour and minute. isTrue reports whether freeMinutes have not yet passed
 * since then, and clears the flag once they have. isTrue assigns the shared preferences field, so
 * it must run once before setFree can write.
 */
package com.pelroro.howtodraw.princess;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class AdFree {
    /**
     * Set only by isTrue and then reused by setFree.
     */
    static SharedPreferences sharedPreferences;

    static final int freeMinutes = 60; //Reward minutes

    public static boolean isTrue(Context cont){
        boolean freeTrue = false;
        Calendar cal = Calendar.getInstance();
        int curDay = cal.get(Calendar.DAY_OF_YEAR);
        int curHour = cal.get(Calendar.HOUR_OF_DAY);
        int curMinute = cal.get(Calendar.MINUTE);
        sharedPreferences = cont.getSharedPreferences("MyPref", cont.MODE_PRIVATE);
        boolean freeBool = sharedPreferences.getBoolean("adFree", false);
        int haveDay = sharedPreferences.getInt("daySet", 0);
        int haveHour = sharedPreferences.getInt("hourSet", 0);
        int haveMinute = sharedPreferences.getInt("minuteSet", 0);

        if(freeBool){
            // Both sides are minutes counted from the start of the year. For example, setting on
            // day 100 at 10:30 gives 144630, so the period lasts through 11:30 (144690); at 11:31
            // the flag is cleared and false is returned.
            if(curDay*1440+curHour*60+curMinute>haveDay*1440+haveHour*60+haveMinute+freeMinutes) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("adFree", false);
                editor.commit();
            } else freeTrue = true;
        }
        return freeTrue;
    }

    public static void setFree(boolean freebool){
        Calendar cal = Calendar.getInstance();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("adFree", freebool);
        if(freebool) {
            editor.putInt("minuteSet", cal.get(Calendar.MINUTE));
            editor.putInt("hourSet", cal.get(Calendar.HOUR_OF_DAY));
            editor.putInt("daySet", cal.get(Calendar.DAY_OF_YEAR));
            editor.commit();
        }
    }
}
