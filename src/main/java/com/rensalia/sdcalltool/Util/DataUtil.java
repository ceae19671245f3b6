/*
 * Stores and reads the app's settings, counters and positions as key-value pairs in one private
 * SharedPreferences file named DataUtil_1. Each setter that runs opens an editor, puts one value
 * and calls commit, which writes to disk synchronously on the calling thread. Each getter supplies
 * a default that is returned when the key is absent. Key strings do not always match method names,
 * and some keys append a caller string, so persisted data depends on the key literals, not the
 * method names. Each key is written and read with one type, because a SharedPreferences getter
 * throws ClassCastException when the stored type differs.
 */
package com.rensalia.sdcalltool.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.WindowManager;

public class DataUtil {
    public static void setSaveBitmap(Context activity, String data) {
        // Mode 0 is Context.MODE_PRIVATE. Every method must use the same file name, or values end
        // up in separate files.
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putString("setSaveBitmap", data).commit();
    }

    public static String getSaveBitmap(Context activity) {
        // Returns an empty string when nothing was saved.
        return activity.getSharedPreferences("DataUtil_1", 0).getString("setSaveBitmap", "");
    }

     public static void setShowTip(Context activity, boolean data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putBoolean("setShowTip", data).commit();
    }

    public static boolean getShowTip(Context activity) {
        // Reads false when the key is unset.
        return activity.getSharedPreferences("DataUtil_1", 0).getBoolean("setShowTip", false);
    }



    public static void setWeatherCity(Context activity, String data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        // An unset city reads as an empty string, and setWeatherValue and getWeatherValue follow
        // the same pattern under their own key.
        key.putString("setWeatherCity", data).commit();
    }

    public static String getWeatherCity(Context activity) {
        return activity.getSharedPreferences("DataUtil_1", 0).getString("setWeatherCity", "");
    }

    public static void setFisrtData(Context activity, boolean data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        // Writes under the key getFisrtData, which is also the key the getter reads, so this
        // setter's key does not match its name.
        key.putBoolean("getFisrtData", data).commit();
    }

    public static boolean getFisrtData(Context activity) {
        // The default is true, so a fresh install reads true until setFisrtData(false) is
        // committed.
        return activity.getSharedPreferences("DataUtil_1", 0).getBoolean("getFisrtData", true);
    }


    public static void setShowSearchNote(Context activity, boolean data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putBoolean("setShowSearchNote", data).commit();
    }

    public static boolean getShowSearchNote(Context activity) {
        return activity.getSharedPreferences("DataUtil_1", 0).getBoolean("setShowSearchNote", false);
    }


    public static void setStateWidth(Context activity, int data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putInt("setStateWidth", data).commit();
    }

    public static int getStateWidth(Context activity) {
        // The default is 100 when unset.
        return activity.getSharedPreferences("DataUtil_1", 0).getInt("setStateWidth", 100);
    }


    public static void setAlpah(Context activity, int data) {
        // The key is spelled setAlpah, as in the method name. Renaming the method keeps stored
        // data only if this literal stays unchanged.
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putInt("setAlpah", data).commit();
    }

    public static int getAlpah(Context activity) {
        // The default is 20 when unset.
        return activity.getSharedPreferences("DataUtil_1", 0).getInt("setAlpah", 20);
    }

    public static void setChosePosition(Context activity, int data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putInt("setChosePosition", data).commit();
    }

    public static int getChosePosition(Context activity) {
        // The default is 0 when unset.
        return activity.getSharedPreferences("DataUtil_1", 0).getInt("setChosePosition", 0);
    }


    public static String getSign(Context activity) {
        // Reads key getSign, with a lowercased literal as the default.
        return activity.getSharedPreferences("DataUtil_1", 0).getString("getSign", "YOUR_APP_SIGN".toLowerCase());
    }

    public static void setGDT(Context activity, boolean data) {
        // Unlike most setters here, a null Context is ignored instead of throwing
        // NullPointerException. The LocalPay, Locked, LockOCR and SupportHuaWerOCR pairs carry the
        // same guard.
        if (activity == null) {
            return;
        }
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putBoolean("setGDT", data).commit();
    }

    public static boolean getGDT(Context activity) {

        // A null Context reads as false, the same as the stored default.
        if (activity == null) {
            return false;
        }

        return activity.getSharedPreferences("DataUtil_1", 0).getBoolean("setGDT", false);
    }


