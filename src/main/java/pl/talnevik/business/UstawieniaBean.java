/*
 * Backs a settings page for mail, kiosk and time-recording options. init reloads the stored
 * configuration, copies each value from Config into a field, and builds three PrimeFaces pick
 * lists from symbols fetched through configService, plus two option lists. The page reads and
 * edits these fields through the getters and setters. save turns the fields into parameter/value
 * ConfigObject pairs and passes the whole list to configService.saveProperties in one call, then
 * reports the result as a FacesMessage. save reads the pick lists without null checks, so it
 * depends on init having run first; sendTestEmail is independent and sends a single test message.
 */
package pl.talnevik.business;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.inject.Inject;

import org.primefaces.model.DualListModel;

import pl.com.stream.lib.code.SimpleCoder;
import pl.talnevik.db.domain.ConfigObject;
import pl.talnevik.db.domain.SymDniaWzorca;
import pl.talnevik.db.domain.SymEwidCP;
import pl.talnevik.db.enum_utils.TypyWnioskow;

/**
 * View-scoped, so one instance lives for as long as the page's view, and pick-list moves and field
 * edits made over several requests on that page reach save together. Serializable because JSF may
 * store view-scoped beans with the view state.
 */
@ManagedBean
@ViewScoped
public class UstawieniaBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Not a setting. It is created anew on each sendTestEmail call and is not read anywhere else.
	 */
	private MailSender mailSender;
	@Inject
	private IConfigService configService;
	
	/**
	 * Source side of the excluded-symbol pick list: every SymEwidCP from the database minus the
	 * ones already excluded.
	 */
	private List<SymEwidCP> symEwidCPFromDB;
	/**
	 * Target side of the excluded-symbol pick list, resolved in init from the ids in
	 * wykluczoneSymEwid.
	 */
	private List<SymEwidCP> selectedSymEwidCP;
	/**
	 * Wraps the two lists above. save reads only its target, so the page must bind to this model
	 * rather than to the raw lists.
	 */
	private DualListModel<SymEwidCP> symEwidCPPickList;

	/**
	 * Source side for the absence symbols offered to managers. It is loaded separately from
	 * symEwidCPFromDB because that list has already been trimmed.
	 */
	private List<SymEwidCP> symNieobecnosciFromDB;
	private List<SymEwidCP> selectedSymNieobecnosci;
	private DualListModel<SymEwidCP> symNieobecnosciPickList;

	/**
	 * Presence symbols come from the day-pattern table (SymDniaWzorca), not from SymEwidCP like
	 * the other two pick lists.
	 */
	private List<SymDniaWzorca> symObecnosciFromDB;
	private List<SymDniaWzorca> selectedSymObecnosci;
	private DualListModel<SymDniaWzorca> symObecnosciPickList;

	private Boolean czyObslugiwacWnioski;

	private String mailDoKadrowej;
	private String mailAdresSeparator;
	
	private Integer timeToDisabledPermision;
	private Integer minSizePassword;
	
	private Boolean strongPasswordRequired;
	private Boolean czyRejestrowacOperacje;
	
	private Integer interwalRozsylania;
	/**
	 * Ids read from Config in init. save rebuilds this list from the pick-list target, so after a
	 * save it matches what was stored.
	 */
	private List<Integer> wykluczoneSymEwid;
	
	private Boolean czyPlanowanyUrlop;
	private Boolean czyNazwiskoPrzedImieniem;
	
	private Boolean czyWysylacPliki;
	private Long rozmiarPrzesylanegoPliku;
		
	/**
	 * Absence-symbol ids for managers. It is filled and rebuilt the same way as wykluczoneSymEwid,
	 * from symNieobecnosciPickList.
	 */
	private List<Integer> dostepneSymboleNieobecnosci;
	/**
	 * Presence-symbol ids for managers, taken from getIdSymDniaWzorca in save.
	 */
	private List<Integer> dostepneSymboleObecnosci;

	private Boolean czyWniosekKierownika;

	private Boolean czyDodatkoweInformacjeWWiadmosciach;

	private Boolean czyPokazywacSzczegolyPracownika;

	private Boolean czyPokazywacECP;

	private Boolean czyGodzinowaPrezentacjaUrlopow;
	
	private Boolean czyWnioskiZaWszystkichPodwladnych;
	
	private Boolean smtpAuth;
	private String adminAddress;
	private String fromName;
	private String transportProtocol;
	private String smtpHost;
	private Integer smtpPort;
	private String smtpUser;
	private String smtpPassword;
	private Boolean smtpsQuitwait;
	private Boolean isSSL;
	private Boolean startTLS;
	private Boolean checkSSL;
	private Boolean grupowanieEmail;
	/**
	 * Selected request-type ids as strings. save joins them with commas, and the choices come from
	 * wnioskiZAkceptacjaList.
	 */
	private List<String> wnioskiZAkceptacja;
	private List<String> ograniczenieWyswietlaniaPracownik;
	private List<String> ograniczenieWyswietlaniaKierownik;
	/**
	 * Options built in init from TypyWnioskow. Only the types whose getIsAkceptacja is true appear
	 * here.
	 */
	private List<SelectItem> wnioskiZAkceptacjaList;
	/**
	 * Fixed options 1 to 5, shared by both display-restriction selections (employee and manager).
	 */
	private List<SelectItem> ograniczenieWyswietlaniaList;
	private String adresWylogowania;
	
	/**
	 * Only the target of sendTestEmail. save never writes it to the configuration.
	 */
	private String testEmailAdres;
	
	/**
	 * Runs once per view after injection. It fills every field from Config and the database so the
	 * page opens with the current stored values.
	 */
	@Override
	@PostConstruct
	public void init(){
		// The base class's initialisation runs first, before any settings are loaded.
		super.init();
		
		// Called before any Config getter below, so those getters return the values now stored
		// rather than older ones.
		LoadProperties.loadConfigProperties();
				
		smtpAuth = Config.getMailSmtpAuth();
		adminAddress = Config.getMailAdminAddress();
		fromName = Config.getMailFromName();
		transportProtocol = Config.getTransportProtocol();
		smtpHost = Config.getSMTPHost();
		smtpPort = Config.getSMTPPort();
		smtpUser = Config.getSMTPUser();
		
		// save stores the password as "@" followed by its SimpleCoder encoding. The same "@"
		// prefix is given here so that this stored form is turned back into the password text the
		// page shows and edits.
		smtpPassword = SimpleCoder.decodeIfStartsWith("@", Config.getSMTPPass());
		
		smtpsQuitwait = Config.getSMTPQuitWait();
		isSSL = Config.getIsSSL();
		startTLS = Config.getStartTls();
		checkSSL = Config.getCheckSSL();
			
		czyObslugiwacWnioski = Config.isKioskWnioskiActive();
		mailDoKadrowej =  Config.getMailToCadre();
		mailAdresSeparator =  Config.getMailAdresSeparator();
		
		timeToDisabledPermision = Config.getTimeToDisabledPermision();
		minSizePassword = Config.getMinSizePassword();
		
		strongPasswordRequired = Config.isStrongPasswordRequired();
		czyRejestrowacOperacje = Config.isRejestrOperacji();
		
		czyPlanowanyUrlop = Config.isPlanowanyUrlop();
		adresWylogowania = Config.getAdresWylogowania();
		setInterwalRozsylania(Config.getInterwalRozsylania());
		wnioskiZAkceptacja = Config.getWnioskiZAkceptacja();
		wykluczoneSymEwid = Config.getWykluczoneSymAbsencji();
		grupowanieEmail = Config.isSingleEmailForNewFiles(); 

		czyNazwiskoPrzedImieniem = Config.isLastnameBeforeName();
		
		setCzyWysylacPliki(Config.isSendFiles());
		rozmiarPrzesylanegoPliku = Config.getRozmiarWysylanegoPliku();
		dostepneSymboleNieobecnosci = Config.getSymNieobecDostDlaKierownika();
		dostepneSymboleObecnosci = Config.getSymObecDostDlaKierownika();
		
		czyWniosekKierownika = Config.isWnioskiKierownika();
		czyDodatkoweInformacjeWWiadmosciach = Config.isDodatkoweInformacjeWWiadomosciach();
		
		czyPokazywacSzczegolyPracownika = Config.isPokazywacSzczegolyPracownika();
		czyPokazywacECP = Config.isKioskEcp();
		czyGodzinowaPrezentacjaUrlopow = Config.isGodzinowaPrezentacjaUrlopow();
		
		setCzyWnioskiZaWszystkichPodwladnych(Config.isWnioskiZaWszystkichPodwladnych());
		
		setOgraniczenieWyswietlaniaPracownik(Config.getOgraniczenieWyswietlaniaPracownik());
		setOgraniczenieWyswietlaniaKierownik(Config.getOgraniczenieWyswietlaniaKierownik());
		
		// Full list of time-recording symbols. Items already excluded are removed from it below.
		symEwidCPFromDB = configService.getSymEwidCP();
			
		if(wykluczoneSymEwid != null && !wykluczoneSymEwid.equals("")){
			// Turns the stored ids into the matching symbol objects, which then form the target
			// side of the pick list.
			selectedSymEwidCP = configService.getSymEwidCP(wykluczoneSymEwid);
		} else {
			// With no stored ids, the target starts empty and every symbol stays on the source
			// side.
			selectedSymEwidCP = new ArrayList<>();
		}
		
		// removeAll matches items through SymEwidCP.equals, and it keeps a symbol from appearing
		// on both sides. Example: the database returns A, B and C, and B is excluded, so the
		// source becomes A, C and the target becomes B.
		if(symEwidCPFromDB != null && !symEwidCPFromDB.isEmpty() &&  selectedSymEwidCP != null && !selectedSymEwidCP.isEmpty()){
			symEwidCPFromDB.removeAll(selectedSymEwidCP);
		}
		
		// The constructor takes the source first and the target second. save treats the target as
		// the chosen set.
		symEwidCPPickList = new DualListModel<>(symEwidCPFromDB, selectedSymEwidCP);
		
		// A second fetch is needed because symEwidCPFromDB has already lost its excluded items and
		// now backs the first pick list.
		symNieobecnosciFromDB = configService.getSymEwidCP();
		
		// Same pattern as the excluded symbols: the stored ids become the target, and an absent id
		// list gives an empty target.
		if(dostepneSymboleNieobecnosci != null && !dostepneSymboleNieobecnosci.equals("")){
			selectedSymNieobecnosci = configService.getSymEwidCP(dostepneSymboleNieobecnosci);
		} else {
			selectedSymNieobecnosci = new ArrayList<>();
		}
		
		// Removes the symbols already chosen for managers from this source, so each symbol sits on
		// exactly one side.
		if(symNieobecnosciFromDB != null && !symNieobecnosciFromDB.isEmpty() &&  selectedSymNieobecnosci != null && !selectedSymNieobecnosci.isEmpty()){
			symNieobecnosciFromDB.removeAll(selectedSymNieobecnosci);
		}
		
		symNieobecnosciPickList = new DualListModel<>(symNieobecnosciFromDB, selectedSymNieobecnosci);
		
		// Uses the day-pattern lookups in place of getSymEwidCP, so presence symbols are a
		// separate set from the absence symbols.
		symObecnosciFromDB = configService.getSymDniaWzorca();
		
		if(dostepneSymboleObecnosci != null && !dostepneSymboleObecnosci.equals("")){
			selectedSymObecnosci = configService.getSymDniaWzorca(dostepneSymboleObecnosci);
		} else {
			selectedSymObecnosci = new ArrayList<>();
		}
		
		// Same de-duplication, this time with SymDniaWzorca.equals.
		if(symObecnosciFromDB != null && !symObecnosciFromDB.isEmpty() &&  selectedSymObecnosci != null && !selectedSymObecnosci.isEmpty()){
			symObecnosciFromDB.removeAll(selectedSymObecnosci);
		}
		
		symObecnosciPickList = new DualListModel<>(symObecnosciFromDB, selectedSymObecnosci);

		wnioskiZAkceptacjaList = new ArrayList<>();
		// Each request type flagged for acceptance becomes one option, with its type id as the
		// value and its type name as the label.
		for (TypyWnioskow typWniosku : TypyWnioskow.values()) {
			if (typWniosku.getIsAkceptacja()){
				wnioskiZAkceptacjaList.add(new SelectItem(typWniosku.getIdTypu(), typWniosku.getNazwaTypu()));
			}
		}

		// Option values are the integers 1 to 5, while the stored selections are handled as
		// strings.
		ograniczenieWyswietlaniaList = new ArrayList<>();
		ograniczenieWyswietlaniaList.add(new SelectItem(1,"Kartoteka"));
		ograniczenieWyswietlaniaList.add(new SelectItem(2,"Zatrudnienie"));
		ograniczenieWyswietlaniaList.add(new SelectItem(3,"Czas pracy"));
		ograniczenieWyswietlaniaList.add(new SelectItem(4,"Dokumenty"));
		ograniczenieWyswietlaniaList.add(new SelectItem(5,"Wnioski"));

		// Read again from Config here, and a null value is replaced by a default selection.
		ograniczenieWyswietlaniaKierownik = Config.getOgraniczenieWyswietlaniaKierownik();
		// With nothing configured, the selection defaults to the six strings "0" to "5", which
		// covers all five options on first display.
		if (ograniczenieWyswietlaniaKierownik == null) {
			setOgraniczenieWyswietlaniaKierownik(new ArrayList<String>());
			getOgraniczenieWyswietlaniaKierownik().add("0");
			getOgraniczenieWyswietlaniaKierownik().add("1");
			getOgraniczenieWyswietlaniaKierownik().add("2");
			getOgraniczenieWyswietlaniaKierownik().add("3");
			getOgraniczenieWyswietlaniaKierownik().add("4");
			getOgraniczenieWyswietlaniaKierownik().add("5");
		}
		ograniczenieWyswietlaniaPracownik = Config.getOgraniczenieWyswietlaniaPracownik();
		// Same default for the employee-side restriction: a null value from Config becomes "0" to
		// "5".
		if (ograniczenieWyswietlaniaPracownik == null) {
			setOgraniczenieWyswietlaniaPracownik(new ArrayList<String>());
			getOgraniczenieWyswietlaniaPracownik().add("0");
			getOgraniczenieWyswietlaniaPracownik().add("1");
			getOgraniczenieWyswietlaniaPracownik().add("2");
			getOgraniczenieWyswietlaniaPracownik().add("3");
			getOgraniczenieWyswietlaniaPracownik().add("4");
			getOgraniczenieWyswietlaniaPracownik().add("5");
		}
	}

	/**
	 * Collects one ConfigObject per setting into a list and saves it in one call. Most settings
	 * are added only when their field is non-null, so a null field adds no entry for that
	 * parameter.
	 */
	public void save(){
		
		List<ConfigObject> configObjects = new ArrayList<>();
		// This variable is reassigned before each later entry. The first object is added only when
		// smtpAuth is non-null, and later blocks never reuse it.
		ConfigObject configObject = new ConfigObject();
	
		if(smtpAuth != null){
			configObject.setParameter("mail.smtp.auth");
			configObject.setValue(smtpAuth.toString());
			configObjects.add(configObject);
		}
	
		// Unlike most settings, the admin address, sender name and host are added unconditionally,
		// so a null field is passed on as a null value.
		configObject = new ConfigObject();
		configObject.setParameter("mail.admin_address");
		configObject.setValue(adminAddress);
		configObjects.add(configObject);
		
		configObject = new ConfigObject();
		configObject.setParameter("mail.from.name");
		configObject.setValue(fromName);
		configObjects.add(configObject);
		
		configObject = new ConfigObject();
		configObject.setParameter("mail.smtp.host");
		configObject.setValue(smtpHost);
		configObjects.add(configObject);
		
		configObject = new ConfigObject();
		configObject.setParameter("mail.smtp.password");
		
		// Setting the field to "" here means the stored form is always "@" plus an encoding. As a
		// side effect, the page field also becomes "".
		if(smtpPassword == null){
			smtpPassword = "";
		}
		
		// The "@" prefix is what init passes to decodeIfStartsWith, so the stored value can be
		// read back as plain text on the next load.
		configObject.setValue("@" + SimpleCoder.encode(smtpPassword)); //kiedy jest haslo encodowane
		configObjects.add(configObject);

		if(smtpsQuitwait != null){
			configObject = new ConfigObject();
			configObject.setParameter("mail.smtps.quitwait");
			configObject.setValue(smtpsQuitwait.toString());
			configObjects.add(configObject);
		}
		
		if(smtpUser != null){
			configObject = new ConfigObject();
			configObject.setParameter("mail.smtp.user");
			configObject.setValue(smtpUser);
			configObjects.add(configObject);
		}
		
		if(smtpPort != null){
			configObject = new ConfigObject();
			configObject.setParameter("mail.smtp.port");
			// The port is converted through DataServiceConst rather than toString, unlike the
			// other numeric settings.
			configObject.setValue(DataServiceConst.convertIntegerToString(smtpPort));
			configObjects.add(configObject);
		}
		
		if(isSSL != null){
			configObject = new ConfigObject();
			configObject.setParameter("mail.isSSL");
			configObject.setValue(isSSL.toString());
			configObjects.add(configObject);
		}
		
		if(startTLS != null){
			configObject = new ConfigObject();
			configObject.setParameter("mail.smtp.starttls.enable");
			configObject.setValue(startTLS.toString());
			configObjects.add(configObject);
		}
		
		if(checkSSL != null){
			configObject = new ConfigObject();
			configObject.setParameter("mail.check.ssl");
			configObject.setValue(checkSSL.toString());
			configObjects.add(configObject);
		}
		
		if(timeToDisabledPermision != null){
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.czaDoWygasnieciaEkranu");
			configObject.setValue(timeToDisabledPermision.toString());
			configObjects.add(configObject);
		}
		
		if(czyObslugiwacWnioski != null){
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.wnioski.active");
			configObject.setValue(czyObslugiwacWnioski.toString());
			configObjects.add(configObject);
		}
		
		if(mailDoKadrowej != null){
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.kadrowa.mail");
			configObject.setValue(mailDoKadrowej.toString());
			configObjects.add(configObject);
		}
		
		if(mailAdresSeparator != null){
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.adres.mail.separator");
			configObject.setValue(mailAdresSeparator.toString());
			configObjects.add(configObject);
		}
		
		if(minSizePassword != null){
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.dlugoscHasla");
			configObject.setValue(minSizePassword.toString());
			configObjects.add(configObject);
		}
		
		if(strongPasswordRequired != null){
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.silneHasla");
			configObject.setValue(strongPasswordRequired.toString());
			configObjects.add(configObject);
		}
		
		if(czyRejestrowacOperacje != null){
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.rejestr.operacji");
			configObject.setValue(czyRejestrowacOperacje.toString());
			configObjects.add(configObject);
		}
		
		if(czyPlanowanyUrlop != null){
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.wyswietlaj.planowany.urlop");
			configObject.setValue(czyPlanowanyUrlop.toString());
			configObjects.add(configObject);
		}
		
		if(czyNazwiskoPrzedImieniem != null){
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.nazwiskoPrzedImieniem");
			configObject.setValue(czyNazwiskoPrzedImieniem.toString());
			configObjects.add(configObject);
		}
		
		if(getCzyWysylacPliki() != null){
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.czyWysylacPliki");
			configObject.setValue(getCzyWysylacPliki().toString());
			configObjects.add(configObject);
		}
		
		if(getInterwalRozsylania() != null){
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.interwalRozsylania");
			configObject.setValue(getInterwalRozsylania().toString());
			configObjects.add(configObject);
		}

		if(grupowanieEmail != null) {
			configObject = new ConfigObject();
				configObject.setParameter("kiosk.jeden.email.dla.nowych.plikow");
			configObject.setValue(grupowanieEmail.toString());
			configObjects.add(configObject);
		}

		if(rozmiarPrzesylanegoPliku != null){
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.rozmiarWysylanegoPliku");
			configObject.setValue(rozmiarPrzesylanegoPliku.toString());
			configObjects.add(configObject);
		}

		// The isEmpty check protects the substring below: with an empty list, the string would
		// have length 0 and substring(0, -1) would throw.
		if(wnioskiZAkceptacja != null && !wnioskiZAkceptacja.isEmpty()){
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.wnioskiZAkceptacja");
			String wnioskiString = "";
			for (String wniosek : wnioskiZAkceptacja) {
				// Each item is followed by a comma, and the last comma is cut off below. Example:
				// "1" and "3" give "1,3," and then "1,3".
				wnioskiString += wniosek+",";
			}
			wnioskiString = wnioskiString.substring(0, wnioskiString.length()-1);
			configObject.setValue(wnioskiString);
			configObjects.add(configObject);
		}

		// Unlike the request types, an empty or null selection still writes the parameter, with ""
		// as its value.
		if(getOgraniczenieWyswietlaniaPracownik() != null && !getOgraniczenieWyswietlaniaPracownik().isEmpty()){
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.ograniczenie.wyswietlania.pracownik");
			String wnioskiString = "";
			for (String wniosek : getOgraniczenieWyswietlaniaPracownik()) {
				wnioskiString += wniosek+",";
			}
			wnioskiString = wnioskiString.substring(0, wnioskiString.length()-1);
			configObject.setValue(wnioskiString);
			configObjects.add(configObject);
		} else {
			// An explicit empty value, so a selection cleared on the page is still stored as
			// cleared.
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.ograniczenie.wyswietlania.pracownik");
			configObject.setValue("");
			configObjects.add(configObject);
		}

		// Same join-and-trim as the employee restriction. An empty or null selection stores "".
		if(getOgraniczenieWyswietlaniaKierownik() != null && !getOgraniczenieWyswietlaniaKierownik().isEmpty()){
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.ograniczenie.wyswietlania.kierownik");
			String wnioskiString = "";
			for (String wniosek : getOgraniczenieWyswietlaniaKierownik()) {
				wnioskiString += wniosek+",";
			}
			wnioskiString = wnioskiString.substring(0, wnioskiString.length()-1);
			configObject.setValue(wnioskiString);
			configObjects.add(configObject);
		} else {
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.ograniczenie.wyswietlania.kierownik");
			configObject.setValue("");
			configObjects.add(configObject);
		}
		
		// A null symEwidCPPickList would throw here, which is why init must have run before save.
		if(symEwidCPPickList.getTarget() != null && !symEwidCPPickList.getTarget().isEmpty()){
			String wyklSymEwidStr = "";
			wykluczoneSymEwid = new ArrayList<>();
			// The comma is added only between items, so no trimming is needed. Example: target ids
			// 4 and 7 give "4,7". The id list is rebuilt in the same pass so the field matches
			// what is stored.
			for(int i=0; i<symEwidCPPickList.getTarget().size(); i++){
				wyklSymEwidStr +=  symEwidCPPickList.getTarget().get(i).getIdSymEwidCP();
				if(i<symEwidCPPickList.getTarget().size()-1){
					wyklSymEwidStr += ",";
				}
				wykluczoneSymEwid.add(symEwidCPPickList.getTarget().get(i).getIdSymEwidCP());
			}
			
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.wykluczoneSymAbsencji");
			configObject.setValue(wyklSymEwidStr);
			configObjects.add(configObject);
		}else{
			// An empty target is stored as a null value rather than being left out, so removing
			// every exclusion on the page is also saved.
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.wykluczoneSymAbsencji");
			configObject.setValue(null);
			configObjects.add(configObject);
		}

		// Same building as for the excluded symbols, stored under a different parameter name. It
		// also refreshes dostepneSymboleNieobecnosci.
		if(symNieobecnosciPickList.getTarget() != null && !symNieobecnosciPickList.getTarget().isEmpty()){
			String symNieobecStr = "";
			dostepneSymboleNieobecnosci = new ArrayList<>();
			for(int i=0; i<symNieobecnosciPickList.getTarget().size(); i++){
				symNieobecStr +=  symNieobecnosciPickList.getTarget().get(i).getIdSymEwidCP();
				if(i<symNieobecnosciPickList.getTarget().size()-1){
					symNieobecStr += ",";
				}
				dostepneSymboleNieobecnosci.add(symNieobecnosciPickList.getTarget().get(i).getIdSymEwidCP());
			}

			configObject = new ConfigObject();
			configObject.setParameter("ecp.symNieobecnosciDostDlaKierownika");
			configObject.setValue(symNieobecStr);
			configObjects.add(configObject);
		}else{
			// As with the excluded symbols, an empty target stores null.
			configObject = new ConfigObject();
			configObject.setParameter("ecp.symNieobecnosciDostDlaKierownika");
			configObject.setValue(null);
			configObjects.add(configObject);
		}

		// Same scheme for presence symbols, but with day-pattern ids.
		if(symObecnosciPickList.getTarget() != null && !symObecnosciPickList.getTarget().isEmpty()){
			String symObecStr = "";
			// Rebuilt from the target in the same loop, so this field matches the string being
			// stored.
			dostepneSymboleObecnosci = new ArrayList<>();
			for(int i=0; i<symObecnosciPickList.getTarget().size(); i++){
				symObecStr +=  symObecnosciPickList.getTarget().get(i).getIdSymDniaWzorca();
				if(i<symObecnosciPickList.getTarget().size()-1){
					symObecStr += ",";
				}
				dostepneSymboleObecnosci.add(symObecnosciPickList.getTarget().get(i).getIdSymDniaWzorca());
			}

			configObject = new ConfigObject();
			configObject.setParameter("ecp.symObecnosciDostDlaKierownika");
			configObject.setValue(symObecStr);
			configObjects.add(configObject);
		}else{
			// An empty target stores null, the same as the two SymEwidCP pick lists.
			configObject = new ConfigObject();
			configObject.setParameter("ecp.symObecnosciDostDlaKierownika");
			configObject.setValue(null);
			configObjects.add(configObject);
		}
		
		// The logout address is skipped only when it is null. An empty string is still written.
		if (adresWylogowania != null) {
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.stronaWylogowania");
			configObject.setValue(adresWylogowania);
			configObjects.add(configObject);
		}

		if (czyWniosekKierownika != null) {
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.wnioskiKierownika");
			configObject.setValue(czyWniosekKierownika.toString());
			configObjects.add(configObject);
		}

		if (czyDodatkoweInformacjeWWiadmosciach != null) {
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.dodatkoweInformacjeWWiadomosciach");
			configObject.setValue(czyDodatkoweInformacjeWWiadmosciach.toString());
			configObjects.add(configObject);
		}

		if (czyPokazywacSzczegolyPracownika != null) {
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.szczegolyPracownika");
			configObject.setValue(czyPokazywacSzczegolyPracownika.toString());
			configObjects.add(configObject);
		}

		if (czyPokazywacECP != null) {
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.ECP");
			configObject.setValue(czyPokazywacECP.toString());
			configObjects.add(configObject);
		}

		if (czyGodzinowaPrezentacjaUrlopow != null) {
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.czyGodzinowaPrezentacjaUrlopow");
			configObject.setValue(czyGodzinowaPrezentacjaUrlopow.toString());
			configObjects.add(configObject);
		}

		if (getCzyWnioskiZaWszystkichPodwladnych() != null) {
			configObject = new ConfigObject();
			configObject.setParameter("kiosk.wnioskiZaWszystkichPodwladnych");
			configObject.setValue(getCzyWnioskiZaWszystkichPodwladnych().toString());
			configObjects.add(configObject);
		}

		// The info message is added only after saveProperties returns. Any exception skips it and
		// adds the error message instead. Field values stay as edited either way, so the user can
		// retry.
		try {
			configService.saveProperties(configObjects);
			// A null client id makes this a global message, not one tied to a component, so it
			// shows wherever the page displays global messages.
			FacesContext.getCurrentInstance().addMessage(null, 
					new FacesMessage(FacesMessage.SEVERITY_INFO, "Operacja zakończona sukcesem", 
							"Dane zostały zapisane"));
		} catch (Exception e) {
			e.printStackTrace();
			FacesContext.getCurrentInstance().addMessage(null, 
					new FacesMessage(FacesMessage.SEVERITY_ERROR, "Operacja zakończona błędem",
							"Wystąpił błąd podczas zapisywania"));
		}
	}
	
	public Boolean getSmtpAuth() {
		return smtpAuth;
	}

	public void setSmtpAuth(Boolean smtpAuth) {
		this.smtpAuth = smtpAuth;
	}

	public String getAdminAddress() {
		return adminAddress;
	}

	public void setAdminAddress(String adminAddress) {
		this.adminAddress = adminAddress;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public String getTransportProtocol() {
		return transportProtocol;
	}

	public void setTransportProtocol(String transportProtocol) {
		this.transportProtocol = transportProtocol;
	}

	public String getSmtpHost() {
		return smtpHost;
	}

	public void setSmtpHost(String smtpHost) {
		this.smtpHost = smtpHost;
	}

	public Integer getSmtpPort() {
		return smtpPort;
	}

	public void setSmtpPort(Integer smtpPort) {
		this.smtpPort = smtpPort;
	}

	public String getSmtpUser() {
		return smtpUser;
	}

	public void setSmtpUser(String smtpUser) {
		this.smtpUser = smtpUser;
	}

	/**
	 * Returns the decoded text set in init. The encoded "@" form exists only in what save writes.
	 */
	public String getSmtpPassword() {
		return smtpPassword;
	}

	public void setSmtpPassword(String smtpPassword) {
		this.smtpPassword = smtpPassword;
	}

	public Boolean getSmtpsQuitwait() {
		return smtpsQuitwait;
	}

	public void setSmtpsQuitwait(Boolean smtpsQuitwait) {
		this.smtpsQuitwait = smtpsQuitwait;
	}

	public Boolean getIsSSL() {
		return isSSL;
	}

	public void setIsSSL(Boolean isSSL) {
		this.isSSL = isSSL;
	}

	public Boolean getStartTLS() {
		return startTLS;
	}

	public void setStartTLS(Boolean startTLS) {
		this.startTLS = startTLS;
	}

	public Boolean getCheckSSL() {
		return checkSSL;
	}

	public void setCheckSSL(Boolean checkSSL) {
		this.checkSSL = checkSSL;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public Boolean getCzyObslugiwacWnioski() {
		return czyObslugiwacWnioski;
	}

	public void setCzyObslugiwacWnioski(Boolean czyObslugiwacWnioski) {
		this.czyObslugiwacWnioski = czyObslugiwacWnioski;
	}

	public String getMailDoKadrowej() {
		return mailDoKadrowej;
	}

	public void setMailDoKadrowej(String mailDoKadrowej) {
		this.mailDoKadrowej = mailDoKadrowej;
	}

	public String getMailAdresSeparator() {
		return mailAdresSeparator;
	}

	public void setMailAdresSeparator(String mailAdresSeparator) {
		this.mailAdresSeparator = mailAdresSeparator;
	}
	
	public Integer getTimeToDisabledPermision() {
		return timeToDisabledPermision;
	}

	public void setTimeToDisabledPermision(Integer timeToDisabledPermision) {
		this.timeToDisabledPermision = timeToDisabledPermision;
	}

	public Integer getMinSizePassword() {
		return minSizePassword;
	}

	public void setMinSizePassword(Integer minSizePassword) {
		this.minSizePassword = minSizePassword;
	}

	public Boolean getStrongPasswordRequired() {
		return strongPasswordRequired;
	}

	public void setStrongPasswordRequired(Boolean strongPasswordRequired) {
		this.strongPasswordRequired = strongPasswordRequired;
	}

	public Integer getInterwalRozsylania() {
		return interwalRozsylania;
	}

	public void setInterwalRozsylania(Integer interwalRozsylania) {
		this.interwalRozsylania = interwalRozsylania;
	}

	public Boolean getCzyRejestrowacOperacje() {
		return czyRejestrowacOperacje;
	}

	public void setCzyRejestrowacOperacje(Boolean czyRejestrowacOperacje) {
		this.czyRejestrowacOperacje = czyRejestrowacOperacje;
	}

	public List<String> getWnioskiZAkceptacja() {
		return wnioskiZAkceptacja;
	}

	public void setWnioskiZAkceptacja(List<String> wnioskiZAkceptacja) {
		this.wnioskiZAkceptacja = wnioskiZAkceptacja;
	}

	public List<SelectItem> getWnioskiZAkceptacjaList() {
		return wnioskiZAkceptacjaList;
	}

	public void setWnioskiZAkceptacjaList(List<SelectItem> wnioskiZAkceptacjaList) {
		this.wnioskiZAkceptacjaList = wnioskiZAkceptacjaList;
	}


	public String getAdresWylogowania() {
		return adresWylogowania;
	}

	public void setAdresWylogowania(String adresWylogowania) {
		this.adresWylogowania = adresWylogowania;
	}

	public List<Integer> getWykluczoneSymEwid() {
		return wykluczoneSymEwid;
	}

	public void setWykluczoneSymEwid(List<Integer> wykluczoneSymEwid) {
		this.wykluczoneSymEwid = wykluczoneSymEwid;
	}

	public List<SymEwidCP> getSymEwidCPFromDB() {
		return symEwidCPFromDB;
	}

	public void setSymEwidCPFromDB(List<SymEwidCP> symEwidCPFromDB) {
		this.symEwidCPFromDB = symEwidCPFromDB;
	}

	public List<SymEwidCP> getSelectedSymEwidCP() {
		return selectedSymEwidCP;
	}

	public void setSelectedSymEwidCP(List<SymEwidCP> selectedSymEwidCP) {
		this.selectedSymEwidCP = selectedSymEwidCP;
	}

	public DualListModel<SymEwidCP> getSymEwidCPPickList() {
		return symEwidCPPickList;
	}

	public void setSymEwidCPPickList(DualListModel<SymEwidCP> symEwidCPPickList) {
		this.symEwidCPPickList = symEwidCPPickList;
	}

	public Boolean getCzyPlanowanyUrlop() {
		return czyPlanowanyUrlop;
	}

	public void setCzyPlanowanyUrlop(Boolean czyPlanowanyUrlop) {
		this.czyPlanowanyUrlop = czyPlanowanyUrlop;
	}

	public Boolean getGrupowanieEmail() {
		return grupowanieEmail;
	}

	public void setGrupowanieEmail(Boolean grupowanieEmail) {
		this.grupowanieEmail = grupowanieEmail;
	}

	public List<SelectItem> getOgraniczenieWyswietlaniaList() {
		return ograniczenieWyswietlaniaList;
	}

	public void setOgraniczenieWyswietlaniaList(List<SelectItem> ograniczenieWyswietlaniaList) {
		this.ograniczenieWyswietlaniaList = ograniczenieWyswietlaniaList;
	}

	public List<String> getOgraniczenieWyswietlaniaPracownik() {
		return ograniczenieWyswietlaniaPracownik;
	}

	public void setOgraniczenieWyswietlaniaPracownik(List<String> ograniczenieWyswietlaniaPracownik) {
		this.ograniczenieWyswietlaniaPracownik = ograniczenieWyswietlaniaPracownik;
	}

	public List<String> getOgraniczenieWyswietlaniaKierownik() {
		return ograniczenieWyswietlaniaKierownik;
	}

	public void setOgraniczenieWyswietlaniaKierownik(List<String> ograniczenieWyswietlaniaKierownik) {
		this.ograniczenieWyswietlaniaKierownik = ograniczenieWyswietlaniaKierownik;
	}

	public Boolean getCzyNazwiskoPrzedImieniem() {
		return czyNazwiskoPrzedImieniem;
	}

	public void setCzyNazwiskoPrzedImieniem(Boolean czyNazwiskoPrzedImieniem) {
		this.czyNazwiskoPrzedImieniem = czyNazwiskoPrzedImieniem;
	}

	public Long getRozmiarPrzesylanegoPliku() {
		return rozmiarPrzesylanegoPliku;
	}

	public void setRozmiarPrzesylanegoPliku(Long rozmiarPrzesylanegoPliku) {
		this.rozmiarPrzesylanegoPliku = rozmiarPrzesylanegoPliku;
	}

	public Boolean getCzyWysylacPliki() {
		return czyWysylacPliki;
	}

	public void setCzyWysylacPliki(Boolean czyWysylacPliki) {
		this.czyWysylacPliki = czyWysylacPliki;
	}
	
	public List<SymEwidCP> getSymNieobecnosciFromDB() {
		return symNieobecnosciFromDB;
	}

	public void setSymNieobecnosciFromDB(List<SymEwidCP> symNieobecnosciFromDB) {
		this.symNieobecnosciFromDB = symNieobecnosciFromDB;
	}

	public List<SymEwidCP> getSelectedSymNieobecnosci() {
		return selectedSymNieobecnosci;
	}

	public void setSelectedSymNieobecnosci(List<SymEwidCP> selectedSymNieobecnosci) {
		this.selectedSymNieobecnosci = selectedSymNieobecnosci;
	}

	public DualListModel<SymEwidCP> getSymNieobecnosciPickList() {
		return symNieobecnosciPickList;
	}

	public void setSymNieobecnosciPickList(DualListModel<SymEwidCP> symNieobecnosciPickList) {
		this.symNieobecnosciPickList = symNieobecnosciPickList;
	}

	public List<Integer> getDostepneSymboleObecnosci() {
		return dostepneSymboleObecnosci;
	}

	public void setDostepneSymboleObecnosci(List<Integer> dostepneSymboleObecnosci) {
		this.dostepneSymboleObecnosci = dostepneSymboleObecnosci;
	}

	public List<SymDniaWzorca> getSymObecnosciFromDB() {
		return symObecnosciFromDB;
	}

	public void setSymObecnosciFromDB(List<SymDniaWzorca> symObecnosciFromDB) {
		this.symObecnosciFromDB = symObecnosciFromDB;
	}

	public List<SymDniaWzorca> getSelectedSymObecnosci() {
		return selectedSymObecnosci;
	}

	public void setSelectedSymObecnosci(List<SymDniaWzorca> selectedSymObecnosci) {
		this.selectedSymObecnosci = selectedSymObecnosci;
	}

	public DualListModel<SymDniaWzorca> getSymObecnosciPickList() {
		return symObecnosciPickList;
	}

	public void setSymObecnosciPickList(DualListModel<SymDniaWzorca> symObecnosciPickList) {
		this.symObecnosciPickList = symObecnosciPickList;
	}

	/**
	 * Builds a fresh MailSender and passes it only the address typed on the page. None of the SMTP
	 * fields of this bean are handed to it, and nothing is saved first.
	 */
	public void  sendTestEmail(){
		mailSender = new MailSender();
		
		try {
			mailSender.sendTestMail(testEmailAdres);
			// The success message includes the target address as its detail. The failure message
			// has no detail, and the exception goes only to the stack trace.
			FacesContext.getCurrentInstance().addMessage(null, 
					new FacesMessage(FacesMessage.SEVERITY_INFO, "Wiadomość została wysłana", 
							"Adres wiadomości " + testEmailAdres));
		} catch (Exception e) {
			e.printStackTrace();
			FacesContext.getCurrentInstance().addMessage(null, 
					new FacesMessage(FacesMessage.SEVERITY_ERROR, "Błąd wysyłania wiadomości", 
							null));
		}
	}
	
	public String getTestEmailAdres() {
		return testEmailAdres;
	}

	public void setTestEmailAdres(String testEmailAdres) {
		this.testEmailAdres = testEmailAdres;
	}

	public Boolean getCzyWniosekKierownika() {
		return czyWniosekKierownika;
	}

	public void setCzyWniosekKierownika(Boolean czyWniosekKierownika) {
		this.czyWniosekKierownika = czyWniosekKierownika;
	}

	public Boolean getCzyDodatkoweInformacjeWWiadmosciach() {
		return czyDodatkoweInformacjeWWiadmosciach;
	}

	public void setCzyDodatkoweInformacjeWWiadmosciach(Boolean czyDodatkoweInformacjeWWiadmosciach) {
		this.czyDodatkoweInformacjeWWiadmosciach = czyDodatkoweInformacjeWWiadmosciach;
	}

	public Boolean getCzyPokazywacSzczegolyPracownika() {
		return czyPokazywacSzczegolyPracownika;
	}

	public void setCzyPokazywacSzczegolyPracownika(Boolean czyPokazywacSzczegolyPracownika) {
		this.czyPokazywacSzczegolyPracownika = czyPokazywacSzczegolyPracownika;
	}

	public Boolean getCzyPokazywacECP() {
		return czyPokazywacECP;
	}

	public void setCzyPokazywacECP(Boolean czyPokazywacECP) {
		this.czyPokazywacECP = czyPokazywacECP;
	}

	public Boolean getCzyGodzinowaPrezentacjaUrlopow() {
		return czyGodzinowaPrezentacjaUrlopow;
	}

	public void setCzyGodzinowaPrezentacjaUrlopow(Boolean czyGodzinowaPrezentacjaUrlopow) {
		this.czyGodzinowaPrezentacjaUrlopow = czyGodzinowaPrezentacjaUrlopow;
	}

	public Boolean getCzyWnioskiZaWszystkichPodwladnych() {
		return czyWnioskiZaWszystkichPodwladnych;
	}

	public void setCzyWnioskiZaWszystkichPodwladnych(Boolean czyWnioskiZaWszystkichPodwladnych) {
		this.czyWnioskiZaWszystkichPodwladnych = czyWnioskiZaWszystkichPodwladnych;
	}
}
