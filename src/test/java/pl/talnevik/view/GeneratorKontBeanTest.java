/*
 * Drives the account generator bean for the employee kiosk. It lists employees without a login,
 * with a proposed login and notes, and separately those who already have one. It makes accounts
 * whose passwords go out by mail or into a PDF, and it changes passwords, removes accounts and
 * sets operator rights. A GreenMail server catches the mail, and every test starts from the same
 * seeded employees, logged in as the operator.
 */
package pl.talnevik.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.icegreen.greenmail.util.ServerSetupTest;

import pl.talnevik.TestApp;
import pl.talnevik.business.LoadProperties;
import pl.talnevik.business.Login;
import pl.talnevik.db.domain.Pracownik;

class GeneratorKontBeanTest {

	GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP);
	GeneratorKontBean bean;

	@BeforeEach
	void start(@TempDir Path dir) throws Exception {
		TestApp.start(dir);
		TestApp.users();
		// Employee 20 has a work address, one engagement and a contract row. Employee 21 has no
		// work address but has an address of type 3. Employee 22 has no engagement, and employee
		// 23 has two. The KONFIGURACJA row gives the HR address that failures are mailed to.
		TestApp.sql("FIRMA",
				"INSERT INTO PRACOWNIK (ID, IMIE, NAZWISKO, EMAIL_SLUZBOWY) VALUES (20, 'Anna', 'Nowak-Kowalska', 'anna@localhost')",
				"INSERT INTO PRACOWNIK (ID, IMIE, NAZWISKO) VALUES (21, 'Łukasz', 'Żółw')",
				"INSERT INTO ADRES VALUES (21, 3, 'lukasz@localhost')",
				"INSERT INTO PRACOWNIK (ID, IMIE, NAZWISKO) VALUES (22, 'Ewa', 'Bez')",
				"INSERT INTO PRACOWNIK (ID, IMIE, NAZWISKO) VALUES (23, 'Olga', 'Dwa')",
				"INSERT INTO ANGAZ (ID_PRACOWNIK, DATA_OD) VALUES (20, '2000-01-01'), (21, '2000-01-01'), (23, '2000-01-01'), (23, '2001-01-01')",
				"INSERT INTO UMOWA VALUES (20, '2001-01-01')",
				"INSERT INTO KONFIGURACJA VALUES ('kiosk.kadrowa.mail', 'kadry@localhost')");
		// 'ANowak' is taken in another company
		TestApp.sql("SYSTEM", "INSERT INTO LOGOWANIE_ZEW (ID, LOGIN) VALUES (2, 'ANowak')", "INSERT INTO LOGOWANIE_ZEW_FIRMA VALUES (2, 2, 20)");
		TestApp.logIn("admin", "tajne");
		// This value is static, so it is set again before every test; the tests show that accounts
		// are made with 1 and refused as an exhausted pool with 2.
		LoadProperties.b2eLicSize = 1;
		greenMail.start();
		bean = newBean();
	}

	@AfterEach
	void stop() {
		greenMail.stop();
	}

	/**
	 * A new request comes first so the bean starts with empty messages and scripts; the bean
	 * shares the session's Config.
	 */
	GeneratorKontBean newBean() throws Exception {
		TestApp.request("/app/pracownicy_nieaktywni.jsf");
		GeneratorKontBean bean = new GeneratorKontBean();
		bean.setConfig(TestApp.config);
		bean.init();
		return bean;
	}

	static Pracownik find(List<Pracownik> pracownicy, String nazwisko) {
		return pracownicy.stream().filter(p -> p.getNazwisko().equals(nazwisko)).findFirst().orElse(null);
	}

	/**
	 * One line per employee: surname, login and notes; the notes print as null when there are
	 * none.
	 */
	static List<String> rows(List<Pracownik> pracownicy) {
		return pracownicy.stream().map(p -> p.getNazwisko() + " " + p.getLogin() + " " + p.getUwagi()).collect(Collectors.toList());
	}

	/** The decoded HTML body and the content ids of a received mail. */
	static List<String> content(Part part) throws Exception {
		List<String> found = new ArrayList<>();
		if (part.getContent() instanceof Multipart) {
			Multipart multipart = (Multipart) part.getContent();
			for (int i = 0; i < multipart.getCount(); i++) found.addAll(content(multipart.getBodyPart(i)));
		} else if (part.isMimeType("text/html")) {
			found.add((String) part.getContent());
		} else if (part.getHeader("Content-ID") != null) {
			found.add(part.getHeader("Content-ID")[0]);
		}
		return found;
	}

	void choose(String nazwisko) {
		find(bean.getNieaktywniPracownicy(), nazwisko).setGenerujHaslo(true);
	}

	@Test
	void unregisteredEmployeesWithProposedLoginsAndNotes() throws Exception {
		// A proposed login joins the first-name initial to the surname with its Polish letters
		// replaced, so employee 21 gets LZolw. Because ANowak is taken, employee 20 gets ANowak2.
		// The notes mention two engagements or no current contract.
		assertEquals(List.of("Dwa ODwa  2 aktywne angaże;", "Nowak-Kowalska ANowak2  Brak aktualnej umowy;", "Żółw LZolw null"),
				rows(bean.getNieaktywniPracownicy()));
		assertEquals(List.of("Kowalski"), bean.getAktywniPracownicy().stream().map(Pracownik::getNazwisko).collect(Collectors.toList()));

		bean.setShowWithoutAngaz(true);
		// Once employees without an engagement are included, employee 22 comes first, noted as
		// having no current engagement.
		bean.pobierzPracownikow();
		assertEquals("Bez EBez  Brak aktualnego angażu;", rows(bean.getNieaktywniPracownicy()).get(0));

		bean.setZaznaczPracownikow(true);
		// Marking all skips the rows noted for a missing or a doubled engagement, but it does mark
		// the row noted for its contract.
		bean.zaznaczWszyskich();
		assertEquals(List.of(false, false, true, true), bean.getNieaktywniPracownicy().stream().map(Pracownik::isGenerujHaslo).collect(Collectors.toList()));
		bean.wyczyscPracownikow();
		assertFalse(bean.getNieaktywniPracownicy().stream().anyMatch(Pracownik::isGenerujHaslo));
	}

	@Test
	void accountsAreMadeAndTheirPasswordsMailed() throws Exception {
		// The URL entered here is saved to KONFIGURACJA as kiosk.urlWysylkaHasla, which is checked
		// below.
		bean.setUrlAdres("http://kiosk.localhost/");
		choose("Żółw");
		bean.generatePassword();

		Pracownik zolw = find(bean.getPracownicy(), "Żółw");
		assertEquals(List.of("Łukasz Żółw został dodany do bazy"), TestApp.messages);
		// The generated plain password stays on the employee object, and the stored hash is taken
		// over that password alone, with no id prefix.
		assertEquals(List.of(Login.md5(zolw.getHaslo())), TestApp.column("SYSTEM", "SELECT HASLO FROM LOGOWANIE_ZEW WHERE LOGIN = 'LZolw'"));
		assertEquals(List.of("21"), TestApp.column("SYSTEM", "SELECT ID_PRACOWNIK FROM LOGOWANIE_ZEW_FIRMA f JOIN LOGOWANIE_ZEW l ON l.ID = f.ID_LOGOWANIE_ZEW WHERE l.LOGIN = 'LZolw'"));
		assertEquals(List.of("http://kiosk.localhost/"), TestApp.column("FIRMA", "SELECT WARTOSC FROM KONFIGURACJA WHERE PARAMETR = 'kiosk.urlWysylkaHasla'"));

		MimeMessage mail = greenMail.getReceivedMessages()[0];
		// With no work address, the mail goes to the type-3 address.
		assertEquals("lukasz@localhost", mail.getAllRecipients()[0].toString());
		List<String> content = content(mail);
		// The HTML body holds the login, the password and a cid reference, and the header and
		// footer images travel as inline parts.
		assertTrue(content.get(0).contains("LZolw") && content.get(0).contains(zolw.getHaslo()) && content.get(0).contains("cid:header.png"));
		assertTrue(content.containsAll(List.of("<header.png>", "<footer.png>")));
	}

	@Test
	void noAccountForABadUrlNoMailAnExistingAccountOrAnExhaustedPool() throws Exception {
		// An address given as plain kiosk is refused with a single message.
		bean.setUrlAdres("kiosk");
		choose("Żółw");
		bean.generatePassword();
		assertEquals(List.of("Niepoprawny adres URL"), TestApp.messages);

		bean.setShowWithoutAngaz(true);
		bean.pobierzPracownikow();
		bean.setUrlAdres("http://kiosk.localhost/");
		choose("Bez");
		choose("Nowak-Kowalska");
		// The extra LOGOWANIE_ZEW_FIRMA row for login 2 and employee 20 makes that employee count
		// as already having an account; the new request drops earlier messages, while the marks
		// stay on the bean.
		TestApp.sql("SYSTEM", "INSERT INTO LOGOWANIE_ZEW_FIRMA VALUES (2, 1, 20)");
		TestApp.request("/app/pracownicy_nieaktywni.jsf");
		bean.generatePassword();
		// Each marked employee gets its own message in list order: first the one with no mail
		// address, then the one with an existing account.
		assertEquals(List.of("Ewa Bez nie posiada maila", "Anna Nowak-Kowalska posiada juz konto"), TestApp.messages);

		// With the pool value set to 2, no account is made and no mail is sent.
		LoadProperties.b2eLicSize = 2;
		bean = newBean();
		choose("Żółw");
		bean.generatePassword();
		assertEquals(List.of("Wykorzystano pulę dostępnych kont dla Kiosku pracownika"), TestApp.messages);
		assertEquals(0, greenMail.getReceivedMessages().length);

		// both proposed 'LZolw': a login is held once
		LoadProperties.b2eLicSize = 1;
		TestApp.sql("FIRMA", "INSERT INTO PRACOWNIK (ID, IMIE, NAZWISKO, EMAIL_SLUZBOWY) VALUES (24, 'Lena', 'Zolw', 'lena@localhost')",
				"INSERT INTO ANGAZ (ID_PRACOWNIK, DATA_OD) VALUES (24, '2000-01-01')");
		bean = newBean();
		bean.setUrlAdres("http://kiosk.localhost/");
		// Both employees propose LZolw: employee 24 gets it, while employee 21 ends with the mail
		// error message and receives no company link.
		choose("Zolw");
		choose("Żółw");
		bean.generatePassword();
		assertEquals(List.of("Lena Zolw został dodany do bazy", "Wystąpił błąd przy wysyłce wiadomości e-mail doŁukasz Żółw"), TestApp.messages);
		assertEquals(List.of("24"), TestApp.column("SYSTEM", "SELECT ID_PRACOWNIK FROM LOGOWANIE_ZEW_FIRMA f JOIN LOGOWANIE_ZEW l ON l.ID = f.ID_LOGOWANIE_ZEW WHERE l.LOGIN = 'LZolw'"));

		// a mail template that fails to render sends no mail and makes no account
		Files.writeString(TestApp.root.resolve("config/employee_register.ftl"), "<p>Dzień dobry ${imie}</p><p>Login: ${login}, hasło: ${pass}</p>");
		// The mail count is taken before the attempt, so the check below can see that nothing more
		// was sent.
		int mails = greenMail.getReceivedMessages().length;
		bean = newBean();
		choose("Żółw");
		bean.generatePassword();
		assertEquals(List.of("Wystąpił błąd przy wysyłce wiadomości e-mail doŁukasz Żółw"), TestApp.messages);
		assertEquals(mails, greenMail.getReceivedMessages().length);
		assertEquals(List.of(), TestApp.column("SYSTEM", "SELECT ID_PRACOWNIK FROM LOGOWANIE_ZEW_FIRMA WHERE ID_PRACOWNIK = 21"));
	}

	@Test
	void accountsAreMadeAndTheirPasswordsPrintedToPdf() throws Exception {
		// With metodaInformacji false, the account is made at once and the page is asked to click
		// the print button; the PDF itself is produced on a later request.
		bean.setMetodaInformacji(false);
		bean.setUrlAdres("http://kiosk.localhost/");
		choose("Żółw");
		bean.generatePassword();
		assertEquals(List.of("printer.click()"), TestApp.scripts);
		assertEquals(1, TestApp.column("SYSTEM", "SELECT ID FROM LOGOWANIE_ZEW WHERE LOGIN = 'LZolw'").size());

		TestApp.request("/app/pracownicy_nieaktywni.jsf");
		bean.printNewPass();
		// printNewPass writes an attachment named Generator.pdf whose content embeds the
		// DejaVuSans font.
		assertEquals("application/pdf", TestApp.response.getContentType());
		assertEquals("attachment; filename=\"Generator.pdf\"", TestApp.response.getHeader("Content-Disposition"));
		String pdf = TestApp.response.getContentAsString();
		assertTrue(pdf.startsWith("%PDF") && pdf.contains("DejaVuSans"));
	}

	@Test
	void activeAccountsWithTheirOperatorFlag() {
		Pracownik kowalski = bean.getAktywniPracownicy().get(0);
		assertEquals("JKowalski", kowalski.getDaneLogowania().getLogin());
		// PRAWO 1 from the seed appears as the operator flag.
		assertTrue(kowalski.isCzyOperator());
	}

	@Test
	void onePasswordIsChangedByMailOrPdf() throws Exception {
		Pracownik kowalski = bean.getAktywniPracownicy().get(0);
		// By mail, the hash changes and the mail goes to the employee's work address. By PDF, the
		// hash matches the new plain password and the page is asked to click the print button.
		bean.changePassword(kowalski);
		List<String> hash = TestApp.column("SYSTEM", "SELECT HASLO FROM LOGOWANIE_ZEW WHERE ID = 1");
		assertNotEquals(List.of(Login.md5("haslo")), hash);
		assertEquals("jan@localhost", greenMail.getReceivedMessages()[0].getAllRecipients()[0].toString());
		assertEquals(List.of("Jan Kowalski - Hasło zostało zmienione"), TestApp.messages);

		bean.setMetodaInformacji(false);
		bean.changePassword(kowalski);
		assertEquals(List.of(Login.md5(kowalski.getHaslo())), TestApp.column("SYSTEM", "SELECT HASLO FROM LOGOWANIE_ZEW WHERE ID = 1"));
		assertTrue(TestApp.scripts.contains("printNewPassBtn.click()"));
		TestApp.request("/app/pracownicy_aktywni.jsf");
		bean.printChangedPass();
		assertEquals("application/pdf", TestApp.response.getContentType());
	}

	@Test
	void changeAllMailsTheFailuresToHumanResources() throws Exception {
		// A second LOGOWANIE_ZEW_FIRMA row makes employee 20 active here, and that employee is
		// given an address that cannot be used. Changing all passwords therefore mails employee
		// 10, then sends the HR address a mail that names the failed employee.
		TestApp.sql("FIRMA", "UPDATE PRACOWNIK SET EMAIL_SLUZBOWY = 'zly@@adres' WHERE ID = 20");
		TestApp.sql("SYSTEM", "INSERT INTO LOGOWANIE_ZEW_FIRMA VALUES (2, 1, 20)");
		bean = newBean();
		bean.changeAllPassword();

		MimeMessage[] mails = greenMail.getReceivedMessages();
		assertEquals(2, mails.length);
		assertEquals("jan@localhost", mails[0].getAllRecipients()[0].toString());
		assertEquals("kadry@localhost", mails[1].getAllRecipients()[0].toString());
		assertTrue(content(mails[1]).get(0).contains("Anna Nowak-Kowalska"));

		bean.setMetodaInformacji(false);
		// In PDF mode every active employee is printed on the first page, including the one whose
		// mail failed.
		bean.changeAllPassword();
		TestApp.request("/app/pracownicy_aktywni.jsf");
		bean.printChangedPass();
		String pdf = new PdfTextExtractor(new PdfReader(TestApp.response.getContentAsByteArray())).getTextFromPage(1);
		assertTrue(pdf.contains("Kowalski") && pdf.contains("Nowak-Kowalska"), pdf);
	}

	@Test
	void accountIsRemoved() throws Exception {
		Pracownik kowalski = bean.getAktywniPracownicy().get(0);
		// Removal refreshes the active list and deletes both the login and its company link.
		bean.setPracownikUsuwany(kowalski);
		bean.removeUserAccount();
		assertEquals(List.of("Jan Kowalski został usunięty z bazy"), TestApp.messages);
		assertTrue(bean.getAktywniPracownicy().isEmpty());
		assertEquals(List.of(), TestApp.column("SYSTEM", "SELECT ID FROM LOGOWANIE_ZEW WHERE ID = 1"));
		assertEquals(List.of(), TestApp.column("SYSTEM", "SELECT ID_PRACOWNIK FROM LOGOWANIE_ZEW_FIRMA WHERE ID_LOGOWANIE_ZEW = 1"));
	}

	@Test
	void operatorRightsAreGrantedAndTaken() throws Exception {
		Pracownik kowalski = bean.getAktywniPracownicy().get(0);
		kowalski.setCzyOperator(false);
		bean.zapiszUprawnienia(kowalski);
		// Taking the rights away writes NULL to PRAWO, and granting them writes 1; List.of cannot
		// hold null, so singletonList is used.
		assertEquals(java.util.Collections.singletonList(null), TestApp.column("SYSTEM", "SELECT PRAWO FROM LOGOWANIE_ZEW WHERE ID = 1"));
		kowalski.setCzyOperator(true);
		bean.zapiszUprawnienia(kowalski);
		assertEquals(List.of("1"), TestApp.column("SYSTEM", "SELECT PRAWO FROM LOGOWANIE_ZEW WHERE ID = 1"));
	}
}
