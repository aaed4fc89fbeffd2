package com.valredor.stylistchair;

/**
 * Plain holder for one client's contact record. The no-argument constructor leaves ClientId at 0,
 * which callers read as "no such client".
 */
public class Clients {

	int ClientId;
	String FirstName;
	String LastName;
	String ContactPhone;
	String Email;
	String Address;
	String Address1;
	String City;
	String State;
	String Zipcode;
	float RatingBarRating;
	byte[] ClientImage;

	public Clients() { }

	public int getClientId() {
		return ClientId;
	}

	public void setClientId(int clientId) {
		ClientId = clientId;
	}

	public String getFirstName() {
		return FirstName;
	}

	public void setFirstName(String firstName) {
		FirstName = firstName;
	}

	public String getLastName() {
		return LastName;
	}

	public void setLastName(String lastName) {
		LastName = lastName;
	}

	public String getContactPhone() {
		return ContactPhone;
	}

	public void setContactPhone(String contactPhone) {
		ContactPhone = contactPhone;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getAddress1() {
		return Address1;
	}

	public void setAddress1(String address1) {
		Address1 = address1;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getZipcode() {
		return Zipcode;
	}

	public void setZipcode(String zipcode) {
		Zipcode = zipcode;
	}

	public float getRatingBarRating() {
		return RatingBarRating;
	}

	public void setRatingBarRating(float ratingBarRating) {
		RatingBarRating = ratingBarRating;
	}

	public byte[] getClientImage() {
		return ClientImage;
	}

	public void setClientImage(byte[] clientImage) {
		ClientImage = clientImage;
	}
}
