/*
 * Holds one client's personal details as plain strings tied to a client id, with a getter and
 * setter for each field and no checks or conversions. It is built either empty and then filled
 * through the setters, or in one step through the full constructor.
 */
package com.valredor.stylistchair;

/*
 * Personal.java
 * 
 * Description: Personal Class defined. All personal information of a client.
 */

public class Personal
{ 
 /**
  * The client this record belongs to; it is 0 when the empty constructor is used.
  */
 int ClientId;
 String PersonalDescription;    
 String Allergies;
 String Medications;
 String SkinConditions;
 String HealthIssues;
 String Hobbys;
 /**
  * Birthday, Anniversary and the appointment fields are kept as text, so keeping a consistent date
  * or time format is up to the code that fills them.
  */
 String Birthday;
 String Children;
 String Pets;
 String Occupation;
 String MethodOfContact;
 /**
  * ApptTime, ApptDay and ApptFreguency are separate strings; nothing here ties them together or
  * checks that they agree.
  */
 String ApptTime;
 String ApptDay;
 String ApptFreguency;
 String PersonalLikes;
 String PersonalDislikes;
 String Anniversary;

 /**
  * Leaves every string null and ClientId 0 until the setters fill them.
  */
 public Personal (){}

 /**
  * Takes all eighteen values in field order; because seventeen of them are Strings, swapped
  * arguments still compile, so callers must match this order exactly.
  */
 public Personal (int ClientId, String PersonalDescription, String Allergies, String Medications, String SkinConditions, 
  String HealthIssues, String Hobbys, String Birthday, String Children, String Pets, 
  String Occupation, String MethodOfContact, String ApptTime, String ApptDay, 
  String ApptFreguency, String PersonalLikes, String PersonalDislikes, String Anniversary)
 {
  this.ClientId = ClientId;
  this.PersonalDescription = PersonalDescription;
  this.Allergies = Allergies;
  this.Medications = Medications;
  this.SkinConditions = SkinConditions;
  this.HealthIssues = HealthIssues;
  this.Hobbys = Hobbys;
  this.Birthday = Birthday;
  this.Children = Children;
  this.Pets = Pets;
  this.Occupation = Occupation;
  this.MethodOfContact = MethodOfContact;
  this.ApptTime = ApptTime;
  this.ApptDay = ApptDay;
  this.ApptFreguency = ApptFreguency;
  this.PersonalLikes = PersonalLikes;
  this.PersonalDislikes = PersonalDislikes;
  this.Anniversary = Anniversary;
 }

 /**
  * Getters return the stored value as is, which may be null for any string field.
  */
 public int getClientId ()
 {
  return ClientId;
 }

 /**
  * Setters store the value as given, null included, with no trimming or validation.
  */
 public void setClientId (int ClientId)
 {
  this.ClientId = ClientId;
 }

 public String getPersonalDescription ()
 {
  return PersonalDescription;
 }

 public void setPersonalDescription (String PersonalDescription)
 {
  this.PersonalDescription = PersonalDescription;
 }

 public String getAllergies ()
 {
  return Allergies;
 }

 public void setAllergies (String Allergies)
 {
  this.Allergies = Allergies;
 }

 public String getMedications ()
 {
  return Medications;
 }

 public void setMedications (String Medications)
 {
  this.Medications = Medications;
 }

 public String getSkinConditions ()
 {
  return SkinConditions;
 }

 public void setSkinConditions (String SkinConditions)
 {
  this.SkinConditions = SkinConditions;
 }

 public String getHealthIssues ()
 {
  return HealthIssues;
 }

 public void setHealthIssues (String HealthIssues)
 {
  this.HealthIssues = HealthIssues;
 }

 public String getHobbys ()
 {
  return Hobbys;
 }

 public void setHobbys (String Hobbys)
 {
  this.Hobbys = Hobbys;
 }

 public String getBirthday ()
 {
  return Birthday;
 }

 public void setBirthday (String Birthday)
 {
  this.Birthday = Birthday;
 }

 public String getChildren ()
 {
  return Children;
 }

 public void setChildren (String Children)
 {
  this.Children = Children;
 }

 public String getPets ()
 {
  return Pets;
 }

 public void setPets (String Pets)
 {
  this.Pets = Pets;
 }

 public String getOccupation ()
 {
  return Occupation;
 }

 public void setOccupation (String Occupation)
 {
  this.Occupation = Occupation;
 }

 public String getMethodOfContact ()
 {
  return MethodOfContact;
 }

 public void setMethodOfContact (String MethodOfContact)
 {
  this.MethodOfContact = MethodOfContact;
 }

 public String getApptTime ()
 {
  return ApptTime;
 }

 public void setApptTime (String ApptTime)
 {
  this.ApptTime = ApptTime;
 }

 public String getApptDay ()
 {
  return ApptDay;
 }

 public void setApptDay (String ApptDay)
 {
  this.ApptDay = ApptDay;
 }

 public String getApptFreguency ()
 {
  return ApptFreguency;
 }

 public void setApptFreguency (String ApptFreguency)
 {
  this.ApptFreguency = ApptFreguency;
 }

 public String getPersonalLikes ()
 {
  return PersonalLikes;
 }

 public void setPersonalLikes (String PersonalLikes)
 {
  this.PersonalLikes = PersonalLikes;
 }

 public String getPersonalDislikes ()
 {
  return PersonalDislikes;
 }

 public void setPersonalDislikes (String PersonalDislikes)
 {
  this.PersonalDislikes = PersonalDislikes;
 }
 
 public String getAnniversary ()
 {
  return Anniversary;
 }

/**
 * @param Anniversary the anniversary to set
 */
 public void setAnniversary (String Anniversary)
 {
  this.Anniversary = Anniversary;
 }   
}
