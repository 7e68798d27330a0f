/*
 * Backs a JSF screen for creating and maintaining employee login accounts for one company. On view
 * creation it resolves the company id, loads employees and splits them into those with a login and
 * those without. It can create accounts with random passwords, regenerate passwords, or delete
 * accounts, and it delivers new passwords either by e-mail or as a printable PDF, depending on
 * metodaInformacji. All actions share the bean's employee lists, idFirma and the active-account
 * counter, so they depend on init having run first, which @PostConstruct ensures.
 */
package pl.talnevik.view;

import com.google.inject.Inject;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;

import net.sf.jasperreports.engine.JRException;

import org.mybatis.guice.transactional.Isolation;
import org.mybatis.guice.transactional.Transactional;
import org.primefaces.context.RequestContext;

import pl.talnevik.business.BaseBean;
import pl.talnevik.business.Config;
import pl.talnevik.business.IConfigService;
import pl.talnevik.business.IPracownikSerwis;
import pl.talnevik.business.ISystemService;
import pl.talnevik.business.JSF;
import pl.talnevik.business.LoadProperties;
import pl.talnevik.business.MailSender;
import pl.talnevik.business.PDFCreator;
import pl.talnevik.db.domain.ConfigObject;
import pl.talnevik.db.domain.DaneLogowania;
import pl.talnevik.db.domain.Firma;
import pl.talnevik.db.domain.Pracownik;

/**
 * Bean zarządzający generowaniem kont dla pracowników
 */
@ManagedBean
@ViewScoped
public class GeneratorKontBean extends BaseBean implements Serializable {

    @ManagedProperty(value = "#{config}")
    private Config config;
    @Inject
    IPracownikSerwis pracownikSerwis;
    @Inject
    ISystemService systemSerwis;
    @Inject
    private IConfigService configService;
    private boolean showAktywneKontaPanel = false;
    /**
     * Together with showWithAngaz, decides which employees filtrujPracownikow keeps; this flag is
     * also passed to getPracownicy when the list is loaded.
     */
    private boolean showWithoutAngaz = false;
    private boolean showWithAngaz = true;
    /**
     * Shared random source for generate(); each password character is drawn from it.
     */
    public Random rgen = new SecureRandom();
    private Firma firma;
    /** Zmienna przechowująca całą listę pracowników */
    private List<Pracownik> pracownicy;
    /** Zmienna przechowująca listę pracowników z danymi logowania */
    private List<Pracownik> aktywniPracownicy;
    private List<Pracownik> nieaktywniPracownicy;
    /** Listy używane do filtrowania danych w tabelach */
    private List<Pracownik> filteredPracownikAktywny;
    private List<Pracownik> filteredPracownikNieaktywny;
    private DaneLogowania danePracownika;
    /**
     * Resolved once in init from the company name; every login lookup, insert, password change and
     * removal is scoped by this id.
     */
    private Integer idFirma;
    private Boolean status;
    private String urlAdres;
    /** Zmienna określająca sposób wysyłki hasła do pracowników (informacja przez maila, lub w formie PDF) */
    private boolean metodaInformacji = true;
    private MailSender mailSender;
    private PDFCreator creatorPDF;
    /**
     * Drives the licence check in dodawaniePracownikowAktywne: it starts as the size of
     * aktywniPracownicy and goes up by one for each account dodajPracownika creates, so the quota
     * is tracked while generatePassword is still looping.
     */
    private Integer liczbaAktywnychPracownikow;
    private Integer  pozostaloLicencji;
    private Integer versionNo;
    /**
     * Set from the view before removeUserAccount runs; that method reads its id and its login
     * data, so both must be present.
     */
    private Pracownik pracownikUsuwany;
    /**
     * Value of the "select all" control; zaznaczWszyskich copies it onto each eligible employee.
     */
    private Boolean zaznaczPracownikow = false;
    private boolean czyPracownik; 

