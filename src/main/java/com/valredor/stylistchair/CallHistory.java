/*
 * Holds one call-log entry for a client, with numeric call and client ids, a date-time and a
 * description kept as plain strings, and two flags for whether a message was left and whether the
 * client was reached. CallHistoryList reads the fields directly, since they are package-visible,
 * and copies them into CallHistoryRowItems for display.
 */
package com.valredor.stylistchair;

public class CallHistory {

    int CallId;
    int ClientId;
    /**
     * No date format is imposed here, so the string is shown exactly as stored.
     */
    String CallDateTime;
    String CallDescription;
    Boolean LeftMessage;
    Boolean TalkedToClient;

    /**
     * Leaves every field at its default, meaning 0 for the ids and null for the strings and flags,
     * until the setters are called.
     */
    public CallHistory() {
    }

    public CallHistory(int CallId, int ClientId, String CallDateTime, String CallDescription, Boolean LeftMessage,
                       Boolean TalkedToClient) {
        this.CallId = CallId;
        this.ClientId = ClientId;
        this.CallDateTime = CallDateTime;
        this.CallDescription = CallDescription;
        this.LeftMessage = LeftMessage;
        this.TalkedToClient = TalkedToClient;
    }

    /**
     * Leaves CallId at its default 0 unless setCallId is called later.
     */
    public CallHistory(int ClientId, String CallDateTime, String CallDescription, Boolean LeftMessage,
                       Boolean TalkedToClient) {
        this.ClientId = ClientId;
        this.CallDateTime = CallDateTime;
        this.CallDescription = CallDescription;
        this.LeftMessage = LeftMessage;
        this.TalkedToClient = TalkedToClient;
    }

    public int getCallId() {
        return CallId;
    }

    public void setCallId(int CallId) {
        this.CallId = CallId;
    }

    public int getClientId() {
        return ClientId;
    }

    public void setClientId(int ClientId) {
        this.ClientId = ClientId;
    }

    public String getCallDateTime() {
        return CallDateTime;
    }

    public void setCallDateTime(String CallDateTime) {
        this.CallDateTime = CallDateTime;
    }

    public String getCallDescription() {
        return CallDescription;
    }

    public void setCallDescription(String CallDescription) {
        this.CallDescription = CallDescription;
    }

    public Boolean getLeftMessage() {
        return LeftMessage;
    }

    public void setLeftMessage(Boolean LeftMessage) {
        this.LeftMessage = LeftMessage;
    }

    public Boolean getTalkedToClient() {
        return TalkedToClient;
    }

    public void setTalkedToClient(Boolean TalkedToClient) {
        this.TalkedToClient = TalkedToClient;
    }


}