   public static void setLocalPay(Context activity, boolean data) {
        if (activity == null) {
            return;
        }
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putBoolean("setLocalPay", data).commit();
    }

    public static boolean getLocalPay(Context activity) {

        if (activity == null) {
            return false;
        }

        return activity.getSharedPreferences("DataUtil_1", 0).getBoolean("setLocalPay", false);
    }

    public static void setLocked(Context activity, boolean data) {
        if (activity == null) {
            return;
        }
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putBoolean("setLocked", data).commit();
    }

    public static boolean getLocked(Context activity) {

        if (activity == null) {
            return false;
        }

        return activity.getSharedPreferences("DataUtil_1", 0).getBoolean("setLocked", false);
    }



  public static void setLockOCR(Context activity, boolean data) {
        if (activity == null) {
            return;
        }
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putBoolean("setLockOCR", data).commit();
    }

    public static boolean getLockOCR(Context activity) {

        if (activity == null) {
            return false;
        }

        return activity.getSharedPreferences("DataUtil_1", 0).getBoolean("setLockOCR", false);
    }


     public static void setSupportHuaWerOCR(Context activity, boolean data) {
        if (activity == null) {
            return;
        }
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putBoolean("setSupportHuaWerOCR", data).commit();
    }

    public static boolean getSupportHuaWerOCR(Context activity) {

        if (activity == null) {
            return false;
        }

        return activity.getSharedPreferences("DataUtil_1", 0).getBoolean("setSupportHuaWerOCR", false);
    }


    public static void setFloat(Context activity, boolean data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        // Stored under the key AutoFloat rather than a key named after the method.
        key.putBoolean("AutoFloat", data).commit();
    }

    public static boolean getFloat(Context activity) {
        // The default is true when nothing was saved.
        return activity.getSharedPreferences("DataUtil_1", 0).getBoolean("AutoFloat", true);
    }

    public static void setWeatherValue(Context activity, String data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putString("setWeatherValue", data).commit();
    }

    public static String getWeatherValue(Context activity) {
        return activity.getSharedPreferences("DataUtil_1", 0).getString("setWeatherValue", "");
    }

    public static void setEditColor(Context activity, String data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putString("setEditColor", data).commit();
    }

    public static String getEditColor(Context activity) {
        // The default is the hex color string #FF0000.
        return activity.getSharedPreferences("DataUtil_1", 0).getString("setEditColor", "#FF0000");
    }


    public static void setFre(Context activity, String data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        // Voice values are saved as strings under voice_ keys, so callers parse them; getFre
        // defaults to 50.
        key.putString("voice_fre", data).commit();
    }

    public static String getFre(Context activity) {
        return activity.getSharedPreferences("DataUtil_1", 0).getString("voice_fre", "50");
    }

    public static void setAPPID(Context activity, String data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putString("setAPPID", data).commit();
    }

    public static String getAPPID(Context activity) {
        // Returns the literal default until setAPPID commits a value.
        return activity.getSharedPreferences("DataUtil_1", 0).getString("setAPPID", "YOUR_APP_ID");
    }


    public static void setSpsID(Context activity, String data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putString("setSpsID", data).commit();
    }

    public static String getSpsID(Context activity) {

        return activity.getSharedPreferences("DataUtil_1", 0).getString("setSpsID", "YOUR_SPLASH_POS_ID");
    }


    public static void setCallNum(Context activity, String data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putString("setCallNum", data).commit();
    }

    public static String getCallNum(Context activity) {

        // Returns an empty string, not null, when nothing was saved, unlike getPhoneNum.
        return activity.getSharedPreferences("DataUtil_1", 0).getString("setCallNum", "");
    }


    public static void setSpeed(Context activity, String data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putString("voice_speed", data).commit();
    }

    public static String getSpeed(Context activity) {
        // The default is 50, the same as getFre and getVoice.
        return activity.getSharedPreferences("DataUtil_1", 0).getString("voice_speed", "50");
    }

    public static void setVoice(Context activity, String data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putString("voice_voice", data).commit();
    }

    public static String getVoice(Context activity) {
        return activity.getSharedPreferences("DataUtil_1", 0).getString("voice_voice", "50");
    }

