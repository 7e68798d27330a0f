package pl.talnevik.business;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseId;
import javax.inject.Inject;
import javax.servlet.http.Cookie;

import org.primefaces.context.RequestContext;
import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;

import pl.com.stream.lib.code.UserPasswdCheck;
import pl.talnevik.db.domain.Firma;
import pl.talnevik.db.domain.LoginType;
import pl.talnevik.db.domain.SysUser;

@ManagedBean
@SessionScoped
public class Config extends BaseBean {

	private SysUser sysUser;
	private Firma firma;
	private String passwordWeryfication;
	
	@Inject
	private ISystemService systemService;

	@Override
	@PostConstruct
	public void init() {
		super.init();
		LoadProperties.loadConfigProperties();
	}

	public Boolean isPermision() {
		return (Boolean) JSF.getCurrentSession().getAttribute("permisions");
	}

	public void offPermision() {
		JSF.getCurrentSession().setAttribute("permisions", false);
		RequestContext.getCurrentInstance().execute("showDisabledWindow()");
	}

	public void onPermision() {
		JSF.getCurrentSession().setAttribute("permisions", true);
	}
	
	public void weryficationPermision() {
		boolean res = false;
		if (getSysUser().getType() == LoginType.OPERATOR) {			
			res = UserPasswdCheck.checkPassword(getSysUser().getIdUser(), getSysUser().getPassword(), passwordWeryfication.toUpperCase());
		} else if (getSysUser().getType() == LoginType.PRACOWNIK) {
			Integer idPracownik = systemService.checkUserByLogin(getSysUser().getLogin(), Login.md5(passwordWeryfication), getCompanyName());
			if(idPracownik !=null && !idPracownik.equals(0)){
				res = true;
			} else {
				FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Nieprawidłowe dane logowania", "Nieprawidłowe dane logowania"));
				res = false;
			}
		}
		if (res) {
			onPermision();
			RequestContext.getCurrentInstance().execute("PF('passportDialog').hide();");
			RequestContext.getCurrentInstance().execute("hideDisabledWindow()");
			RequestContext.getCurrentInstance().execute("timeout()");
		} else {
			FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Niepoprawne dane logowania", "Niepoprawne dane logowania"));
		}
		passwordWeryfication = ""; 
	}

	public StreamedContent getLogo() throws IOException {
		// the page only builds the image's address; the file is read when the browser asks for it
		if (FacesContext.getCurrentInstance().getCurrentPhaseId() == PhaseId.RENDER_RESPONSE) {
			return new DefaultStreamedContent();
		}
		File logoFile = new File(DataServiceConst.getRealPath("logo.jpg"));
		StreamedContent logoImage = new DefaultStreamedContent(new FileInputStream(logoFile), "image/jpeg");

		return logoImage;
	}

	public SysUser getSysUser() {
		return sysUser;
	}

	public void setSysUser(SysUser sysUser) {
		this.sysUser = sysUser;
	}

	public Firma getFirma() {
		return firma;
	}

	public void setFirma(Firma firma) {
		this.firma = firma;
	}

	/**
	 * Tłumaczy podaną wartość na Boolean, w przypadku niepowodzenia zwraca
	 * false.
	 * 
	 * @param paramValue
	 *            Wartość do zamiany
	 * @return Wartość
	 */
	private static Boolean convertToBoolFalse(String paramValue) {
		return convertToBool(paramValue, false);
	}
	
	/**
	 * Tłumaczy podaną wartość na Boolean, w przypadku niepowodzenia zwraca
	 * defaultValue.
	 * 
	 * @param paramValue
	 *            Wartość do zamiany
	 * @param defaultValue
	 *            Wartość domyślna
	 * @return Wartość
	 */
	private static Boolean convertToBool(String paramValue, Boolean defaultValue) {
		if(paramValue == null || "".equals(paramValue)) {
			return defaultValue;
		} else {
			Boolean result = defaultValue;
			try {
				result = Boolean.valueOf(paramValue);
			} catch (Exception e) {
				return defaultValue;
			}
			
			return result;
		}
	}
	
	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej aktywnosci wnioskow w kiosku.
	 * 
	 * @return boolean
	 */
	public static Boolean isKioskWnioskiActive(){		
		String isWnioskiActive = LoadProperties.configProperties.getProperty("kiosk.wnioski.active");
		
		return convertToBoolFalse(isWnioskiActive);
	}

