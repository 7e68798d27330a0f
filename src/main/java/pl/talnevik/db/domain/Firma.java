package pl.talnevik.db.domain;

/**
 * The company's data from the company database, shown in the page frame.
 */
public class Firma {

	String nazwa;

	public String getNazwa() {
		return nazwa;
	}
	public void setNazwa(String nazwa) {
		this.nazwa = nazwa;
	}
}