    public static void setLanguage(Context activity, String data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putString("voice_language", data).commit();
    }

    public static String getLanguage(Context activity) {
        // The default language string is mandarin.
        return activity.getSharedPreferences("DataUtil_1", 0).getString("voice_language", "mandarin");
    }


    public static void setQuietTime(Context activity, String data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putString("voice_quiet_time", data).commit();
    }

    public static String getQuietTime(Context activity) {
        // getQuietTime and getStopTime both default to the string 3000.
        return activity.getSharedPreferences("DataUtil_1", 0).getString("voice_quiet_time", "3000");
    }


    public static void setStopTime(Context activity, String data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putString("voice_stop_time", data).commit();
    }

    public static String getStopTime(Context activity) {
        return activity.getSharedPreferences("DataUtil_1", 0).getString("voice_stop_time", "3000");
    }


    public static void setFloatData(Context activity, String type, String data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        // The key is FloatData plus type, so type A gives FloatDataA. A null type gives
        // FloatDatanull, because Java string concatenation prints null.
        key.putString("FloatData" + type, data).commit();
    }

    public static String getFloatData(Context activity, String type) {
        // Returns null, not an empty string, when nothing was stored for this type.
        return activity.getSharedPreferences("DataUtil_1", 0).getString("FloatData" + type, null);
    }


    public static void setFloatColor(Context activity, int data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        // Stored under the key getFloatColor, which the getter reads with a default of 1.
        key.putInt("getFloatColor", data).commit();
    }

    public static int getFloatColor(Context activity) {
        return activity.getSharedPreferences("DataUtil_1", 0).getInt("getFloatColor", 1);
    }

    public static void setFloatX(Context activity, int data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putInt("setFloatX", data).commit();
    }


    public static int getFloatX(Context activity) {
        // Both X and Y default to 300 when unset.
        return activity.getSharedPreferences("DataUtil_1", 0).getInt("setFloatX", 300);
    }


    public static void setFloatY(Context activity, int data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putInt("setFloatY", data).commit();
    }

    public static int getFloatY(Context activity) {
        return activity.getSharedPreferences("DataUtil_1", 0).getInt("setFloatY", 300);
    }



    public static void setAccountingNum(Context activity,String str, int data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        // The key is setAccountingNum plus str, so str a gives setAccountingNuma. Each distinct
        // str keeps its own counter, which starts at 0.
        key.putInt("setAccountingNum" + str, data).commit();
    }

    public static int getAccountingNum(Context activity,String str) {
        return activity.getSharedPreferences("DataUtil_1", 0).getInt("setAccountingNum" + str, 0);
    }


    public static void setOCRNum(Context activity,String str, int data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putInt("setOCRNum" + str, data).commit();
    }

    public static int getOCRNum(Context activity,String str) {
        // A per-str counter like getAccountingNum, defaulting to 0.
        return activity.getSharedPreferences("DataUtil_1", 0).getInt("setOCRNum" + str, 0);
    }

     public static void setPhoneNum(Context activity,String data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putString("setPhoneNum", data).commit();
    }


    public static String getPhoneNum(Context activity) {
        // Returns null when no number was saved.
        return activity.getSharedPreferences("DataUtil_1", 0).getString("setPhoneNum", null);
    }


    public static void setDoubleHomeTime(Context activity,int data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putInt("setDoubleHomeTime", data).commit();
    }


    public static int getDoubleHomeTime(Context activity) {
        // The default is 300, the same as getDoubleLauncherTime.
        return activity.getSharedPreferences("DataUtil_1", 0).getInt("setDoubleHomeTime", 300);
    }

    public static void setDoubleLauncherTime(Context activity,int data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putInt("setDoubleLauncherTime", data).commit();
    }

    public static int getDoubleLauncherTime(Context activity) {
        return activity.getSharedPreferences("DataUtil_1", 0).getInt("setDoubleLauncherTime", 300);
    }

    public static void setLockVibrary(Context activity,boolean data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putBoolean("setLockVibrary", data).commit();
    }

    public static boolean getLockVibrary(Context activity) {
        // The default is true, as it is for getFisrtTip and getLockTypePower.
        return activity.getSharedPreferences("DataUtil_1", 0).getBoolean("setLockVibrary", true);
    }