    /** Lista używana do generowania PDF z hasłami po ich wygenerowaniu */
    private List<Pracownik> listaPracDoGeneracjiPDF;
    /** Lista używana do generowania PDF z hasłami po ich zmianie */
    private List<Pracownik> listaDlaPDF;

    @Override
    @PostConstruct
    public void init() {
        super.init();
        config.init();
        String nazwaFirmy = getCompanyName();
        firma = config.getFirma();
        idFirma = systemSerwis.getFirmy(nazwaFirmy);
        versionNo = pracownikSerwis.getNrWersji();
        urlAdres = Config.getUrlForPassSend();
        pobierzPracownikow();
        mailSender = new MailSender();
        creatorPDF = new PDFCreator();
    }

    public void pobierzPracownikow() {
        pracownicy = new ArrayList<Pracownik>();
        aktywniPracownicy = new ArrayList<Pracownik>();
        nieaktywniPracownicy = new ArrayList<Pracownik>();
        setFilteredPracownikAktywny(new ArrayList<Pracownik>());
        pracownicy = pracownikSerwis.getPracownicy(versionNo, showWithoutAngaz);
        filtrujPracownikow();
        // The filtered lists are the same list objects as the two source lists, not copies, so
        // removing from aktywniPracownicy or nieaktywniPracownicy also changes what the tables
        // show until the table sets its own filtered list.
        filteredPracownikAktywny = aktywniPracownicy;
        filteredPracownikNieaktywny = nieaktywniPracownicy;
        liczbaAktywnychPracownikow = aktywniPracownicy.size();
    }

    /**
     * Rozbijanie listy pracowników na dwie listy: tych którzy mają konta i tych którzy nie mają
     */
    public void filtrujPracownikow() {
        // The loop below reads getDaneLogowania() from each employee, so it relies on this bulk
        // call to attach the login data to the objects in the list; its return value is not used.
        pobierzDaneLogowania(pracownicy);
        
        for (Pracownik pracownik : pracownicy) {
            boolean czyMaDaneLogowania = (pracownik.getDaneLogowania() != null);
            // While showWithoutAngaz is off, this stays 1 (non-null), so the filter conditions
            // below reduce to showWithAngaz alone.
            Integer czyZalogowac = 1;
            if (showWithoutAngaz) czyZalogowac = pracownik.getCzyZalogowac(); 
            
            if (!czyMaDaneLogowania) {
                // The employee is kept either because they have an engagement and those are shown,
                // or because they have none and those are shown. Example: showWithAngaz=true,
                // showWithoutAngaz=true, czyZalogowac=null gives false||true, so the employee is
                // kept and flagged below.
                if (((czyZalogowac != null) && (showWithAngaz))||(showWithoutAngaz && czyZalogowac == null) ) {
                    boolean umowaZakonczona = sprawdzUmowe(pracownik);
                    if (umowaZakonczona) {
                        // The remarks are appended to any existing text rather than replacing it,
                        // so an employee can carry both the contract note and the engagement note.
                        String uwagiUm = " Brak aktualnej umowy;";
                        if (pracownik.getUwagi() != null) {
                            uwagiUm = pracownik.getUwagi()+uwagiUm;
                            pracownik.setUwagi(uwagiUm);
                        }else {
                            pracownik.setUwagi(uwagiUm);
                        }
                    }
                    if (czyZalogowac == null) {
                        String uwagiAng = " Brak aktualnego angażu;";
                        if (pracownik.getUwagi() != null) {
                            uwagiAng = pracownik.getUwagi()+uwagiAng;
                            pracownik.setUwagi(uwagiAng);
                        }else {
                            pracownik.setUwagi(uwagiAng);
                        }
                    }
                    // Only employees without a login land here; these are the candidates for
                    // account generation.
                    nieaktywniPracownicy.add(pracownik);
                }
            } else {
                // Same visibility rule as above, applied to employees who already have a login.
                if (((czyZalogowac != null) && (showWithAngaz))||(showWithoutAngaz && czyZalogowac == null) ) {
                    aktywniPracownicy.add(pracownik);
                }
            }
        }        
    }
    
