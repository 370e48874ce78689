/*
 * Stores in private SharedPreferences, for each tag, the last time in milliseconds a heartbeat was
 * recorded. It answers whether a new time falls on a different day than the stored one. Days are
 * compared by formatting both times with a day/month/year plus time-zone pattern and checking the
 * strings for equality.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HeartBeatStore {

  public static HeartBeatStore sharedInstance;

  private static final String HEART_BEAT_SHARED_PREF = "FirebaseAppHeartBeat";
  private static final String HEART_BEAT_DATE_FORMAT = "dd/MM/yyyy z";
  public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(HEART_BEAT_DATE_FORMAT);

  public final SharedPreferences prefs;

  public HeartBeatStore(Context context) {
    prefs =
        context.getSharedPreferences(HEART_BEAT_SHARED_PREF, Context.MODE_PRIVATE);
    context.getSharedPreferences("FirebaseAppHeartBeatStorage", Context.MODE_PRIVATE);
  }

  /**
   * Synchronized, so the contains, read and write steps for a tag cannot interleave on this
   * instance. Example: a stored time from yesterday and a time from today format to different
   * strings, so today's time is saved and true is returned. Two times a few hours apart on the
   * same day format the same, so false is returned.
   */
  public synchronized boolean recordIfNewDay(String tag, long timeMillis) {
    // A tag with no entry counts as a new day. apply() updates the in-memory preferences at once
    // and writes to disk in the background.
    if (!prefs.contains(tag)) {
      prefs.edit().putLong(tag, timeMillis).apply();
      return true;
    }
    long hbTimeMillis = prefs.getLong(tag, -1L);
    Date hbDate = new Date(hbTimeMillis);
    Date date = new Date(timeMillis);

    if (!DATE_FORMAT.format(hbDate).equals(DATE_FORMAT.format(date))) {
      prefs.edit().putLong(tag, timeMillis).apply();
      return true;
    }
    return false;
  }

}
