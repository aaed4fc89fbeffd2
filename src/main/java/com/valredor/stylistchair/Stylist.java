/*
 * Holds one client's hair and chemical-service record as plain fields with a getter and setter for
 * each: an int client id, seventeen text values and seven Boolean flags. A record is built either
 * in one call through the positional constructor or empty through the no-argument one and then
 * filled by setters. Nothing is checked or converted, so whatever is stored is returned unchanged.
 */
package com.valredor.stylistchair;

public class Stylist {

	/**
	 * Fields have package access, so code in this package can read and write them directly,
	 * bypassing the accessors.
	 */
	int ClientId;
	/**
	 * Values named as levels, gray percentage and lift time are kept as strings, so no numeric
	 * range or format is enforced here.
	 */
	String Description;
	String HairType;
	String ScalpType;
	String Porosity;
	String Texture;
	String BaseLevel;
	String TonalLevel;
	String PercentGray;
	String CutLikes;
	String CutDislikes;
	String Formula;
	String Relaxer;
	String LiftTime;
	String Color;
	String Perms;
	String PermBrand;
	String Results;
	/**
	 * Boxed Boolean rather than boolean: the no-argument constructor leaves these null, and
	 * unboxing a null getter result in a condition throws NullPointerException.
	 */
	Boolean Permanent;
	Boolean SemiPermanent;
	Boolean Metallic;
	Boolean Bleached;
	Boolean Toned;
	Boolean Frosted; 
	Boolean Highlighted;
	
	/**
	 * Leaves every reference field null and ClientId 0 until setters run.
	 */
	public Stylist() { }
	
	/**
	 * Arguments are assigned strictly by position, and after ClientId come seventeen Strings and
	 * then seven Booleans in a row, so swapping two of the same type compiles and stores values in
	 * the wrong fields; callers must follow this exact order.
	 */
	public Stylist(
			int ClientId, String Description, String HairType, String ScalpType, String Porosity,
			String Texture, String BaseLevel, String TonalLevel, String PercentGray, String CutLikes, String CutDislikes,
			String Formula, String Relaxer, String LiftTime, String Color, String Perms, String PermBrand, String Results,
			Boolean Permanent, Boolean SemiPermanent, Boolean Metallic, Boolean Bleached, Boolean Toned, Boolean Frosted, Boolean Highlighted) {
		
		this.ClientId = ClientId;
		this.Description = Description;
		this.HairType = HairType;
		this.ScalpType = ScalpType;
		this.Porosity = Porosity;
		this.Texture = Texture;
		this.BaseLevel = BaseLevel;
		this.TonalLevel = TonalLevel;
		this.PercentGray = PercentGray;
		this.CutLikes = CutLikes;
		this.CutDislikes = CutDislikes;
		
		this.Formula = Formula;
		this.Relaxer = Relaxer;
		this.LiftTime = LiftTime;
		this.Color = Color;
		this.Perms = Perms;
		this.PermBrand = PermBrand;
		this.Results = Results;
		
		this.Permanent = Permanent;
		this.SemiPermanent = SemiPermanent;
		this.Metallic = Metallic;
		this.Bleached = Bleached;
		this.Toned = Toned;
		this.Frosted = Frosted;
		this.Highlighted = Highlighted;
		
	}
	
	public int getClientId() {
		return ClientId;
	}


	/**
	 * Setters take lowercase parameters, so assigning to the capitalised field needs no this
	 * qualifier; every setter below follows the same pattern.
	 */
	public void setClientId(int clientId) {
		ClientId = clientId;
	}


	public String getDescription() {
		return Description;
	}


	public void setDescription(String description) {
		Description = description;
	}


	public String getHairType() {
		return HairType;
	}


	public void setHairType(String hairType) {
		HairType = hairType;
	}


	public String getScalpType() {
		return ScalpType;
	}


	public void setScalpType(String scalpType) {
		ScalpType = scalpType;
	}


	public String getPorosity() {
		return Porosity;
	}


	public void setPorosity(String porosity) {
		Porosity = porosity;
	}


	public String getTexture() {
		return Texture;
	}


	public void setTexture(String texture) {
		Texture = texture;
	}


	public String getBaseLevel() {
		return BaseLevel;
	}


	public void setBaseLevel(String baseLevel) {
		BaseLevel = baseLevel;
	}


	public String getTonalLevel() {
		return TonalLevel;
	}


	public void setTonalLevel(String tonalLevel) {
		TonalLevel = tonalLevel;
	}


	public String getPercentGray() {
		return PercentGray;
	}


	public void setPercentGray(String percentGray) {
		PercentGray = percentGray;
	}


	public String getCutLikes() {
		return CutLikes;
	}


	public void setCutLikes(String cutLikes) {
		CutLikes = cutLikes;
	}


	public String getCutDislikes() {
		return CutDislikes;
	}


	public void setCutDislikes(String cutDislikes) {
		CutDislikes = cutDislikes;
	}


	public String getFormula() {
		return Formula;
	}


	public void setFormula(String formula) {
		Formula = formula;
	}


	public String getRelaxer() {
		return Relaxer;
	}


	public void setRelaxer(String relaxer) {
		Relaxer = relaxer;
	}


	public String getLiftTime() {
		return LiftTime;
	}


	public void setLiftTime(String liftTime) {
		LiftTime = liftTime;
	}


	public String getColor() {
		return Color;
	}


	public void setColor(String color) {
		Color = color;
	}


	public String getPerms() {
		return Perms;
	}


	public void setPerms(String perms) {
		Perms = perms;
	}


	public String getPermBrand() {
		return PermBrand;
	}


	public void setPermBrand(String permBrand) {
		PermBrand = permBrand;
	}


	public String getResults() {
		return Results;
	}


	public void setResults(String results) {
		Results = results;
	}


	/**
	 * Returns the wrapper as stored, which can be null; the same holds for the other six flag
	 * getters.
	 */
	public Boolean getPermanent() {
		return Permanent;
	}


	public void setPermanent(Boolean permanent) {
		Permanent = permanent;
	}


	public Boolean getSemiPermanent() {
		return SemiPermanent;
	}


	public void setSemiPermanent(Boolean semiPermanent) {
		SemiPermanent = semiPermanent;
	}


	public Boolean getMetallic() {
		return Metallic;
	}


	public void setMetallic(Boolean metallic) {
		Metallic = metallic;
	}


	public Boolean getBleached() {
		return Bleached;
	}


	public void setBleached(Boolean bleached) {
		Bleached = bleached;
	}


	public Boolean getToned() {
		return Toned;
	}


	public void setToned(Boolean toned) {
		Toned = toned;
	}


	public Boolean getFrosted() {
		return Frosted;
	}


	public void setFrosted(Boolean frosted) {
		Frosted = frosted;
	}


	public Boolean getHighlighted() {
		return Highlighted;
	}


	public void setHighlighted(Boolean highlighted) {
		Highlighted = highlighted;
	}
}