	public static String getMailToCadre() {

		String mailToCadre = LoadProperties.configProperties
				.getProperty("kiosk.kadrowa.mail");

		return mailToCadre;
	}
	
	/**
	 * Metoda odpowiedzialna za pobieranie wartosci separatora adresow email
	 * 
	 * @return String
	 */
	public static String getMailAdresSeparator(){		
		String mailAdresSeparator = LoadProperties.configProperties.getProperty("kiosk.adres.mail.separator");
		return mailAdresSeparator;
	}

	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej czasu, po jakim nastepuje opuszczenie ekranu dla braku korzystania
	 * ze strony 
	 * 
	 * @return Integer
	 */
	public static Integer getTimeToDisabledPermision() {
		String timeToDisabled = LoadProperties.configProperties
				.getProperty("kiosk.czaDoWygasnieciaEkranu");
		if (timeToDisabled == null || "".equals(timeToDisabled)) {
			return 0;
		} else {
			return Integer.valueOf(timeToDisabled);
		}
	}

	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej minimalnej dlugosci hasla
	 * 
	 * @return Integer
	 */
	public static Integer getMinSizePassword() {
		String minSizePassword = LoadProperties.configProperties
				.getProperty("kiosk.dlugoscHasla");
		if (minSizePassword == null || "".equals(minSizePassword)) {
			return 0;
		} else {
			return Integer.valueOf(minSizePassword);
		}
	}
	
	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej czasu, w jakim maja byc wysylane aktualizacje skrzynki pracownika
	 * 
	 * @return Integer
	 */
	public static Integer getInterwalRozsylania() {
		String interwalRozsylania = LoadProperties.configProperties
				.getProperty("kiosk.interwalRozsylania");
		if (interwalRozsylania == null || "".equals(interwalRozsylania)) {
			return 0;
		} else {
			return Integer.valueOf(interwalRozsylania);
		}
	}
	
	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej rozmiaru wysylanego pliku
	 * 
	 * @return Long
	 */
	public static Long getRozmiarWysylanegoPliku() {
		String rozmiarWysylanegoPliku = LoadProperties.configProperties
				.getProperty("kiosk.rozmiarWysylanegoPliku");
		if (rozmiarWysylanegoPliku == null || "".equals(rozmiarWysylanegoPliku)) {
			return 0l;
		} else {
			return Long.valueOf(rozmiarWysylanegoPliku);
		}
	}

	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej wymogu silnosci hasla
	 * @return Boolean
	 */
	public static Boolean isStrongPasswordRequired() {
		String isStrongPass = LoadProperties.configProperties
				.getProperty("kiosk.silneHasla");
		
		return convertToBoolFalse(isStrongPass);
	}

	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej obslugi rejestru operacji
	 * 
	 * @return Boolean
	 */
	public static Boolean isRejestrOperacji() {

		String isRejestrOperacji = LoadProperties.configProperties
				.getProperty("kiosk.rejestr.operacji");
		
		return convertToBoolFalse(isRejestrOperacji);
	}

