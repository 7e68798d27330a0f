/*
 * Mutable bean whose fields are mostly plain getter and setter pairs with no validation. A few
 * members derive values instead. getEmailAdres picks one e-mail by priority from emailSluzbowy and
 * the adresy list, and records in uwagiAdres where it came from. getDataUrodzenia and
 * getWyszukiwanie build display strings, and the two operator setters keep the czyOperator flag
 * equal to bit 0 of czyOperatorInt. Several accessor names differ in spelling or case from their
 * fields, so bean property names follow the methods, not the fields.
 */
package pl.talnevik.db.domain;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Pracownik {
	
	private Integer idPracownik;
	private Integer idBank;
	private Integer idKontrah;
	private String nazwisko;
	private String plec;
	private String imie;
	private String imie2;
	private Date dataUrodzenia;
	private String miejsceUrodzenia;
	private String nazwiskoRodowe;
	private String imieOjca;
	private String imieMatki;
	private String nazwiskoRodoweMatki;
	private String pesel;
	private String nip;
	private String nipw;
	private String dowodOsobistyNr;
	private String dowodOsobistyData;
	private String dowodOsobistyWydal;
	private String paszportNr;
	private String stanCywilny;
	private String telefon;

	
	/**
	 * Takes priority over every address e-mail in getEmailAdres whenever it is non-null and
	 * non-empty.
	 */
	private String emailSluzbowy;
	
	private String kontoBankowe;
	private String zdjecie;
	private String uwagi;
	private String wArchiwum;
	private String kodKasyChorych;
	private Date dataKasyChorych;
	private Integer kodPokrzPrac;
	private Integer wspolneGosp;
	private Integer nrUnik;
	private String nrAkt;
	private Integer idBank2;
	private Integer idSlownik;
	private String kontoBankowe2;
	private String kalNazwiskoImie;
	private Integer aktywnyWKkh;
	private String nrRenty;
	private String nrAktNiepelnosprawnosci;
	private Integer wskazanieDoPracyChoronionej;
	private Integer jestPielegnacyjny;
	private Integer inneDaneKonta;
	private String danekonta;
	private String adresKonta1;
	private String adresKonta2;
	private String wyksztalcenie;
	private Integer nrrcp;
	private String osobaKontaktowa;
	private Integer nieWysylajDoPfron;
	private String szkola;
	private Date zakSzkolaData;
	private Date dowodOsobistyDataWaz;
	private Date paszportDataWaz;
	private Integer wyslijDowodPlatnik;
	private String obywatelstwo;
	private Integer nipDoPit;
	private Date dataObowWyksztalcenia;
	private Integer uzyjGodzinowejOpieki;
	
	/**
	 * List order decides which entry wins in getEmailAdres when several addresses of the same type
	 * carry an e-mail.
	 */
	private List<Adres> adresy;
	
	private String uwagiAdres;
	
	private String wyszukiwanie;
	
	private boolean generujHaslo;
	
	/**
	 * Mirrors bit 0 of czyOperatorInt; only setCzyOperatorInt assigns it, and setCzyOperator
	 * changes it only by going through that method.
	 */
	private boolean czyOperator;
	/**
	 * Its lowest bit drives czyOperator, and setCzyOperator leaves the other bits unchanged. It
	 * starts null while czyOperator starts false, so the pair begins consistent.
	 */
	private Integer czyOperatorInt;
	
	private String login;
	private String haslo;
	private String uwagiLogowania;
	private DaneLogowania daneLogowania;
	
	private Integer czyZalogowac;
	
	private boolean czyAktualnaUmowa;
	private Date dataUmowy;
	private String jednostkaKadrowa;
	
	/**
	 * Returns the first non-empty e-mail in priority order: emailSluzbowy, then the first adresy
	 * entry with typAdresu 1, then the first with typAdresu 3, else null. Example: emailSluzbowy
	 * is empty and adresy holds a type 3 entry with e-mail a before a type 1 entry with e-mail b.
	 * The result is b, because every type 1 entry is checked first, and uwagiAdres stays null.
	 */
	public String getEmailAdres(){
		
		// Cleared before any return, so a note left by an earlier lookup never sticks to a result
		// taken from emailSluzbowy or a type 1 address.
		uwagiAdres = null;
		// The null check comes first, so equals is never called on null; an empty string counts as
		// absent.
		if(this.emailSluzbowy != null && !this.emailSluzbowy.equals(""))
			return emailSluzbowy;
		
		String emailAdres = null;
		
		// Reached only without a usable emailSluzbowy; a null adresy throws NullPointerException
		// here.
		for(Adres adres : this.adresy){
			if(adres.getTypAdresu() == 1 && adres.getEmail() != null && !adres.getEmail().equals("")){
				emailAdres = adres.getEmail();
				return emailAdres;
			}
		}
		// Only this branch sets uwagiAdres; each call clears it first.
		for(Adres adres : this.adresy){
			// Uses the same emptiness rule as the type 1 pass; entries with any other typAdresu
			// are never chosen.
			if(adres.getTypAdresu() == 3 && adres.getEmail() != null && !adres.getEmail().equals("")){
				emailAdres = adres.getEmail();
				uwagiAdres = "Email z adresu zamieszkania";
				return emailAdres;
			}
		}
		
		
		
		return emailAdres;
	}

    public Integer getIdPracownik() {
		return idPracownik;
	}
	public void setIdPracownik(Integer idPracownik) {
		this.idPracownik = idPracownik;
	}

	public Integer getIdBank() {
		return idBank;
	}
	public void setIdBank(Integer idBank) {
		this.idBank = idBank;
	}

	public Integer getIdKontrah() {
		return idKontrah;
	}
	public void setIdKontrah(Integer idKontrah) {
		this.idKontrah = idKontrah;
	}

	public String getNazwisko() {
		return nazwisko;
	}
	public void setNazwisko(String nazwisko) {
		this.nazwisko = nazwisko;
	}

	public String getPlec() {
		return plec;
	}
	public void setPlec(String plec) {
		this.plec = plec;
	}

	public String getImie() {
		return imie;
	}
	public void setImie(String imie) {
		this.imie = imie;
	}

	public String getImie2() {
		return imie2;
	}
	public void setImie2(String imie2) {
		this.imie2 = imie2;
	}

	/**
	 * Formats the date as a two-digit day, a two-digit month and a four-digit year separated by
	 * dots, or returns an empty string when it is unset, so callers never get null. A new
	 * formatter is created on each call, so none is shared between threads. The value is stored
	 * through setDataurodzenia, which takes a Date and is spelled differently.
	 */
	public String getDataUrodzenia() {
		if(dataUrodzenia!=null)
			return new SimpleDateFormat("dd.MM.yyyy").format(dataUrodzenia);
		return "";
	}
	public void setDataurodzenia(Date dataurodzenia) {
		this.dataUrodzenia = dataurodzenia;
	}

	public String getMiejsceUrodzenia() {
		return miejsceUrodzenia;
	}
	public void setMiejsceurodzenia(String miejsceurodzenia) {
		this.miejsceUrodzenia = miejsceurodzenia;
	}

	public String getNazwiskoRodowe() {
		return nazwiskoRodowe;
	}
	public void setNazwiskoRodowe(String nazwiskorodowe) {
		this.nazwiskoRodowe = nazwiskorodowe;
	}

	public String getImieOjca() {
		return imieOjca;
	}
	public void setImieOjca(String imieOjca) {
		this.imieOjca = imieOjca;
	}

	public String getImieMatki() {
		return imieMatki;
	}
	public void setImieMatki(String imieMatki) {
		this.imieMatki = imieMatki;
	}

	public String getNazwiskoRodoweMatki() {
		return nazwiskoRodoweMatki;
	}
	public void setNazwiskoRodoweMatki(String nazwiskoRodoweMatki) {
		this.nazwiskoRodoweMatki = nazwiskoRodoweMatki;
	}

	public String getPesel() {
		return pesel;
	}
	public void setPesel(String pesel) {
		this.pesel = pesel;
	}

	public String getNip() {
		return nip;
	}
	public void setNip(String nip) {
		this.nip = nip;
	}

	public String getNipw() {
		return nipw;
	}
	public void setNipw(String nipw) {
		this.nipw = nipw;
	}

	/**
	 * These three accessor pairs use the spelling dowodosObisty, so their bean properties are
	 * dowodosObistynr, dowodosObistyData and dowodosObistyWydal, while the fields are named
	 * dowodOsobisty.
	 */
	public String getDowodosObistynr() {
		return dowodOsobistyNr;
	}
	public void setDowodosObistynr(String dowodosObistynr) {
		this.dowodOsobistyNr = dowodosObistynr;
	}

	public String getDowodosObistyData() {
		return dowodOsobistyData;
	}
	public void setDowodosObistyData(String dowodosObistyData) {
		this.dowodOsobistyData = dowodosObistyData;
	}

	public String getDowodosObistyWydal() {
		return dowodOsobistyWydal;
	}
	public void setDowodosObistyWydal(String dowodosObistyWydal) {
		this.dowodOsobistyWydal = dowodosObistyWydal;
	}

	public String getPaszportNr() {
		return paszportNr;
	}
	public void setPaszportNr(String paszportNr) {
		this.paszportNr = paszportNr;
	}

	public String getStanCywilny() {
		return stanCywilny;
	}
	public void setStanCywilny(String stanCywilny) {
		this.stanCywilny = stanCywilny;
	}

	public String getTelefon() {
		return telefon;
	}
	public void setTelefon(String telefon) {
		this.telefon = telefon;
	}



	public String getKontoBankowe() {
		return kontoBankowe;
	}
	public void setKontoBankowe(String kontoBankowe) {
		this.kontoBankowe = kontoBankowe;
	}

	public String getZdjecie() {
		return zdjecie;
	}
	public void setZdjecie(String zdjecie) {
		this.zdjecie = zdjecie;
	}

	public String getUwagi() {
		return uwagi;
	}
	public void setUwagi(String uwagi) {
		this.uwagi = uwagi;
	}

	/**
	 * The lower-case w after get and set is kept, so the bean property is named wArchiwum.
	 */
	public String getwArchiwum() {
		return wArchiwum;
	}
	public void setwArchiwum(String wArchiwum) {
		this.wArchiwum = wArchiwum;
	}

	public String getKodKasyChorych() {
		return kodKasyChorych;
	}
	public void setKodKasyChorych(String kodKasyChorych) {
		this.kodKasyChorych = kodKasyChorych;
	}

	public Date getDataKasyChorych() {
		return dataKasyChorych;
	}
	public void setDataKasyChorych(Date dataKasyChorych) {
		this.dataKasyChorych = dataKasyChorych;
	}

	public Integer getKodPokrzPrac() {
		return kodPokrzPrac;
	}
	public void setKodPokrzPrac(Integer kodPokrzPrac) {
		this.kodPokrzPrac = kodPokrzPrac;
	}

	public Integer getWspolneGosp() {
		return wspolneGosp;
	}
	public void setWspolneGosp(Integer wspolneGosp) {
		this.wspolneGosp = wspolneGosp;
	}

	public Integer getNrUnik() {
		return nrUnik;
	}
	public void setNrUnik(Integer nrUnik) {
		this.nrUnik = nrUnik;
	}

	public String getNrAkt() {
		return nrAkt;
	}
	public void setNrAkt(String nrAkt) {
		this.nrAkt = nrAkt;
	}

	public Integer getIdBank2() {
		return idBank2;
	}
	public void setIdBank2(Integer idBank2) {
		this.idBank2 = idBank2;
	}

	public Integer getIdSlownik() {
		return idSlownik;
	}
	public void setIdSlownik(Integer idSlownik) {
		this.idSlownik = idSlownik;
	}

	public String getKontoBankowe2() {
		return kontoBankowe2;
	}
	public void setKontoBankowe2(String kontoBankowe2) {
		this.kontoBankowe2 = kontoBankowe2;
	}

	public String getKalNazwiskoImie() {
		return kalNazwiskoImie;
	}
	public void setKalNazwiskoImie(String kalNazwiskoImie) {
		this.kalNazwiskoImie = kalNazwiskoImie;
	}

	public Integer getAktywnyWKkh() {
		return aktywnyWKkh;
	}
	public void setAktywnyWKkh(Integer aktywnyWKkh) {
		this.aktywnyWKkh = aktywnyWKkh;
	}

	public String getNrRenty() {
		return nrRenty;
	}
	public void setNrRenty(String nrRenty) {
		this.nrRenty = nrRenty;
	}

	public String getNrAktNiepelnosprawnosci() {
		return nrAktNiepelnosprawnosci;
	}
	public void setNrAktNiepelnosprawnosci(String nrAktNiepelnosprawnosci) {
		this.nrAktNiepelnosprawnosci = nrAktNiepelnosprawnosci;
	}

	public Integer getWskazanieDoPracyChoronionej() {
		return wskazanieDoPracyChoronionej;
	}
	public void setWskazanieDoPracyChoronionej(Integer wskazanieDoPracyChoronionej) {
		this.wskazanieDoPracyChoronionej = wskazanieDoPracyChoronionej;
	}

	public Integer getJestPielegnacyjny() {
		return jestPielegnacyjny;
	}
	public void setJestPielegnacyjny(Integer jestPielegnacyjny) {
		this.jestPielegnacyjny = jestPielegnacyjny;
	}

	public Integer getInneDaneKonta() {
		return inneDaneKonta;
	}
	public void setInneDaneKonta(Integer inneDaneKonta) {
		this.inneDaneKonta = inneDaneKonta;
	}

	public String getDanekonta() {
		return danekonta;
	}
	public void setDanekonta(String danekonta) {
		this.danekonta = danekonta;
	}

	/**
	 * These accessor names use a lower-case k, so the bean properties are adreskonta1 and
	 * adreskonta2 while the fields are adresKonta1 and adresKonta2.
	 */
	public String getAdreskonta1() {
		return adresKonta1;
	}
	public void setAdreskonta1(String adreskonta1) {
		this.adresKonta1 = adreskonta1;
	}

	public String getAdreskonta2() {
		return adresKonta2;
	}
	public void setAdreskonta2(String adreskonta2) {
		this.adresKonta2 = adreskonta2;
	}



	public Integer getNrrcp() {
		return nrrcp;
	}
	public void setNrrcp(Integer nrrcp) {
		this.nrrcp = nrrcp;
	}
	public String getOsobaKontaktowa() {
		return osobaKontaktowa;
	}
	public void setOsobaKontaktowa(String osobaKontaktowa) {
		this.osobaKontaktowa = osobaKontaktowa;
	}
	public Integer getNieWysylajDoPfron() {
		return nieWysylajDoPfron;
	}
	public void setNieWysylajDoPfron(Integer nieWysylajDoPfron) {
		this.nieWysylajDoPfron = nieWysylajDoPfron;
	}
	public String getSzkola() {
		return szkola;
	}
	public void setSzkola(String szkola) {
		this.szkola = szkola;
	}
	/**
	 * The property names here are all lower case (zakszkoladata, dowodosobistydatawaz,
	 * paszportdatawaz) while the fields use camel case; unlike getDataUrodzenia, these return the
	 * raw Date.
	 */
	public Date getZakszkoladata() {
		return zakSzkolaData;
	}
	public void setZakszkoladata(Date zakszkoladata) {
		this.zakSzkolaData = zakszkoladata;
	}
	public Date getDowodosobistydatawaz() {
		return dowodOsobistyDataWaz;
	}
	public void setDowodosobistydatawaz(Date dowodosobistydatawaz) {
		this.dowodOsobistyDataWaz = dowodosobistydatawaz;
	}
	public Date getPaszportdatawaz() {
		return paszportDataWaz;
	}
	public void setPaszportdatawaz(Date paszportdatawaz) {
		this.paszportDataWaz = paszportdatawaz;
	}
	public Integer getWyslijDowodPlatnik() {
		return wyslijDowodPlatnik;
	}
	public void setWyslijDowodPlatnik(Integer wyslijDowodPlatnik) {
		this.wyslijDowodPlatnik = wyslijDowodPlatnik;
	}
	public Integer getNipDoPit() {
		return nipDoPit;
	}
	public void setNipDoPit(Integer nipDoPit) {
		this.nipDoPit = nipDoPit;
	}
	public Date getDataObowWyksztalcenia() {
		return dataObowWyksztalcenia;
	}
	public void setDataObowWyksztalcenia(Date dataObowWyksztalcenia) {
		this.dataObowWyksztalcenia = dataObowWyksztalcenia;
	}
	public Integer getUzyjGodzinowejOpieki() {
		return uzyjGodzinowejOpieki;
	}
	public void setUzyjGodzinowejOpieki(Integer uzyjGodzinowejOpieki) {
		this.uzyjGodzinowejOpieki = uzyjGodzinowejOpieki;
	}





	public String getObywatelstwo() {
		return obywatelstwo;
	}
	public void setObywatelstwo(String obywatelstwo) {
		this.obywatelstwo = obywatelstwo;
	}




	public String getWyksztalcenie() {
		return wyksztalcenie;
	}
	public void setWyksztalcenie(String wyksztalcenie) {
		this.wyksztalcenie = wyksztalcenie;
	}
	/**
	 * Builds the result from imie, nazwisko and pesel on each call, joined by single spaces,
	 * rather than reading the wyszukiwanie field. A null part becomes the text null: imie A,
	 * nazwisko null and pesel 1 give "A null 1".
	 */
	public String getWyszukiwanie() {
		return imie + " " + nazwisko + " " + pesel;
	}
	public void setWyszukiwanie(String wyszukiwanie) {
		this.wyszukiwanie = wyszukiwanie;
	}
	
	public boolean isGenerujHaslo() {
		return generujHaslo;
	}
	public void setGenerujHaslo(boolean generujHaslo) {
		this.generujHaslo = generujHaslo;
	}
	/**
	 * Returns the held list itself, so changes made through it alter what getEmailAdres scans.
	 */
	public List<Adres> getAdresy() {
		return adresy;
	}
	public void setAdresy(List<Adres> adresy) {
		this.adresy = adresy;
	}
	public String getUwagiLogowania() {
		return uwagiLogowania;
	}
	public void setUwagiLogowania(String uwagiLogowania) {
		this.uwagiLogowania = uwagiLogowania;
	}
	public String getHaslo() {
		return haslo;
	}
	public void setHaslo(String haslo) {
		this.haslo = haslo;
	}
	public String getLogin() {
		return login;
	}
	public void setLogin(String login) {
		this.login = login;
	}
	public DaneLogowania getDaneLogowania() {
		return daneLogowania;
	}
	public void setDaneLogowania(DaneLogowania daneLogowania) {
		this.daneLogowania = daneLogowania;
	}
	/**
	 * Holds whatever the last getEmailAdres call left, which is null unless that e-mail came from
	 * a type 3 address; read it after the lookup.
	 */
	public String getUwagiAdres() {
		return uwagiAdres;
	}
	public void setUwagiAdres(String uwagiAdres) {
		this.uwagiAdres = uwagiAdres;
	}
	public String getEmailSluzbowy() {
		return emailSluzbowy;
	}
	public void setEmailSluzbowy(String emailSluzbowy) {
		this.emailSluzbowy = emailSluzbowy;
	}
	public Integer getCzyZalogowac() {
		return czyZalogowac;
	}
	public void setCzyZalogowac(Integer czyZalogowac) {
		this.czyZalogowac = czyZalogowac;
	}
	public boolean isCzyAktualnaUmowa() {
		return czyAktualnaUmowa;
	}
	public void setCzyAktualnaUmowa(boolean czyAktualnaUmowa) {
		this.czyAktualnaUmowa = czyAktualnaUmowa;
	}
	public Date getDataUmowy() {
		return dataUmowy;
	}
	public void setDataUmowy(Date dataUmowy) {
		this.dataUmowy = dataUmowy;
	}
	public String getJednostkaKadrowa() {
		return jednostkaKadrowa;
	}
	public void setJednostkaKadrowa(String jednostkaKadrowa) {
		this.jednostkaKadrowa = jednostkaKadrowa;
	}
	/**
	 * Derived rather than stored independently: it is true exactly when the last value given to
	 * setCzyOperatorInt had bit 0 set.
	 */
	public boolean isCzyOperator() {
		return czyOperator;
	}
	/**
	 * Does nothing if the flag already equals the argument. Otherwise it rewrites only bit 0 of
	 * czyOperatorInt and lets setCzyOperatorInt recompute the flag. Example: czyOperatorInt 6
	 * gives false; setCzyOperator(true) makes 6 | 1 = 7 and the flag true; setCzyOperator(false)
	 * then makes 7 ^ 1 = 6.
	 */
	public void setCzyOperator(boolean czyOperator) {
		if(this.czyOperator != czyOperator){
			if(czyOperator){
				// If czyOperatorInt is null, unboxing it for the OR throws NullPointerException,
				// so a non-null value must be set before the flag can be turned on.
				this.setCzyOperatorInt(this.czyOperatorInt | 0b1);}
			if(!czyOperator){
				// XOR clears the bit here because the flag can be true only when czyOperatorInt is
				// non-null with bit 0 set, so the toggle always turns that bit off; the other bits
				// survive.
				this.setCzyOperatorInt(this.czyOperatorInt ^ 0b1);}
		}
	}
	public Integer getCzyOperatorInt() {
		return czyOperatorInt;
	}
	/**
	 * Stores the value and recomputes the flag from its lowest bit, and a null value turns the
	 * flag off; for example, 5 gives true and 4 gives false.
	 */
	public void setCzyOperatorInt(Integer czyOperatorInt) {
		this.czyOperatorInt = czyOperatorInt;
		// The first else belongs to the inner bit test and the second to this null check, so null
		// never reaches the bitwise AND, where unboxing would throw.
		if (this.czyOperatorInt!=null)
			if (((this.czyOperatorInt & 0b1) == 1)) czyOperator = true;
			else czyOperator = false;
		else 
			czyOperator = false;
	}
}
