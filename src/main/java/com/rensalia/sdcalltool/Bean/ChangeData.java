package com.rensalia.sdcalltool.Bean;

/**
 * EventBus event posted by CallBeanSqlUtil after each change of the stored entries.
 */
public class ChangeData {
}