	/**
	 *  Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 *  dotyczacej obslugi zakladki z planowanymi urlopami w kiosku.
	 * 
	 * @return Boolean
	 */
	public static Boolean isPlanowanyUrlop() {

		String isPlanowanyUrlop = LoadProperties.configProperties
				.getProperty("kiosk.wyswietlaj.planowany.urlop");
		
		return convertToBoolFalse(isPlanowanyUrlop);
	}

	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej wyslania NOWYCH plików na jeden email
	 * 
	 * @return Boolean
	 */
	public static Boolean isSingleEmailForNewFiles() {

		String isSingleEmailForNewFiles = LoadProperties.configProperties
				.getProperty("kiosk.jeden.email.dla.nowych.plikow");
		
		return convertToBoolFalse(isSingleEmailForNewFiles);
	}

	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej kolejnosci prezentacji nazwiska i imienia
	 * 
	 * @return Boolean
	 */
	public static Boolean isLastnameBeforeName() {

		String isLastnameBeforeName = LoadProperties.configProperties
				.getProperty("kiosk.nazwiskoPrzedImieniem");
		
		return convertToBoolFalse(isLastnameBeforeName);
	}
	
	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej czy wysylac podpiete pliki kierownikowi
	 * 
	 * @return Boolean
	 */
	public static Boolean isSendFiles() {

		String isSendFiles = LoadProperties.configProperties
				.getProperty("kiosk.czyWysylacPliki");
		
		return convertToBoolFalse(isSendFiles);
	}

	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej listy wykluczonych symboli absencji
	 * 
	 * @return List<Integer>
	 */
	public static List<Integer> getWykluczoneSymAbsencji() {
		String wykluczoneSymAbsencjiStr = LoadProperties.configProperties
				.getProperty("kiosk.wykluczoneSymAbsencji");
		String[] symAbsencjiTab = null;
		if (wykluczoneSymAbsencjiStr != null) {
			symAbsencjiTab = wykluczoneSymAbsencjiStr.split(",");

			List<Integer> pwykluczoneSymAbsencjiIdList = new ArrayList<Integer>();

			for (String idStr : symAbsencjiTab) {
				pwykluczoneSymAbsencjiIdList.add(Integer.valueOf(idStr));
			}
			return pwykluczoneSymAbsencjiIdList;
		} else {
			return null;
		}
	}

	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej adresu strony do wysylki hasla
	 * 
	 * @return String
	 */
	public static String getUrlForPassSend() {
		String urlForPassSend = LoadProperties.configProperties
				.getProperty("kiosk.urlWysylkaHasla");
		
		return urlForPassSend;
	}
	

	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku emailConfig.properties
	 * dotyczacej SMTP Auth
	 * 
	 * @Return Boolean
	 */
	public static Boolean getMailSmtpAuth() {
		String smtpAuth = LoadProperties.configProperties
				.getProperty("mail.smtp.auth");
		if (smtpAuth == null || "".equals(smtpAuth)) {
			return false;
		} else {
			Boolean result = false;
			try {
				result = Boolean.valueOf(smtpAuth);
			} catch (Exception e) {
				return false;
			}
			
			return result;
		}
	}

	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku emailConfig.properties
	 * dotyczacej konta admina
	 * 
	 * @Return String
	 */
	public static String getMailAdminAddress() {

		String mailAdmin = LoadProperties.configProperties
				.getProperty("mail.admin_address");

		return mailAdmin;
	}
	
	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku emailConfig.properties
	 * dotyczacej konta nazwy nadawcy
	 * 
	 * @Return String
	 */
	public static String getMailFromName() {

		String mailAdmin = LoadProperties.configProperties
				.getProperty("mail.from.name");

		return mailAdmin;
	}

	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku emailConfig.properties
	 * dotyczacej protokolu
	 * 
	 * @Return String
	 */
	public static String getTransportProtocol() {

		String protocol = LoadProperties.configProperties
				.getProperty("mail.transport.protocol");

		return protocol;
	}

	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku emailConfig.properties
	 * dotyczacej adresu serwera SMTP
	 * 
	 * @Return String
	 */
	public static String getSMTPHost() {

		String host = LoadProperties.configProperties
				.getProperty("mail.smtp.host");

		return host;
	}

	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku emailConfig.properties
	 * dotyczacej portu serwera SMTP
	 * 
	 * @Return Integer
	 */
	public static Integer getSMTPPort() {
		String smtpPort = LoadProperties.configProperties
				.getProperty("mail.smtp.port");
		if (smtpPort == null || "".equals(smtpPort)) {
			return 0;
		} else {
			return Integer.valueOf(smtpPort);
		}
	}