     public static void setFisrtTip(Context activity,boolean data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putBoolean("setFisrtTip", data).commit();
    }

    public static boolean getFisrtTip(Context activity) {
        return activity.getSharedPreferences("DataUtil_1", 0).getBoolean("setFisrtTip", true);
    }

    public static void setLockTypePower(Context activity,boolean data) {
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putBoolean("setLockTypePower", data).commit();
    }

    public static boolean getLockTypePower(Context activity) {
        return activity.getSharedPreferences("DataUtil_1", 0).getBoolean("setLockTypePower", true);
    }

    public static void setUserID( Context activity,String s){
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        // Stored under the key getUserID, and reads as null when nothing has been saved.
        key.putString("getUserID", s).commit();
    }

    public static String getUserID(Context activity){
        return activity.getSharedPreferences("DataUtil_1", 0).getString("getUserID", null);

    }

    public static void setLockFloatAlpha(Context activity,int s){
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putInt("setLockFloatAlpha", s).commit();

    }

    public static int getLockFloatAlpha(Context activity){
        // The default is 100 when unset.
        return activity.getSharedPreferences("DataUtil_1", 0).getInt("setLockFloatAlpha", 100);

    }

    public static void setLockFloatWidth(Context activity,int s){
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putInt("setLockFloatWidth", s).commit();

    }

    public static int getLockFloatWidth(Context activity){
        // The default is 50 when unset.
        return activity.getSharedPreferences("DataUtil_1", 0).getInt("setLockFloatWidth", 50);

    }

    public static void setLocationX(Context activity,int s){
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        // Stored under the key getLocationX, and setLocationY likewise uses getLocationY.
        key.putInt("getLocationX", s).commit();

    }

    public static int getLocationX(Context activity){

        // The display is queried on every call, even when a value is stored, because the default
        // argument is computed first. The context must provide WINDOW_SERVICE.
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        double width=windowManager.getDefaultDisplay().getWidth();
        // The default is half the display width, truncated to int: a width of 1080 gives 540, and
        // 1081 also gives 540 because 540.5 is cast down.
        return activity.getSharedPreferences("DataUtil_1", 0).getInt("getLocationX", (int) (width*0.5));

    }



    public static void setLocationY(Context activity,int s){
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putInt("getLocationY", s).commit();
    }

    public static int getLocationY(Context activity){

        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        double height=windowManager.getDefaultDisplay().getHeight();
        // The same rule applies to height, so a height of 1920 gives a default of 960.
        return activity.getSharedPreferences("DataUtil_1", 0).getInt("getLocationY", (int) (height*0.5));
    }


    public static void setSwitchData(Context activity,String str,boolean s){
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        // The key is setSwitchData plus str, which stores one boolean per str.
        key.putBoolean("setSwitchData"+str, s).commit();
    }
    public static boolean getSwitchData(Context activity,String str){
        // Switches that were never set read false.
        return activity.getSharedPreferences("DataUtil_1", 0).getBoolean("setSwitchData"+str, false);

    }


    public static void setLockTimeOfTime(Context activity,String s){
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putString("setLockTimeOfTime", s).commit();
    }

    public static String getLockTimeOfTime(Context activity){
        String result=activity.getSharedPreferences("DataUtil_1", 0).getString("setLockTimeOfTime", "");
        // An absent key and a stored empty string both fall back to TimeUtils.getTime(). The
        // fallback is not saved, so each call recomputes it.
        if(TextUtils.isEmpty(result)){
            return TimeUtils.getTime();
        }
        return result;
    }

    public static void setLockTimeOfWeek(Context activity,String s){
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putString("setLockTimeOfWeek", s).commit();
    }
    public static String getLockTimeOfWeek(Context activity){
        // The default is the seven-character string 0123456.
        return activity.getSharedPreferences("DataUtil_1", 0).getString("setLockTimeOfWeek", "0123456");
    }



    public static void setLockMsg(Context activity,String s){
        SharedPreferences.Editor key = activity.getSharedPreferences("DataUtil_1", 0).edit();
        key.putString("setLockMsg", s).commit();
    }

    public static String getLockMsg(Context activity){
        // Returns an empty string when no message was saved.
        return activity.getSharedPreferences("DataUtil_1", 0).getString("setLockMsg", "");
    }



}
