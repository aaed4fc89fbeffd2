/*
 * Holds one stored picture of an appointment, with its picture, appointment and client ids, a
 * description, before and after flags and the raw image bytes, each exposed through a getter and a
 * setter. The constructor and setters store the given values as they are, with no checks, so any
 * field may be null.
 */
package com.valredor.stylistchair;

public class ApptPicsRowItems {

    String PicId;
    String ApptId;
    String ClientId;
    String PicDescription;
    /**
     * Boxed Booleans, so a flag may be null as well as true or false, and a reader that unboxes it
     * must allow for that.
     */
    Boolean BeforePic;
    Boolean AfterPic;
    /**
     * The array is stored and returned by reference, so a change made to it through one holder is
     * seen through every other holder of the same array.
     */
    byte[] PicImage;

    public ApptPicsRowItems(String PicId, String ApptId, String ClientId, String PicDescription, Boolean BeforePic,
                            Boolean AfterPic, byte[] PicImage) {
        this.PicId = PicId;
        this.ApptId = ApptId;
        this.ClientId = ClientId;
        this.PicDescription = PicDescription;
        this.BeforePic = BeforePic;
        this.AfterPic = AfterPic;
        this.PicImage = PicImage;
    }

    public String getPicId() {
        return PicId;
    }

    public void setPicId(String PicId) {
        this.PicId = PicId;
    }

    public String getApptId() {
        return ApptId;
    }

    public void setApptId(String ApptId) {
        this.ApptId = ApptId;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String ClientId) {
        this.ClientId = ClientId;
    }

    public String getPicDescription() {
        return PicDescription;
    }

    public void setPicDescription(String PicDescription) {
        this.PicDescription = PicDescription;
    }

    public Boolean getBeforePic() {
        return BeforePic;
    }

    public void setBeforePic(Boolean beforePic) {
        this.BeforePic = beforePic;
    }

    public Boolean getAfterPic() {
        return AfterPic;
    }

    public void setAfterPic(Boolean AfterPic) {
        this.AfterPic = AfterPic;
    }

    public byte[] getPicImage() {
        return PicImage;
    }

    public void setPicImage(byte[] PicImage) {
        this.PicImage = PicImage;
    }
}