	/**
	 * Metoda odpowiedzialana za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej listy wnioskow ktore przechodza akceptacje przelozonego w danej
	 * firmie
	 * 
	 * @return List<String>
	 */
	public static List<String> getWnioskiZAkceptacja() {
		List<String> result = new ArrayList<String>();
		
		String wnioskiZAkceptacjaString = LoadProperties.configProperties
				.getProperty("kiosk.wnioskiZAkceptacja");
		if(wnioskiZAkceptacjaString != null) {
			String[] wnioskiZAkceptacjaList = wnioskiZAkceptacjaString.split(",");
			for (String wniosek : wnioskiZAkceptacjaList) {
				if(wniosek != null && !wniosek.equals("")) {
					result.add(wniosek);
				}
			}
		}
		return result;
	}
	
	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej ograniczenia liczby wnioskow wyswietlanych u pracownika
	 * 
	 * @return List<String>
	 */
	public static List<String> getOgraniczenieWyswietlaniaPracownik() {
		List<String> result = null;
		
		String ograniczenieWyswietlaniaString = LoadProperties.configProperties
				.getProperty("kiosk.ograniczenie.wyswietlania.pracownik");
		if(ograniczenieWyswietlaniaString != null) {
			result = new ArrayList<String>();
		
			String[] wnioskiZAkceptacjaList = ograniczenieWyswietlaniaString.split(",");
			for (String wniosek : wnioskiZAkceptacjaList) {
				if(wniosek != null && !wniosek.equals("")) {
					result.add(wniosek);
				}
			}
		}
		return result;
	}
	
	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej ograniczenia liczby wnioskow wyswietlanych u kierownika
	 * 
	 * @return List<String>
	 */
	public static List<String> getOgraniczenieWyswietlaniaKierownik() {
		List<String> result = null;
		
		String ograniczenieWyswietlaniaString = LoadProperties.configProperties
				.getProperty("kiosk.ograniczenie.wyswietlania.kierownik");
		if(ograniczenieWyswietlaniaString != null) {
			result = new ArrayList<String>();
		
			String[] wnioskiZAkceptacjaList = ograniczenieWyswietlaniaString.split(",");
			for (String wniosek : wnioskiZAkceptacjaList) {
				if(wniosek != null && !wniosek.equals("")) {
					result.add(wniosek);
				}
			}
		}
		return result;
	}

	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku emailConfig.properties
	 * dotyczacej uzytkownika SMTP
	 * 
	 * @Return String
	 */
	public static String getSMTPUser() {
		String user = LoadProperties.configProperties
				.getProperty("mail.smtp.user");

		return user;
	}

	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku emailConfig.properties
	 * dotyczacej hasla SMTP
	 * 
	 * @Return String
	 */
	public static String getSMTPPass() {
		String pass = LoadProperties.configProperties
				.getProperty("mail.smtp.password");

		return pass;
	}
	
	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku emailConfig.properties
	 * dotyczacej SMTP Quit Wait
	 * 
	 * @Return Boolean
	 */	
	public static Boolean getSMTPQuitWait() {
		String quitWait = LoadProperties.configProperties
				.getProperty("mail.smtps.quitwait");
		if (quitWait == null || "".equals(quitWait)) {
			return false;
		} else {
			
			Boolean result = false;
			try {
				result = Boolean.valueOf(quitWait);
			} catch (Exception e) {
				return false;
			}
			
			return result;
		}
	}

	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku emailConfig.properties
	 * dotyczacej czy SMTP ma uzywac SSL
	 * 
	 * @Return Boolean
	 */	
	public static Boolean getIsSSL() {
		String isSSL = LoadProperties.configProperties
				.getProperty("mail.isSSL");
		if (isSSL == null || "".equals(isSSL)) {
			return false;
		} else {
			Boolean result = false;
			try {
				result = Boolean.valueOf(isSSL);
			} catch (Exception e) {
				return false;
			}
			
			return result;
		}
	}
	
	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku emailConfig.properties
	 * dotyczacej czy SMTP ma uzywac StartTls
	 * 
	 * @Return Boolean
	 */	
	public static Boolean getStartTls() {
		String startTLS = LoadProperties.configProperties
				.getProperty("mail.smtp.starttls.enable");
		if (startTLS == null || "".equals(startTLS)) {
			return false;
		} else {
			
			Boolean result = false;
			try {
				result = Boolean.valueOf(startTLS);
			} catch (Exception e) {
				return false;
			}
			
			return result;
		}
	}

	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku emailConfig.properties
	 * dotyczacej sprawdzania SSL
	 * 
	 * @Return Boolean
	 */	
	public static Boolean getCheckSSL() {
		String checkSSL = LoadProperties.configProperties
				.getProperty("mail.check.ssl");
		if (checkSSL == null || "".equals(checkSSL)) {
			return false;
		} else {
			
			Boolean result = false;
			try {
				result = Boolean.valueOf(checkSSL);
			} catch (Exception e) {
				return false;
			}
			
			return result;
		}
	}
	
