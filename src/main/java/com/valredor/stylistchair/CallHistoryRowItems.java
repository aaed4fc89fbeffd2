package com.valredor.stylistchair;

/**
 * Display form of a call-log entry, with the ids as strings. CallHistoryList builds these from
 * CallHistory records, and CallHistoryListViewAdapter reads the date-time, description and flags
 * to fill each row.
 */
public class CallHistoryRowItems {

    private String callId;
    private String clientId;
    private String callDateTime;
    private String callDescription;
    /**
     * Boxed, so either flag may be null; the adapter compares both with true, which unboxes them.
     */
    private Boolean leftMessage;
    private Boolean talkedToClient;

    /**
     * The parameter callDate is stored in callDateTime, the value that getCallDateTime returns.
     */
    public CallHistoryRowItems(String callId, String clientId, String callDate, String callDescription, Boolean leftMessage,
                               Boolean talkedToClient) {
        this.callId = callId;
        this.clientId = clientId;
        this.callDateTime = callDate;
        this.callDescription = callDescription;
        this.leftMessage = leftMessage;
        this.talkedToClient = talkedToClient;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getCallDateTime() {
        return callDateTime;
    }

    public void setCallDateTime(String callDateTime) {
        this.callDateTime = callDateTime;
    }

    public String getCallDescription() {
        return callDescription;
    }

    public void setCallDescription(String callDescription) {
        this.callDescription = callDescription;
    }

    public Boolean getLeftMessage() {
        return leftMessage;
    }

    public void setLeftMessage(Boolean leftMessage) {
        this.leftMessage = leftMessage;
    }

    public Boolean getTalkedToClient() {
        return talkedToClient;
    }

    public void setTalkedToClient(Boolean talkedToClient) {
        this.talkedToClient = talkedToClient;
    }


}
