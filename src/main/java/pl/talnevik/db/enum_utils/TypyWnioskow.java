/*
 * Lists the kinds of employee requests, each with a numeric id, a Polish display name and three
 * flags (isAkceptacja, isShowFirst, isUrlopowy, in constructor order). getById maps a stored id
 * back to a constant, and the getters expose the values for each type.
 */
package pl.talnevik.db.enum_utils;

public enum TypyWnioskow {

	/**
	 * The arguments are id, name and the three flags; ids run from 1 to 10 with no gaps, so
	 * getById can reach every constant.
	 */
	WYPOCZYNKOWY(1,"Wniosek o urlop wypoczynkowy", true, true, true),
    OKOLICZNOSCIOWY(2,"Wniosek o urlop okolicznościowy", true, false, true),
    NADZIECKO(3,"Wniosek o opiekę na dziecko", true, true, true),
    ODBIORNADGODZIN(4,"Wniosek o odbiór nadgodzin", true, false, false),
    KOREKTADANYCH(5,"Wniosek o zmianę/korektę danych osobowych", false, false, false),
    ZMIANAKONTA(6,"Wniosek o zmianę numeru konta", false, false, false),
    ZMIANAURZEDU(7,"Wniosek o zmianę Urzędu Skarbowego", false, false, false),
    UBEZPIECZENIECZLRODZINY(8,"Wniosek o ubezpieczenie członka rodziny", false, false, false),
    DOWOLNY(9,"Wniosek dowolny", false, false, false),
    URLOPNAZADANIE(10, "Wniosek o urlop na żądanie", true, true, true);
	
	private TypyWnioskow(Integer idTypu, String nazwaTypu, Boolean isAkceptacja, Boolean isShowFirst, Boolean isUrlopowy){		
		this.idTypu = idTypu;
		this.nazwaTypu = nazwaTypu;
		this.isAkceptacja = isAkceptacja;
		this.isShowFirst = isShowFirst;
		this.isUrlopowy = isUrlopowy;
	}

	private Integer idTypu;
	private String nazwaTypu;
	private Boolean isAkceptacja;
	private Boolean isShowFirst;
	private Boolean isUrlopowy;


	public Integer getIdTypu() {
		return idTypu;
	}

	/**
	 * Each enum constant is a single shared instance, so any setter here changes the value seen by
	 * every user of that constant for the rest of the run.
	 */
	public void setIdTypu(Integer idTypu) {
		this.idTypu = idTypu;
	}

	public String getNazwaTypu() {
		return nazwaTypu;
	}

	public void setNazwaTypu(String nazwaTypu) {
		this.nazwaTypu = nazwaTypu;
	}

	public Boolean getIsAkceptacja() {
		return isAkceptacja;
	}

	public void setIsAkceptacja(Boolean isAkceptacja) {
		this.isAkceptacja = isAkceptacja;
	}

	public Boolean getIsShowFirst() {
		return isShowFirst;
	}

	public void setIsShowFirst(Boolean isShowFirst) {
		this.isShowFirst = isShowFirst;
	}

	/**
	 * This is a linear scan. An id that matches no constant falls back to WYPOCZYNKOWY instead of
	 * failing; for example, getById(42) returns WYPOCZYNKOWY, and so does null, because
	 * equals(null) is false.
	 */
	public static TypyWnioskow getById(Integer id){
		for (TypyWnioskow e : values()) {
			if (e.getIdTypu().equals(id)) return e;
		}
		return TypyWnioskow.WYPOCZYNKOWY;
	}

	public Boolean getIsUrlopowy() {
		return isUrlopowy;
	}

	public void setIsUrlopowy(Boolean isUrlopowy) {
		this.isUrlopowy = isUrlopowy;
	}
	
	
	
}
