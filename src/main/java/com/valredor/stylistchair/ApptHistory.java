/*
 * Holds one appointment history entry for a client: its own id, the client's id and ten text
 * fields covering description, date, time, conversation, formula, relaxer, color, perms, cut and
 * dry info, and additional info. It has only constructors and getters and setters. Its fields are
 * package-visible, so ApptHistoryList reads ApptId and ClientId directly.
 */
package com.valredor.stylistchair;

public class ApptHistory {

    /**
     * ApptId stays 0 when the object comes from the no-argument constructor or the insert
     * constructor.
     */
    int ApptId, ClientId;
    /**
     * Dates and times are kept as plain strings and are never parsed here.
     */
    String ApptDescription, ApptDate, ApptHistoryTime, ApptClientConversation, ApptFormula, ApptRelaxer, ApptColor, ApptPerms, ApptCutDryInfo, ApptAddlInfo;


    /**
     * Leaves both ids at 0 and every string null, for filling through setters.
     */
    public ApptHistory() {

    }

    /**
     * Used when the record's id is already known; the apptTime argument is stored in
     * ApptHistoryTime.
     */
    public ApptHistory(int apptId, int clientId, String apptDescription, String apptDate, String apptTime,
                       String apptClientConversation, String apptFormula, String apptRelaxer,
                       String apptColor, String apptPerms, String apptCutDryInfo, String
                               apptAddlInfo) {
        // Calls Object's constructor, which has no effect beyond the implicit default.
        super();

        this.ApptId = apptId;
        this.ClientId = clientId;
        this.ApptDescription = apptDescription;
        this.ApptDate = apptDate;
        this.ApptHistoryTime = apptTime;
        this.ApptClientConversation = apptClientConversation;
        this.ApptFormula = apptFormula;
        this.ApptRelaxer = apptRelaxer;
        this.ApptColor = apptColor;
        this.ApptPerms = apptPerms;
        this.ApptCutDryInfo = apptCutDryInfo;
        this.ApptAddlInfo = apptAddlInfo;
    }

    //Used for inserts there is no apptId
    public ApptHistory(int clientId, String apptDescription, String apptDate, String apptTime,
                       String apptClientConversation, String apptFormula, String apptRelaxer,
                       String apptColor, String apptPerms, String apptCutDryInfo, String
                               apptAddlInfo) {
        // ApptId is never assigned here, so it keeps the int default of 0.
        super();

        this.ClientId = clientId;
        this.ApptDescription = apptDescription;
        this.ApptDate = apptDate;
        this.ApptHistoryTime = apptTime;
        this.ApptClientConversation = apptClientConversation;
        this.ApptFormula = apptFormula;
        this.ApptRelaxer = apptRelaxer;
        this.ApptColor = apptColor;
        this.ApptPerms = apptPerms;
        this.ApptCutDryInfo = apptCutDryInfo;
        this.ApptAddlInfo = apptAddlInfo;
    }

    public int getApptId() {
        return ApptId;
    }

    public void setApptId(int apptId) {
        ApptId = apptId;
    }

    public int getClientId() {
        return ClientId;
    }

    public void setClientId(int clientId) {
        ClientId = clientId;
    }

    public String getApptDescription() {
        return ApptDescription;
    }

    public void setApptDescription(String apptDescription) {
        ApptDescription = apptDescription;
    }

    public String getApptDate() {
        return ApptDate;
    }

    public void setApptDate(String apptDate) {
        ApptDate = apptDate;
    }

    /**
     * The accessor name differs from the field name: it returns ApptHistoryTime.
     */
    public String getApptTime() {
        return ApptHistoryTime;
    }

    /**
     * Writes ApptHistoryTime, the same field that getApptTime returns.
     */
    public void setApptTime(String apptTime) {
        ApptHistoryTime = apptTime;
    }

    public String getApptClientConversation() {
        return ApptClientConversation;
    }

    public void setApptClientConversation(String apptClientConversation) {
        this.ApptClientConversation = apptClientConversation;
    }

    public String getApptFormula() {
        return ApptFormula;
    }

    public void setApptFormula(String apptFormula) {
        this.ApptFormula = apptFormula;
    }

    public String getApptRelaxer() {
        return ApptRelaxer;
    }

    public void setApptRelaxer(String apptRelaxer) {
        this.ApptRelaxer = apptRelaxer;
    }

    public String getApptColor() {
        return ApptColor;
    }

    public void setApptColor(String apptColor) {
        this.ApptColor = apptColor;
    }

    public String getApptPerms() {
        return ApptPerms;
    }

    public void setApptPerms(String apptPerms) {
        this.ApptPerms = apptPerms;
    }

    public String getApptCutDryInfo() {
        return ApptCutDryInfo;
    }

    public void setApptCutDryInfo(String apptCutDryInfo) {
        this.ApptCutDryInfo = apptCutDryInfo;
    }

    public String getApptAddlInfo() {
        return ApptAddlInfo;
    }

    public void setApptAddlInfo(String apptAddlInfo) {
        this.ApptAddlInfo = apptAddlInfo;
    }
}
