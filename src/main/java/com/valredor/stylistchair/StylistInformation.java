/*
 * Holds one stylist's name and business contact details as plain fields, with getters and setters
 * that check no values. StylistInformationMaintenance fills it from its form and writes it through
 * DBHelper. The fields are package-private, and that screen reads StylistId directly; an id of 0
 * is taken there to mean no stored profile.
 */
package com.valredor.stylistchair;

public class StylistInformation {

    /**
     * Defaults to 0 when the object is built with the no-argument or the id-less constructor. Only
     * the twelve-argument constructor or setStylistId gives it another value.
     */
    int StylistId;
    String StylistFirstName;
    String StylistLastName;
    String CompanyName;
    String CompanyAddress;
    /**
     * Separate from CompanyAddress; the maintenance form fills it from its own field,
     * txtCompanyAddress1.
     */
    String CompanyAddress1;
    String CompanyCity;
    String CompanyState;
    /**
     * Kept as text exactly as typed in the form; no format is checked.
     */
    String CompanyZipcode;
    /**
     * Both phone fields hold text from form fields that use PhoneNumberFormattingTextWatcher, so
     * they may include the spacing and punctuation that watcher inserts.
     */
    String CompanyPhone;
    String StylistContactPhone;
    String StylistEmail;

    /**
     * Leaves every String field null and StylistId at 0. moveDataToDB builds its object this way
     * and then calls the setters.
     */
    public StylistInformation(){}

    /**
     * Sets all twelve fields, including the id, for a record that already has one.
     */
    public StylistInformation(int stylistId, String stylistFirstName, String stylistLastName, String companyName, String companyAddress, String companyAddress1, String companyCity, String companyState, String companyZipcode, String companyPhone, String stylistContactPhone, String stylistEmail) {
        StylistId = stylistId;
        StylistFirstName = stylistFirstName;
        StylistLastName = stylistLastName;
        CompanyName = companyName;
        CompanyAddress = companyAddress;
        CompanyAddress1 = companyAddress1;
        CompanyCity = companyCity;
        CompanyState = companyState;
        CompanyZipcode = companyZipcode;
        CompanyPhone = companyPhone;
        StylistContactPhone = stylistContactPhone;
        StylistEmail = stylistEmail;
    }

    /**
     * Same as the constructor above but without the id, which stays 0.
     */
    public StylistInformation(String stylistFirstName, String stylistLastName, String companyName, String companyAddress, String companyAddress1, String companyCity, String companyState, String companyZipcode, String companyPhone, String stylistContactPhone, String stylistEmail) {
        StylistFirstName = stylistFirstName;
        StylistLastName = stylistLastName;
        CompanyName = companyName;
        CompanyAddress = companyAddress;
        CompanyAddress1 = companyAddress1;
        CompanyCity = companyCity;
        CompanyState = companyState;
        CompanyZipcode = companyZipcode;
        CompanyPhone = companyPhone;
        StylistContactPhone = stylistContactPhone;
        StylistEmail = stylistEmail;
    }

    /**
     * The getters and setters below read and write the fields as they are, so null and empty
     * strings are stored and returned unchanged.
     */
    public int getStylistId() {
        return StylistId;
    }

    public void setStylistId(int stylistId) {
        StylistId = stylistId;
    }

    public String getStylistFirstName() {
        return StylistFirstName;
    }

    public void setStylistFirstName(String stylistFirstName) {
        StylistFirstName = stylistFirstName;
    }

    public String getStylistLastName() {
        return StylistLastName;
    }

    public void setStylistLastName(String stylistLastName) {
        StylistLastName = stylistLastName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
    }

    public String getCompanyAddress1() {
        return CompanyAddress1;
    }

    public void setCompanyAddress1(String companyAddress1) {
        CompanyAddress1 = companyAddress1;
    }

    public String getCompanyCity() {
        return CompanyCity;
    }

    public void setCompanyCity(String companyCity) {
        CompanyCity = companyCity;
    }

    public String getCompanyState() {
        return CompanyState;
    }

    public void setCompanyState(String companyState) {
        CompanyState = companyState;
    }

    public String getCompanyZipcode() {
        return CompanyZipcode;
    }

    public void setCompanyZipcode(String companyZipcode) {
        CompanyZipcode = companyZipcode;
    }

    public String getCompanyPhone() {
        return CompanyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        CompanyPhone = companyPhone;
    }

    public String getStylistContactPhone() {
        return StylistContactPhone;
    }

    public void setStylistContactPhone(String stylistContactPhone) {
        StylistContactPhone = stylistContactPhone;
    }

    public String getStylistEmail() {
        return StylistEmail;
    }

    public void setStylistEmail(String stylistEmail) {
        StylistEmail = stylistEmail;
    }
}
