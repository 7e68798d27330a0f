/*
 * Holds the file names looked up under the web application's config folder and the key strings
 * used to read kiosk, ecp and mail settings from Properties objects. getRealPath turns a name into
 * a filesystem path through LoadProperties.dataServletContext, so that context must be set before
 * it is called. convertIntegerToString is a small null-tolerant helper kept alongside the
 * constants.
 */
package pl.talnevik.business;

import java.io.File;

public class DataServiceConst {

    public static final String WEB_INF = "WEB-INF";
    /**
     * Folder under the web root that both getRealPath methods prepend to every file name.
     */
    public static final String CONFIG_PATH = "config";
    /**
     * Read by LoadProperties.loadDbProperties, whose JDBC.url entry Login uses to derive the
     * company name.
     */
    public static final String DB_CONFIG = "database-config.properties";
    /**
     * Read by LoadProperties.loadDbSystemProperties.
     */
    public static final String DB_SYSTEM_CONFIG = "database-system-config.properties";
    public static final String MAIL_CONFIG_PROPERTIES = "mail.properties";
    public static final String LOG4J = "log4j.xml";
    public static final String TEMPLATE_EMAIL = "employee_register.ftl";
    public static final String TEMPLATE_PASSWORD_GENERATOR_EMAIL = "password_generator.ftl";
    /**
     * Resolved under the config folder and read by LoadProperties.loadLicense.
     */
    public static final String PATH_TO_LIC_FILE = "StInt.lic";

    //KEYS PROPERTIES
    public static final String KIOSK_WNIOSKI_ACTIVE = "kiosk.wnioski.active";
    /**
     * These are key names only; the values come from whichever Properties object they are looked
     * up in.
     */
    public static final String KIOSK_MAIL_TO_CADRE = "kiosk.kadrowa.mail";
    public static final String KIOSK_MAIL_ADRES_SEPARATOR = "kiosk.adres.mail.separator";
    public static final String KIOSK_TIME_TO_DISABLED_PERMISION = "kiosk.czaDoWygasnieciaEkranu";
    public static final String KIOSK_HASLO_DLUGOSC = "kiosk.dlugoscHasla";
    public static final String KIOSK_HASLO_SILA = "kiosk.silneHasla";
    public static final String KIOSK_REJESTR_OPERACJI = "kiosk.rejestr.operacji";
    public static final String KIOSK_INTERWAL_ROZSYLANIA = "kiosk.interwalRozsylania";
    public static final String KIOSK_WNIOSKI_Z_AKCEPTACJA = "kiosk.wnioskiZAkceptacja";
    public static final String KIOSK_WYSWIETLAJ_PLANOWANY_URLOP = "kiosk.wyswietlaj.planowany.urlop";
    public static final String KIOSK_JEDEN_EMAIL_DLA_NOWYCH_PLIKOW = "kiosk.jeden.email.dla.nowych.plikow";
    public static final String OGRANICZENIE_WYSWIETLANIA_PRACOWNIK = "kiosk.ograniczenie.wyswietlania.pracownik";
    public static final String OGRANICZENIE_WYSWIETLANIA_KIEROWNIK = "kiosk.ograniczenie.wyswietlania.kierownik";
    public static final String KIOSK_WYSWIETLAJ_NAZWISKO_PRZED_IMIENIEM = "kiosk.nazwiskoPrzedImieniem";
    public static final String KIOSK_CZY_WYSYLAC_PLIKI = "kiosk.czyWysylacPliki";
    public static final String KIOSK_ROZMIAR_WYSYLANEGO_PLIKU = "kiosk.rozmiarWysylanegoPliku";
    public static final String KIOSK_ADRES_WYLOGOWANIA = "kiosk.stronaWylogowania";
    public static final String KIOSK_WYKLUCZONE_SYMBOLE_ABSENCJI = "kiosk.wykluczoneSymAbsencji";
    public static final String KIOSK_URL_DO_WYSYLKI_HASLA = "kiosk.urlWysylkaHasla";
    public static final String KIOSK_WNIOSKI_KIEROWNIKA = "kiosk.wnioskiKierownika";
    public static final String KIOSK_DODATKOWE_INFORMACJE_W_WIADOMOSCIACH = "kiosk.dodatkoweInformacjeWWiadomosciach";
    public static final String KIOSK_SZCZEGOLY_PRACOWNIKA = "kiosk.szczegolyPracownika";
    public static final String KIOSK_GODZINOWA_PREZENTACJA_URLOPOW = "kiosk.czyGodzinowaPrezentacjaUrlopow";
    public static final String ECP_DOST_SYM_NIEOBECNOSCI = "ecp.symNieobecnosciDostDlaKierownika";
    public static final String ECP_DOST_SYM_OBECNOSCI = "ecp.symObecnosciDostDlaKierownika";
    public static final String KIOSK_ECP = "kiosk.ECP";
    public static final String KIOSK_WNIOSKI_ZA_WSZYSTKICH_PODWLADNYCH = "kiosk.wnioskiZaWszystkichPodwladnych";

    //KEYS FOR PROPERTIES
    public static final String MAIL_SMTP_AUTH = "mail.smtp.auth";
    /**
     * Several of these keys, such as mail.smtp.host, mail.smtp.port, mail.smtp.auth,
     * mail.smtp.starttls.enable and mail.smtps.quitwait, match JavaMail session property names, so
     * they can be passed through unchanged.
     */
    public static final String MAIL_ADMIN_ADDRESS = "mail.admin_address";
    public static final String MAIL_FROM_NAME = "mail.from.name";
    public static final String MAIL_TRANSPORT_PROTOCOL = "mail.transport.protocol";
    public static final String MAIL_SMTP_HOST = "mail.smtp.host";
    public static final String MAIL_SMTP_PORT = "mail.smtp.port";
    public static final String MAIL_SMTP_USER = "mail.smtp.user";
    public static final String MAIL_SMTP_PASS = "mail.smtp.password";
    public static final String MAIL_SMTP_QUITWAIT = "mail.smtps.quitwait";
    public static final String MAIL_IS_SSL = "mail.isSSL";
    public static final String MAIL_START_TLS = "mail.smtp.starttls.enable";
    public static final String MAIL_CHECK_SSL = "mail.check.ssl";

    /**
     * @param path relative path for file in config folder
     * @return System inner real path to file
     */
    public static String getRealPath(String path) {
        // Gives the same result as LoadProperties.getRealPath. For example, "mail.properties"
        // becomes the real path of "config/mail.properties" on a system whose separator is "/".
        // The servlet API returns null when the path cannot be mapped to the filesystem.
        String realPath = LoadProperties.dataServletContext.getRealPath(CONFIG_PATH + File.separator + path);
        return realPath;
    }

    /**
     * Returns null for a null argument and the decimal text otherwise, so 42 gives "42".
     */
    public static String convertIntegerToString(Integer intValue) {
        String result = null;
        try {
            if (intValue != null) {
                result = String.valueOf(intValue);
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

}
