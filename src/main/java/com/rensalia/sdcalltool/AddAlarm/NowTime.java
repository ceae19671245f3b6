package com.rensalia.sdcalltool.AddAlarm;

/**
 * EventBus event posted by MyApp once a minute.
 */
public class NowTime {
}
