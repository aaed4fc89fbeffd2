package com.valredor.stylistchair;

/**
 * One picture of an appointment, with the appointment and client it belongs to and whether it was
 * taken before or after the appointment.
 */
public class ApptHistoryPics {

    int PicId;
    int ApptId;
    int ClientId;
    String PicDescription;
    Boolean BeforeAppt;
    Boolean AfterAppt;
    byte[] PicImage;

    public ApptHistoryPics() {
    }

    public int getPicId() {
        return PicId;
    }

    public void setPicId(int picId) {
        PicId = picId;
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

    public String getPicDescription() {
        return PicDescription;
    }

    public void setPicDescription(String picDescription) {
        PicDescription = picDescription;
    }

    public Boolean getBeforeAppt() {
        return BeforeAppt;
    }

    public void setBeforeAppt(Boolean beforeAppt) {
        BeforeAppt = beforeAppt;
    }

    public Boolean getAfterAppt() {
        return AfterAppt;
    }

    public void setAfterAppt(Boolean afterAppt) {
        AfterAppt = afterAppt;
    }

    public byte[] getPicImage() {
        return PicImage;
    }

    public void setPicImage(byte[] picImage) {
        PicImage = picImage;
    }
}
