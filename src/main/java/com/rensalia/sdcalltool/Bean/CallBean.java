/*
 * Holds one stored fake call as read from or written to CallBeanSqlUtil; the constructor sets
 * every field.
 */
package com.rensalia.sdcalltool.Bean;

/**
 * One fake-call entry; callType is the name of a CallStyleEnum.
 */
public class CallBean {
    /**
     * Row id from the database; null for an entry not yet stored.
     */
    private Long id;
    /**
     * Key that CallBeanSqlUtil uses to replace, find and delete the entry.
     */
    private String callID;
    private String callType;
    private String callName;
    private String callNumber;
    /**
     * When false, MyApp silences this entry's ringtone.
     */
    private boolean isVoice;

    public CallBean(Long id, String callID, String callType, String callName, String callNumber, boolean isVoice) {
        this.id = id;
        this.callID = callID;
        this.callType = callType;
        this.callName = callName;
        this.callNumber = callNumber;
        this.isVoice = isVoice;
    }

    public String getCallID() {
        return callID;
    }

    public String getCallType() {
        return callType;
    }

    public String getCallName() {
        return callName;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public boolean getIsVoice() {
        return isVoice;
    }
}
