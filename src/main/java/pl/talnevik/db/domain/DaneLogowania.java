/*
 * Mutable holder of three Integer ids and three strings (login, identyfikatorFirma, pass), each
 * with a plain getter and setter and no checks or derived values. Every field starts null and has
 * no access modifier, so other classes in pl.talnevik.db.domain can also read and write them
 * directly.
 */
package pl.talnevik.db.domain;

public class DaneLogowania {
	
	Integer idPracownik;
	Integer idLogin;
	String login;
	Integer idFirma;
	String identyfikatorFirma;
	String pass;

	
	
	public Integer getIdPracownik() {
		return idPracownik;
	}
	public void setIdPracownik(Integer idPracownik) {
		this.idPracownik = idPracownik;
	}
	public Integer getIdLogin() {
		return idLogin;
	}
	public void setIdLogin(Integer idLogin) {
		this.idLogin = idLogin;
	}
	public String getLogin() {
		return login;
	}
	public void setLogin(String login) {
		this.login = login;
	}
	public Integer getIdFirma() {
		return idFirma;
	}
	public void setIdFirma(Integer idFirma) {
		this.idFirma = idFirma;
	}
	public String getIdentyfikatorFirma() {
		return identyfikatorFirma;
	}
	public void setIdentyfikatorFirma(String identyfikatorFirma) {
		this.identyfikatorFirma = identyfikatorFirma;
	}
	public String getPass() {
		return pass;
	}
	public void setPass(String pass) {
		this.pass = pass;
	}


	
	
}