	public String getPasswordWeryfication() {
		return passwordWeryfication;
	}

	public void setPasswordWeryfication(String passwordWeryfication) {
		this.passwordWeryfication = passwordWeryfication;
	}

	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej adresu strony, która ma zostać wyświetlona w momencie klikniecia
	 * na "wyloguj" w interfejsie kiosku
	 * 
	 * @return String
	 */
	public static String getAdresWylogowania() {
		String url = LoadProperties.configProperties
				.getProperty("kiosk.stronaWylogowania");
		
		return url;
	}
	
	
	public Map<String, URL> getEmailImages() {		
		URL header = null;
		URL footer = null;
		Map<String,URL> uploadMap = new HashMap<>();
		
		try {
			header = FacesContext.getCurrentInstance().getExternalContext().getResource("/img/header-2.png");
			footer = FacesContext.getCurrentInstance().getExternalContext().getResource("/img/footer.png");
		} catch (MalformedURLException e) {
			e.printStackTrace();
			
			return uploadMap;
		}
		
		uploadMap.put("header.png", header);
		uploadMap.put("footer.png", footer);
		
		return uploadMap;
	}
	
	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej listy symboli absencji dostepnych dla kierownika
	 * 
	 * @return List<Integer>
	 */
	public static List<Integer> getSymNieobecDostDlaKierownika() {
		String symNieobecDostDlaKierownikaStr = LoadProperties.configProperties
				.getProperty("ecp.symNieobecnosciDostDlaKierownika");
		String[] symNieobecnosciTab = null;
		if (symNieobecDostDlaKierownikaStr != null) {
			symNieobecnosciTab = symNieobecDostDlaKierownikaStr.split(",");

			List<Integer> dostepneSymboleNieobecnosciIdList = new ArrayList<Integer>();

			for (String idStr : symNieobecnosciTab) {
				dostepneSymboleNieobecnosciIdList.add(Integer.valueOf(idStr));
			}
			return dostepneSymboleNieobecnosciIdList;
		} else {
			return null;
		}
	}
	
	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej listy symboli obecnosci dostepnych dla kierownika
	 * 
	 * @return List<Integer>
	 */
	public static List<Integer> getSymObecDostDlaKierownika() {
		String symObecDostDlaKierownikaStr = LoadProperties.configProperties
				.getProperty("ecp.symObecnosciDostDlaKierownika");
		String[] symObecnosciTab = null;
		if (symObecDostDlaKierownikaStr != null) {
			symObecnosciTab = symObecDostDlaKierownikaStr.split(",");

			List<Integer> dostepneSymboleObecnosciIdList = new ArrayList<Integer>();

			for (String idStr : symObecnosciTab) {
				dostepneSymboleObecnosciIdList.add(Integer.valueOf(idStr));
			}
			return dostepneSymboleObecnosciIdList;
		} else {
			return null;
		}
	}
	
	
	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej wyswietlania wnioskow pracownikow kierownikowi
	 * @return Boolean
	 */
	public static Boolean isWnioskiKierownika() {
		String isWnioskiKierownika = LoadProperties.configProperties
				.getProperty("kiosk.wnioskiKierownika");
		
		return convertToBoolFalse(isWnioskiKierownika);
	}
	
	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej wysylaniu dodatkowych informacji o pracowniku i dacie miesiaca
	 * 
	 * @return Boolean
	 */
	public static Boolean isDodatkoweInformacjeWWiadomosciach() {
		String isDodatkoweInformacjeWWiadomosciach = LoadProperties.configProperties
				.getProperty("kiosk.dodatkoweInformacjeWWiadomosciach");
				
		return convertToBoolFalse(isDodatkoweInformacjeWWiadomosciach);
	}
	
	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej czy pokazywac szczegoly pracownika
	 * 
	 * @return Boolean
	 */
	public static Boolean isPokazywacSzczegolyPracownika() {
		String isPokazywacSzczegolyPracownika = LoadProperties.configProperties
				.getProperty("kiosk.szczegolyPracownika");
				
		return convertToBoolFalse(isPokazywacSzczegolyPracownika);		
	}
	
	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej wersji kiosku ecp
	 * 
	 * @return Boolean
	 */
	public static Boolean isKioskEcp() {

		String isKioskEcp = LoadProperties.configProperties
				.getProperty("kiosk.ECP");
		
		return convertToBoolFalse(isKioskEcp);
		
	}
	
	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * dotyczacej czy pokazywac urlopy godzinowo
	 * @return Boolean
	 */
	public static Boolean isGodzinowaPrezentacjaUrlopow() {

		String isGodzinowaPrezentacjaUrlopu = LoadProperties.configProperties
				.getProperty("kiosk.czyGodzinowaPrezentacjaUrlopow");
		
		return convertToBoolFalse(isGodzinowaPrezentacjaUrlopu);
		
	}
	
