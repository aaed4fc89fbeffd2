package com.valredor.stylistchair;

/**
 * One row of a client's appointment history, with the ids carried as text for the intent extras.
 */
public class ApptHistoryRowItems {

    private String apptId;
    private String clientId;
    private String apptDate;
    private String apptTime;
    private String generalDescription;

    public ApptHistoryRowItems(String apptId, String clientId, String apptDate, String apptTime,
                               String generalDescription) {
        this.apptId = apptId;
        this.clientId = clientId;
        this.apptDate = apptDate;
        this.apptTime = apptTime;
        this.generalDescription = generalDescription;
    }

    public String getApptId() {
        return apptId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getApptDate() {
        return apptDate;
    }

    public String getApptTime() {
        return apptTime;
    }

    public String getGeneralDescription() {
        return generalDescription;
    }
}
