/*
 * Backs the login and logout views as a view-scoped JSF bean. doLogin first looks the name up as a
 * SysUser and checks the password with UserPasswdCheck; if no SysUser matches, it checks the login
 * through ISystemService and IPracownikSerwis. On success it stores the user and the Firma in the
 * injected Config and sets session flags through setSession. isLic reads the license file through
 * LoadProperties to decide whether the b2e license is present and not yet expired.
 */
package pl.talnevik.business;

import java.io.IOException;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;
import javax.inject.Inject;

import org.apache.ibatis.exceptions.TooManyResultsException;
import org.apache.log4j.Logger;

import pl.com.stream.lib.code.UserPasswdCheck;
import pl.talnevik.db.domain.Firma;
import pl.talnevik.db.domain.LoginType;
import pl.talnevik.db.domain.SysUser;
import pl.talnevik.lic.domain.License;

@ManagedBean
@ViewScoped
public class Login extends BaseBean implements Serializable {

	private final static Logger logger = Logger.getLogger("pl.talnevik.business.Login");
    /**
     * Shared Config bean that receives the signed-in SysUser and the Firma; setSession reads the
     * user type back from it.
     */
    @ManagedProperty("#{config}")
    private  Config config;

    private String username;
	private String userpass;

    @Inject
    ISystemService systemSerwis;
    @Inject
    IPracownikSerwis pracownikSerwis;

    @PostConstruct
    @Override
    public void init() {
        super.init();
    };

	/**
	 * Every refusal adds an error FacesMessage and returns null, which keeps the user on the same
	 * view. Only success clears the credentials and redirects.
	 */
	public String doLogin() throws IOException {
        Boolean isOperator = false;
        List<SysUser> usr = systemSerwis.getUserByName(username);
        // Exactly one SysUser match takes the SysUser path, and no match takes the other path.
        // More than one match falls through to the refusal below.
        if (usr.size() == 1) {
            for (SysUser u : usr) {
                // The typed password is upper-cased before UserPasswdCheck compares it with the
                // stored value for that user id.
                boolean res = UserPasswdCheck.checkPassword(u.getIdUser(), u.getPassword(), userpass.toUpperCase());
                if(!res){
                    FacesContext.getCurrentInstance().addMessage(
                            null,
                            new FacesMessage(FacesMessage.SEVERITY_ERROR, "Niepoprawne dane logowania", "Niepoprawne dane logowania"));
                    return null;
                }
                u.setType(LoginType.OPERATOR);
                config.setSysUser(u);
            }
        } else if (usr.size() == 0)    {
                // The service gets the MD5 hex of the password as typed, without upper-casing,
                // plus the company name from Config.
                Integer idPracownika = systemSerwis.checkUserByLogin(username, md5(userpass), Config.getCompanyName());
            // The company id for the rights check comes from this class's own getCompanyName,
            // which parses the JDBC.url setting.
            String identyfikator = this.getCompanyName();
            Integer idFirma = systemSerwis.getFirmy(identyfikator);
            isOperator = systemSerwis.isOperatorByPrawo(username, idFirma);
            // Credentials are checked before rights, so a wrong password never reports missing
            // rights.
            if (idPracownika == null || idPracownika.equals(0)) {
                FacesContext.getCurrentInstance().addMessage(
                        null,
                        new FacesMessage(FacesMessage.SEVERITY_ERROR, "Niepoprawne dane logowania", "Niepoprawne dane logowania"));
                return null;
            } else if (!isOperator || idPracownika.equals(-2)) {
                FacesContext.getCurrentInstance().addMessage(
                        null,
                        new FacesMessage(FacesMessage.SEVERITY_ERROR, "Brak uprawnień", "Brak uprawnień"));
                return null;
            } else {
                Integer czyZalogowac = null;
                try {
                    // A TooManyResultsException here means the query found more than one row, and
                    // the login is refused with its own message.
                    czyZalogowac = pracownikSerwis.sprawdzCzyZalogowac(idPracownika);
                } catch (TooManyResultsException e) {
                    e.fillInStackTrace();
                    FacesContext.getCurrentInstance().addMessage(
                            null,
                            new FacesMessage(FacesMessage.SEVERITY_ERROR, "Użytkownik posiada dwa aktywne angaże. Skontaktuj się z administratorem. ", "Użytkownik posiada dwa aktywne angaże. Skontaktuj się z administratorem. "));
                    return null;
                }
                if (czyZalogowac == null) {
                    FacesContext.getCurrentInstance().addMessage(
                            null,
                            new FacesMessage(FacesMessage.SEVERITY_ERROR, "Brak aktywnego angażu. Skontaktuj się z administratorem.", "Brak aktywnego angażu. Skontaktuj się z administratorem."));
                    return null;
                } else {
                    // Users on this path get a fresh SysUser of type PRACOWNIK holding the typed
                    // login and password, not a row read from the database.
                    SysUser u = new SysUser();
                    u.setLogin(username);
                    u.setPassword(userpass);
                    u.setType(LoginType.PRACOWNIK);
                    config.setSysUser(u);
                }
            }
        } else if (usr.size() < 1 && !isOperator) {
            FacesContext.getCurrentInstance().addMessage(
                    null,
                    new FacesMessage(FacesMessage.SEVERITY_ERROR, "Uzytkownik o podanym loginie nie wystepuje w bazie", "Uzytkownik o podanym loginie nie wystepuje w bazie"));
            return null;
        } else if (usr.size() > 1 && !isOperator) {
            FacesContext.getCurrentInstance().addMessage(
                    null,
                    new FacesMessage(FacesMessage.SEVERITY_ERROR, "Znaleziono kilku uzytkownikow o podanym loginie", "Znaleziono kilku uzytkownikow o podanym loginie"));
            return null;
        }
        // Runs for both successful paths. setSession must come after config.setSysUser, because it
        // reads the user type.
        Firma firma = pracownikSerwis.pobierzDaneFirmy();
        config.setFirma(firma);
        username = null;
        userpass = null;
        setSession();
        return "/app/pracownicy_nieaktywni.jsf?faces-redirect=true";
	}