	/**
	 * Metoda odpowiedzialna za pobieranie wartosci z pliku kioskConfig.properties
	 * Czy każdy kierownik ma mieć dostęp do wszystkich wniosków wszystkich podwładnych (domyslnie false)
	 * @return Boolean
	 */
	public static Boolean isWnioskiZaWszystkichPodwladnych() {

		String isWnioskiZaWszystkichPodwladnych = LoadProperties.configProperties
				.getProperty("kiosk.wnioskiZaWszystkichPodwladnych");
		
		return convertToBoolFalse(isWnioskiZaWszystkichPodwladnych);
		
	}
	
	public void setCookieLaw() {
		Map<String, Object> cookieProperties = new HashMap<String, Object>();
		cookieProperties.put("maxAge", 31536000);
		FacesContext.getCurrentInstance().getExternalContext().addResponseCookie("CookieLaw", "1", cookieProperties);				        	
	}
	
	public Boolean getCookieLaw() {
		Boolean result = true;
		try {
			Map<String, Object> requestCookieMap = FacesContext.getCurrentInstance().getExternalContext().getRequestCookieMap();
			Cookie mycookie = (Cookie) requestCookieMap.get("CookieLaw");
			if(mycookie.getValue().equals("1")) {
				result = false;	
			}
		} catch (Exception e) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Wyznacza nazwe firmy jako nazwe pliku bazy (bez rozszerzenia) z adresu JDBC.url
	 * 
	 * @return String
	 */
	public static String getCompanyName() {
		String nazwaFirmy = LoadProperties.loadDbProperties().getProperty("JDBC.url");
		while (nazwaFirmy.indexOf("/") != -1) {
			nazwaFirmy = nazwaFirmy.substring(nazwaFirmy.indexOf("/") + 1, nazwaFirmy.length());
		}
		while (nazwaFirmy.indexOf("\\") != -1) {
			nazwaFirmy = nazwaFirmy.substring(nazwaFirmy.indexOf("\\") + 1, nazwaFirmy.length());
		}
		nazwaFirmy = nazwaFirmy.substring(0, nazwaFirmy.indexOf("."));
		return nazwaFirmy;
	}
	
	public boolean isCzyPracownik() {
		if(getSysUser().getType() == LoginType.PRACOWNIK) {
			return true;
		}
		return false;
	}

}
