package com.rensalia.sdcalltool.AddAlarm;

import com.brabevel.yycallviewlib.SDK.CallStyleEnum;

public class AlarmUtil {

    /**
     * The style that a stored callType names.
     */
    public static CallStyleEnum getAlarmType(String callType) {
        // An unknown name throws IllegalArgumentException, and null throws NullPointerException.
        return CallStyleEnum.valueOf(callType);
    }
}