    private boolean sprawdzUmowe(Pracownik pracownik) {
        // Returns true only when an end date exists and is already in the past; with no end date
        // the contract counts as current.
        Date dataKoncowaAktualnejUmowy = pracownik.getDataUmowy();
        if (dataKoncowaAktualnejUmowy != null) {
            return new Date().getTime() > dataKoncowaAktualnejUmowy.getTime();
        }
        return false;
    }

    /**
     * Fetches login data for one employee, attaches it when found, and reports whether an account
     * exists. generatePassword uses this to re-check right before creating an account.
     */
    private boolean pobierzDaneLogowania(Pracownik pracownik) {
        DaneLogowania danePracownika = systemSerwis.getDaneLogowania(pracownik.getIdPracownik(), idFirma);
        if (danePracownika != null) {
            pracownik.setDaneLogowania(danePracownika);
        }
        return danePracownika != null;
    }

    private void pobierzDaneLogowania(List<Pracownik> pracownicy) {
        systemSerwis.getDaneLogowania(pracownicy, idFirma);
    }

    /**
     * Metoda weryfikująca poprawność wprowadzonego adresu URL
     * (powinno być wpisane http:// lub https://)
     * @return Czy URL jest poprawny
     */
    public boolean sprawdzURL() {
        if (urlAdres == null || (urlAdres.indexOf("https://") == -1 && urlAdres.indexOf("http://") == -1)) {
            FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR,"Niepoprawny adres URL", "Niepoprawny adres URL"));
            return false;
        } else return true;
    }

    /**
     * Metoda akcji dla przycisku do drukowania nowo wygenerowanych haseł
     */
    public void printNewPass() {
        printDocumentsPDF(listaPracDoGeneracjiPDF);
    }

    /**
     * Metoda odpowiedzialna za generowanie haseł dla zaznaczonych pracowników.
     */
    public void generatePassword() {
        // A bad URL aborts the whole run before any account is touched.
        if (!sprawdzURL()) return;

        if (urlAdres != null) {
            String urlConf = Config.getUrlForPassSend();
            // The entered URL is persisted when no URL is configured yet or when it differs from
            // the configured one.
            if (urlConf == null || !urlAdres.equals(urlConf)) {
                saveUrlAdres();
            }
        }
        String password;
        // Recreated on every run, so a PDF printed afterwards only holds the accounts created in
        // this run.
        listaPracDoGeneracjiPDF = new ArrayList<Pracownik>();
        for (Pracownik pracownik : pracownicy) {
            // The licence check runs for every employee, selected or not, before the selection
            // flag is checked. Once the quota is used up, the loop stops with an error.
            if (dodawaniePracownikowAktywne()) { //warunek sprawdzający liczbę licencji
                if (pracownik.isGenerujHaslo()) {
                    // Re-queries the database, so an account created elsewhere since the list was
                    // loaded is reported instead of duplicated.
                    boolean czyMaDaneLogowania = pobierzDaneLogowania(pracownik);
                    if (czyMaDaneLogowania) { //jeśli pracownik ma już konto, zgłoś błąd
                        FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR,
                                pracownik.getImie() + " " + pracownik.getNazwisko() + " posiada juz konto",
                                pracownik.getImie() + " " + pracownik.getNazwisko() + " posiada juz konto"));
                        continue;
                    }

                    if (metodaInformacji) { //sposób wysyłki informacji do pracownika przez maila
                        String emailAdres = pracownik.getEmailAdres();
                        if (emailAdres != null && !emailAdres.isEmpty()) {
                            // The password is generated and mailed before the account is stored.
                            // If sending throws, dodajPracownika is skipped, so no account is
                            // created for that employee.
                            password = generate();
                            pracownik.setHaslo(password);
                            try {

                                mailSender.sendMailToEmployee(emailAdres, pracownik.getImie(),
                                        pracownik.getNazwisko(), pracownik.getLogin(), password,
                                        urlAdres, false, config.getEmailImages(), Config.isDodatkoweInformacjeWWiadomosciach(), pracownik.getNrAkt(), pracownik.getJednostkaKadrowa());
                                // Stores the account only after the mail went out, with the same
                                // plain password that was mailed; it is hashed inside
                                // dodajPracownika.
                                dodajPracownika(pracownik, password);

                            } catch (Exception e) {
                                FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR,
                                        "Wystąpił błąd przy wysyłce wiadomości e-mail do"+pracownik.getImie()+" "+pracownik.getNazwisko(), ""));
                                e.printStackTrace();
                            }
                        } else {
                            FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR,
                                    pracownik.getImie() + " " + pracownik.getNazwisko() + " nie posiada maila",
                                    pracownik.getImie() + " " + pracownik.getNazwisko() + " nie posiada maila"));
                        }
                    } else { //wysyłka informacji w formie PDF
                        // In PDF mode there is no e-mail check, so every selected employee gets an
                        // account and a row in the printout.
                        password = generate();
                        pracownik.setHaslo(password);
                        try {
                            //zapisz pracownika w bazie z wygenerowanym hasłem
                            dodajPracownika(pracownik, password);
                            //dodaj pracownika do listy pracowników do wydrukowania
                            listaPracDoGeneracjiPDF.add(pracownik);
                        } catch (Exception e) {
                            FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR,
                                    "Wystąpił błąd podczas dodawania "+pracownik.getImie()+" "+pracownik.getNazwisko(), " do bazy!"));
                            e.printStackTrace();
                        }
                    }
                }
            } else {  //warunek sprawdzający liczbę licencji
                FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR,
                        "Wykorzystano pulę dostępnych kont dla Kiosku pracownika", "Wykorzystano pulę dostępnych kont dla Kiosku pracownika"));
                // Returning here also skips the client print trigger at the end, even if some
                // accounts were already created in PDF mode.
                return;
            }
        }
        // In PDF mode, runs a client-side script that clicks the widget named "printer" once the
        // loop finishes.
        if (!metodaInformacji) RequestContext.getCurrentInstance().execute("printer.click()");
    }

    /**
     * Metoda odpowiedzialna za generowanie PDF z informacjami o kontach pracowników
     * @param listaPracownkow lista pracowników dla których należy wygenerować PDF
     */
    public void printDocumentsPDF(List<Pracownik> listaPracownkow){
        try {
            // An empty list produces no PDF and leaves the response to JSF's normal rendering.
            if (listaPracownkow.size() > 0) {
                creatorPDF.createPDF(listaPracownkow, urlAdres, Config.isDodatkoweInformacjeWWiadomosciach());
                // Marks the JSF response as complete after createPDF, so JSF does not render a
                // page over the response.
                JSF.getCurrentContext().responseComplete();
                // Clearing the list after printing means a second click prints nothing until new
                // passwords are generated or changed.
                listaPracownkow.clear();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (JRException e) {
            e.printStackTrace();
        }
    }

    /**
     * Metoda akcji dla przycisku drukowania nowych haseł pracowników po zmianie hasła
     */
    public void printChangedPass() {
        printDocumentsPDF(listaDlaPDF);
    }

    public void changePassword(Pracownik pracownik) throws Exception {
    	
        // Unlike generatePassword, this saves the URL only when both the configured and the
        // entered URL are non-null and they differ.
        String urlConf = Config.getUrlForPassSend();
        if (urlConf != null && urlAdres != null) {
            if(!urlAdres.equals(urlConf)){
                saveUrlAdres();
            }
        }
        if (listaDlaPDF == null) listaDlaPDF = new ArrayList<Pracownik>(); // printing empties it
        // A fresh random password per call; only its MD5 hash is stored, and the plain text goes
        // into the mail or the PDF.
        String newPassword = generate();
        try {
            // The stored hash is replaced before delivery is attempted, so if the mail fails
            // afterwards, the new password is already in effect.
            systemSerwis.changePassword(pracownik.getIdPracownik(), md5(newPassword), idFirma);

            if (metodaInformacji) {
                try {
                    mailSender.sendMailToEmployee(pracownik.getEmailAdres(), pracownik.getImie(), pracownik.getNazwisko(),
                            pracownik.getDaneLogowania().getLogin(), newPassword, urlAdres, false, config.getEmailImages(), Config.isDodatkoweInformacjeWWiadomosciach(), pracownik.getNrAkt(), pracownik.getJednostkaKadrowa());
                } catch (Exception e) {
                    FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR,
                            "Wystąpił błąd przy wysyłce wiadomości e-mail", ""));
                    e.printStackTrace();
                    // Rethrowing sends control to the outer catch, which adds a second error
                    // message and wraps the exception again. changeAllPassword counts such an
                    // employee as unsuccessful.
                    throw new Exception(e);
                }
            } else {
                // The PDF reads the login from the employee object, so it is copied from the
                // attached login data; getDaneLogowania() must therefore be non-null here.
                pracownik.setLogin(pracownik.getDaneLogowania().getLogin());
                pracownik.setHaslo(newPassword);
                listaDlaPDF.add(pracownik);
                // Clicks the client widget named "printNewPassBtn", whose action is expected to
                // reach printChangedPass and print listaDlaPDF.
                RequestContext.getCurrentInstance().execute("printNewPassBtn.click()");
            }
            FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_INFO,
                    pracownik.getImie() + " " + pracownik.getNazwisko() + " - "+"Hasło zostało zmienione",
                    pracownik.getImie() + " " + pracownik.getNazwisko() + " - "+"Hasło zostało zmienione"));
        } catch (Exception e) {
            FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR,
                    "Wystąpił błąd podczas zmiany hasła", ""));
            e.printStackTrace();
            throw new Exception(e);
        }
    }

     @Transactional(isolation = Isolation.READ_UNCOMMITTED, force = true)
    public void removeUserAccount(){
         // Collects every login id tied to this employee in the company stored on their login
         // data. For each id, it deletes first from the company link table and then from the login
         // table.
         List<Integer> fieldsToDelete = systemSerwis.getIdListToRemove(pracownikUsuwany.getIdPracownik(),pracownikUsuwany.getDaneLogowania().getIdFirma());
         for (Integer f : fieldsToDelete) {
            systemSerwis.removeUserFromLogowanieZewFirma(f);
            systemSerwis.removeUserFromLogowanieZew(f);
        }
          
        // Only the active list is updated here, and since the filtered list is the same object,
        // the row disappears from the table too.
        aktywniPracownicy.remove(pracownikUsuwany);

        FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_INFO,
                pracownikUsuwany.getImie() + " " + pracownikUsuwany.getNazwisko()+ " " +"został usunięty z bazy",
                pracownikUsuwany.getImie() + " " + pracownikUsuwany.getNazwisko()+ " " +"został usunięty z bazy"));
    }
    /**
     * Metoda dodająca pracownika do bazy
     * @param wybranyPracownik Pracownik
     * @throws Exception W razie wystąpienia błędu w bazie
     */
    @Transactional(isolation = Isolation.READ_UNCOMMITTED, force = true)
    public void dodajPracownika(Pracownik wybranyPracownik, String password) throws Exception {

        // Builds the login record for idFirma, using the employee's existing login and the MD5
        // hash of the plain password.
        DaneLogowania daneLogowania = new DaneLogowania();
        daneLogowania.setIdPracownik(wybranyPracownik.getIdPracownik());
        daneLogowania.setIdFirma(idFirma);
        daneLogowania.setLogin(wybranyPracownik.getLogin());
        daneLogowania.setPass(md5(password));

        Integer idLogin = null;
        int iteration = 0;
        // Each call to dodajLogin that throws is retried. After 500 failed calls, the method gives
        // up with an exception, which generatePassword turns into an error message.
        while (idLogin == null) {
            if (iteration == 500) {
                throw new Exception("Wystąpił błąd podczas zapisu do bazy ");
            }

            try {
                idLogin = systemSerwis.dodajLogin(daneLogowania);
            } catch (Exception e) {
                e.printStackTrace();
                iteration++;
            }
        }
        // Runs only after the login row exists, because it uses the same daneLogowania object that
        // dodajLogin received.
        systemSerwis.dodajPracownika(daneLogowania);
        // Counted before the success check below, so the licence quota tracks the account as soon
        // as both inserts have returned.
        liczbaAktywnychPracownikow++;

        // Success is judged by the id stored on daneLogowania, which the shown code does not set
        // itself. On success, the employee leaves the "without account" list and is unselected.
        if (daneLogowania.getIdLogin() != null) {
            FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_INFO,
                    wybranyPracownik.getImie()+ " " + wybranyPracownik.getNazwisko()+ " " +"został dodany do bazy",
                    wybranyPracownik.getImie()+ " " + wybranyPracownik.getNazwisko()+ " " +"został dodany do bazy"));
            nieaktywniPracownicy.remove(wybranyPracownik);
            wybranyPracownik.setGenerujHaslo(false);
        } else throw new Exception("Nierozpoznany błąd");
    }

    /**
     * Metoda haszująca hasło do postaci MD5
     * @param str hasło do zahaszowania
     * @return zahaszowane hasło (wielkie litery heksadecymalne)
     */
    private String md5(String str) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // str.getBytes() uses the platform default charset, so the hash of non-ASCII passwords
        // depends on that charset.
        byte[] array = md.digest(str.getBytes());
        StringBuffer sb  = new StringBuffer();
        for (int i = 0; i < array.length; ++i) {
            // OR-ing with 0x100 forces three hex digits, so substring(1,3) keeps two, with a
            // leading zero. Example: byte 0x0A gives 0x10A, then "10a", then "0a".
            sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1,3));
        }
        // The 16 digest bytes give 32 hex characters, upper-cased to match the stored form.
        return sb.toString().toUpperCase();
    }

    public List<Pracownik> getPracownicy() {
        return pracownicy;
    }

    public void setPracownicy(List<Pracownik> pracownicy) {
        this.pracownicy = pracownicy;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public DaneLogowania getDanePracownika() {
        return danePracownika;
    }

    public void setDanePracownika(DaneLogowania danePracownika) {
        this.danePracownika = danePracownika;
    }

    public Integer getIdFirma() {
        return idFirma;
    }

    public void setIdFirma(Integer idFirma) {
        this.idFirma = idFirma;
    }

    /**
     * Wyznacza nazwę firmy z adresu JDBC.url (nazwa pliku bazy bez rozszerzenia)
     */
    private String getCompanyName() {
        // Example: ".../data/acme.db" loses everything up to the last "/" (then the last "\"),
        // leaving "acme.db", and the cut at the first "." gives "acme". A name with no "." makes
        // substring throw StringIndexOutOfBoundsException.
        String nazwaFirmy = LoadProperties.loadDbProperties().getProperty("JDBC.url");
        while(nazwaFirmy.indexOf("/") != -1) {
            nazwaFirmy = nazwaFirmy.substring(nazwaFirmy.indexOf("/") + 1, nazwaFirmy.length());
        }
        while(nazwaFirmy.indexOf("\\") != -1) {
            nazwaFirmy = nazwaFirmy.substring(nazwaFirmy.indexOf("\\") + 1, nazwaFirmy.length());
        }
        nazwaFirmy = nazwaFirmy.substring(0, nazwaFirmy.indexOf("."));
        return nazwaFirmy;
    }

    /**
     * Metoda do generowania losowego hasła. Pierwsze 9 znaków zawiera cyfry, znaki specjalne,
     * małe i wielkie litery; kolejne znaki są dokładane losowo do minimalnej długości hasła z konfiguracji.
     * @return wygenerowane hasło
     */
    public String generate() {

        // The first nine characters are always built, even when the configured minimum is below
        // nine.
        Integer passwordSize = Config.getMinSizePassword();
        String availableSigns = "!@#$%^*().+-_&";
        StringBuilder sb = new StringBuilder();
        // Ranges as written: nextInt(9) gives digits 0–8, nextInt(25) + 'A' or + 'a' gives letters
        // A–Y or a–y, and nextInt(10) picks from the first ten characters of availableSigns.
        sb.append(rgen.nextInt(9));
        sb.append((char)(rgen.nextInt(25) + 'A'));
        sb.append(availableSigns.charAt(rgen.nextInt(10)));
        sb.append((char)(rgen.nextInt(25) + 'a'));
        sb.append(rgen.nextInt(9));
        sb.append((char)(rgen.nextInt(25) + 'A'));
        sb.append(availableSigns.charAt(rgen.nextInt(10)));
        sb.append(rgen.nextInt(9));
        sb.append((char)(rgen.nextInt(25) + 'a'));
        // Pads the password up to the configured minimum. Example: a minimum of 12 adds three
        // characters, positions 9, 10 and 11.
        if (passwordSize > 9) {
            for (int i = 9; i < Config.getMinSizePassword(); i++) {
                // Each extra character is equally likely to be an upper-case letter, a lower-case
                // letter, a sign or a digit (case 0 falls into default).
                int signType = rgen.nextInt(4);
                switch(signType) {
                    case 1:
                        sb.append((char)(rgen.nextInt(25) + 'A')); break;
                    case 2:
                        sb.append((char)(rgen.nextInt(25) + 'a')); break;
                    case 3:
                        sb.append(availableSigns.charAt(rgen.nextInt(10))); break;
                    default:
                        sb.append(rgen.nextInt(9)); break;
                }
            }
        }
        return sb.toString();
    }

    public String getUrlAdres() {
        return urlAdres;
    }

    public void setUrlAdres(String urlAdres) {
        this.urlAdres = urlAdres;
    }

    public boolean isMetodaInformacji() {
        return metodaInformacji;
    }

    public void setMetodaInformacji(boolean metodaInformacji) {
        this.metodaInformacji = metodaInformacji;
    }

    public void wyczyscPracownikow(){
        for (Pracownik p : pracownicy) {
            p.setGenerujHaslo(false);
        }
        setZaznaczPracownikow(false);
    }

    public boolean isShowAktywneKontaPanel() {
        return showAktywneKontaPanel;
    }

    public void setShowAktywneKontaPanel(boolean showAktywneKontaPanel) {
        this.showAktywneKontaPanel = showAktywneKontaPanel;
    }

    public List<Pracownik> getAktywniPracownicy() {
        return aktywniPracownicy;
    }

    public void setAktywniPracownicy(List<Pracownik> aktywniPracownicy) {
        this.aktywniPracownicy = aktywniPracownicy;
    }

    public List<Pracownik> getNieaktywniPracownicy() {
        return nieaktywniPracownicy;
    }

    public void setNieaktywniPracownicy(List<Pracownik> nieaktywniPracownicy) {
        this.nieaktywniPracownicy = nieaktywniPracownicy;
    }

    public Firma getFirma() {
        return firma;
    }

    public void setFirma(Firma firma) {
        this.firma = firma;
    }

    public Integer getPozostaloLicencji() {
        return pozostaloLicencji;
    }

    public void setPozostaloLicencji(Integer pozostaloLicencji) {
        this.pozostaloLicencji = pozostaloLicencji;
    }

    /**
     * Sprawdza, czy liczba licencji pozwala na dodanie kolejnego konta
     * (0 - brak licencji, 1 - bez ograniczeń)
     */
    public boolean dodawaniePracownikowAktywne() {
        // b2eLicSize 0 blocks adding accounts, 1 means no limit, and any other value is a cap.
        // Example: a cap of 50 with 49 active gives 1 > 0 and allows one more; with 50 active it
        // refuses.
        if (LoadProperties.b2eLicSize==0) return false;
        if (LoadProperties.b2eLicSize==1) return true;
        else return (LoadProperties.b2eLicSize - liczbaAktywnychPracownikow > 0);
    }

    public boolean isShowWithoutAngaz() {
        return showWithoutAngaz;
    }

    public void setShowWithoutAngaz(boolean showWithoutAngaz) {
        this.showWithoutAngaz = showWithoutAngaz;
    }

    public List<Pracownik> getFilteredPracownikAktywny() {
        return filteredPracownikAktywny;
    }

    public void setFilteredPracownikAktywny(List<Pracownik> filteredPracownikAktywny) {
        this.filteredPracownikAktywny = filteredPracownikAktywny;
    }

    public List<Pracownik> getFilteredPracownikNieaktywny() {
        return filteredPracownikNieaktywny;
    }

    public void setFilteredPracownikNieaktywny(List<Pracownik> filteredPracownikNieaktywny) {
        this.filteredPracownikNieaktywny = filteredPracownikNieaktywny;
    }

    public boolean isShowWithAngaz() {
        return showWithAngaz;
    }

    public void setShowWithAngaz(boolean showWithAngaz) {
        this.showWithAngaz = showWithAngaz;
    }

    public void changeFilterPracownicy(){

        }


    public Pracownik getPracownikUsuwany() {
        return pracownikUsuwany;
    }

    public void setPracownikUsuwany(Pracownik pracownikUsuwany) {
        this.pracownikUsuwany = pracownikUsuwany;
    }

     private void saveUrlAdres(){
            // Persists the entered URL under the key "kiosk.urlWysylkaHasla". A failed save is
            // only printed, and the password action carries on.
            List<ConfigObject> configObjects = new ArrayList<ConfigObject>();
            ConfigObject configObject = new ConfigObject();
                configObject.setParameter("kiosk.urlWysylkaHasla");
                configObject.setValue(urlAdres);
                configObjects.add(configObject);

            try {
                configService.saveProperties(configObjects);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void zaznaczWszyskich(){
        for (Pracownik aPracownik : nieaktywniPracownicy) {
                // In mail mode, only employees with a non-empty e-mail address are selected or
                // unselected; in PDF mode, all employees without an account are.
                if ((metodaInformacji && ((aPracownik.getEmailAdres() != null) && (!(aPracownik.getEmailAdres().equals(""))) )) || (!metodaInformacji) ) {
                    aPracownik.setGenerujHaslo(getZaznaczPracownikow());
                }
        }
    }

    public Boolean getZaznaczPracownikow() {
        return zaznaczPracownikow;
    }

    public void setZaznaczPracownikow(Boolean zaznaczPracownikow) {
        this.zaznaczPracownikow = zaznaczPracownikow;
    }

    /**
     * Saves the employee's operator setting as an integer flag through the system service.
     */
    public void zapiszUprawnienia(Pracownik p){
        systemSerwis.zapiszUprawnienia(p,p.getCzyOperatorInt());
    }

     public void setCzyPracownik(boolean czyPracownik) {
        this.czyPracownik = czyPracownik;
    }
     
    /**
     * Zmienia hasła wszystkim widocznym aktywnym pracownikom; lista nieudanych zmian jest wysyłana mailem do kadr
     */
    public void changeAllPassword(){
        List<Pracownik> unsucces = new ArrayList<Pracownik>();
        // Iterates the filtered list, so only the rows currently visible in the active-accounts
        // table are affected.
        for (Pracownik pracownik : filteredPracownikAktywny) {
            try {
                // In mail mode, employees with a null address are skipped silently, and an empty
                // address is still attempted. In PDF mode, every visible employee is processed.
                if (!metodaInformacji || ( metodaInformacji && (pracownik.getEmailAdres() != null)) ) {
                    changePassword(pracownik);        
                }
            } catch (Exception e) {
                unsucces.add(pracownik);
            }
        }
        // A report is mailed to the configured HR address only when at least one change failed,
        // listing the employees whose change threw.
        if (unsucces.size() > 0) mailSender.sendChangePasswordRaportMail(Config.getMailToCadre(), unsucces);
    }
    
    public void test(){
        System.out.println("Tessssttt");
    }
}
