/*
 * Holds one imported contact's name, phone, email and address strings, filled by the constructor
 * and readable or replaceable through getter and setter pairs.
 */
package com.valredor.stylistchair;

public class ContactsImportList {
	private String lFirstName;
	private String lLastName;
	private String lPhone;
	private String lEmail;
	private String lStreet;
	private String lCity;
	private String lState;
	private String lZipcode;

	/**
	 * All eight arguments are Strings, so the order first name, last name, phone, email, street,
	 * city, state, zipcode is enforced only by position: swapped arguments still compile and land
	 * in the wrong fields. Values are stored as given, including null.
	 */
	public ContactsImportList(String lFirstName, String lLastName, String lPhone, String lEmail, String lStreet, String lCity, String lState, String lZipcode){
		this.lFirstName = lFirstName;
		this.lLastName = lLastName;
		this.lPhone = lPhone;
		this.lEmail = lEmail;
		this.lStreet = lStreet;
		this.lCity = lCity;
		this.lState = lState;
		this.lZipcode = lZipcode;
	}
	
	public String getlFirstName() {
		return lFirstName;
	}
	public void setlFirstName(String lFirstName) {
		this.lFirstName = lFirstName;
	}
	public String getlLastName() {
		return lLastName;
	}
	public void setlLastName(String lLastName) {
		this.lLastName = lLastName;
	}
	public String getlPhone() {
		return lPhone;
	}
	public void setlPhone(String lPhone) {
		this.lPhone = lPhone;
	}

	public String getlEmail() {
		return lEmail;
	}
	public void setlEmail(String lEmail) {
		this.lEmail = lEmail;
	}
	public String getlCity() {
		return lCity;
	}
	public void setlCity(String lCity) {
		this.lCity = lCity;
	}
	
	public String getlStreet() {
		return lStreet;
	}
	public void setlStreet(String lStreet) {
		this.lStreet = lStreet;
	}
	public String getlState() {
		return lState;
	}
	public void setlState(String lState) {
		this.lState = lState;
	}
	public String getlZipcode() {
		return lZipcode;
	}
	public void setlZipcode(String lZipcode) {
		this.lZipcode = lZipcode;
	}
	
}
