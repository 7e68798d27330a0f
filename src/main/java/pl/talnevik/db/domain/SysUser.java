package pl.talnevik.db.domain;

/**
 * The logged-in user: a system operator from SYS_USER or an employee with a kiosk login.
 */
public class SysUser {

	Integer idUser;
	String login;
	String password;
	LoginType type;

	public Integer getIdUser() {
		return idUser;
	}
	public void setIdUser(Integer idUser) {
		this.idUser = idUser;
	}
	public String getLogin() {
		return login;
	}
	public void setLogin(String login) {
		this.login = login;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public LoginType getType() {
		return type;
	}
	public void setType(LoginType type) {
		this.type = type;
	}
}
