package pl.talnevik.db.domain;

/**
 * One of an employee's addresses; typAdresu 1 and 3 are the ones whose e-mail Pracownik uses.
 */
public class Adres {

	Integer typAdresu;
	String email;

	public Integer getTypAdresu() {
		return typAdresu;
	}
	public void setTypAdresu(Integer typAdresu) {
		this.typAdresu = typAdresu;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
}
