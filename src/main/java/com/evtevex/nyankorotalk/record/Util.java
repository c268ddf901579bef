/*
 * Gives the app's install time and the number of calendar days since it. The install time is read
 * from RecordPrefHelper first. Only when none is stored is the package's firstInstallTime fetched
 * and saved, so later calls return the stored value.
 */
package com.evtevex.nyankorotalk.record;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Calendar;

public class Util {
    public long getInstallTime(Context context){
        RecordPrefHelper recPrefHelper = new RecordPrefHelper(context);
        long installDay = recPrefHelper.getInstallTime();
        if (installDay == RecordDef.INSTALL_TIME_NOT_FOUND) { // -1 is error
            try {
                // On lookup failure, installDay keeps the not-found value and nothing is stored.
                installDay = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).firstInstallTime;
                recPrefHelper.putInstallTime(installDay);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return installDay;
    }
    public int getDayFromInstall(Context context){
        long installDay = this.getInstallTime(context);
        Calendar cal = Calendar.getInstance();
        // Truncating the install time to local midnight counts whole calendar days, and the +1
        // makes the install day day 1. Example: installed at 22:00 and checked at 01:00 the next
        // day gives 25 hours since midnight, 1 whole day, result 2.
        cal.setTimeInMillis(installDay);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        installDay = cal.getTimeInMillis();
        long nowDay = System.currentTimeMillis();
        return this.differenceDays(nowDay, installDay) + 1;
    }

    public static int differenceDays(long date1, long date2) {
        // Milliseconds in 24 hours; the long division drops any partial day before the cast.
        long one_date_time = 86400000;
        return (int)((date1 - date2) / one_date_time);
    }
}