    /**
     * Returns the upper-case hex of the MD5 digest of the platform-default bytes of text, always
     * 32 characters.
     */
    public static String md5(String text)
    {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] array = md.digest(text.getBytes());

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length; ++i) {
          // OR-ing in 0x100 forces three hex digits, and substring(1,3) keeps the last two, so
          // byte 0x0A gives "10a", then "0a", which keeps the leading zero.
          sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1,3));
       }
        return sb.toString().toUpperCase();
    }

	/**
	 * Clears the credentials and the Config user, and marks the session as logged out, before
	 * redirecting to the index page.
	 */
	public String logOut() {
        username = null;
        userpass = null;
        config.setSysUser(null);
        JSF.getCurrentSession().setAttribute("isLoggedIn", false);
        return "/index.jsf?faces-redirect=true";
	}

    /**
     * Marks the session as logged in; the employee flag is true only for a PRACOWNIK user, so
     * SysUser sign-ins get false.
     */
    public void setSession() {
        JSF.getCurrentSession().setAttribute("isLoggedIn", true);
        JSF.getCurrentSession().setAttribute("permisions", true);

        if (config.getSysUser().getType() == LoginType.PRACOWNIK) {
            JSF.getCurrentSession().setAttribute("employee", true);
        } else {
            JSF.getCurrentSession().setAttribute("employee", false);
        }
    }
	
	/**
	 * Returns false if the license cannot be read, is null, has getB2e false, or has a dateTo
	 * already in the past.
	 */
	public boolean isLic() {
        License license = null;
        try {
            license = LoadProperties.loadLicense();
        } catch (Exception e) {
            logger.error("Wystapil blad");
            e.printStackTrace();
            return false;
        }
		if(license != null && license.getB2e()) {
			Date dateTo = license.getDateTo();
		    Date today = new Date();
		    // A null dateTo means no expiry check is made, so the license counts as valid.
		    if(dateTo != null) {
		    	if(today.after(dateTo)) {
		    		logger.info("Zakonczona data licencji");
            		return false;
		    	}
		    }

		} else {
			return false;
		}
		return true;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserpass() {
		return userpass;
	}

	public void setUserpass(String userpass) {
		this.userpass = userpass;
	}

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    // Company name is the database file name (last path segment of JDBC.url, without extension)
    private String getCompanyName(){

        // Reloads the database settings file on every call instead of reading the cached
        // globalDBProperties.
        Properties properties = LoadProperties.loadDbProperties();

        String pattern = ".";
        String path = properties.getProperty("JDBC.url");

        // Strips everything up to the last "/" and then the last "\", so
        // "jdbc:x:host/3050:C:\dane\firma.fdb" becomes "firma.fdb".
        while (path.indexOf("/") != -1){
            path = path.substring(path.indexOf("/")+1,path.length());
        }
        while (path.indexOf("\\") != -1){
            path = path.substring(path.indexOf("\\")+1,path.length());
        }

        // Keeps the text before the first dot, so "firma.fdb" gives "firma". A name without a dot
        // makes indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
        String nazwaFirmy = path.substring(0, path.indexOf(pattern));

        return nazwaFirmy;

    }
}
