/*
 * Drives the log-in page's bean against the seeded databases. It covers the licence check,
 * successful operator and employee log-ins with the session flags they set, every refusal message,
 * and log-out.
 */
package pl.talnevik.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pl.talnevik.TestApp;
import pl.talnevik.db.domain.LoginType;
import pl.talnevik.lic.business.LicReader;

class LoginTest {

	/**
	 * The outcome that every successful log-in returns here, whether for an operator or an
	 * employee.
	 */
	static final String START_PAGE = "/app/pracownicy_nieaktywni.jsf?faces-redirect=true";

	@BeforeEach
	void start(@TempDir Path dir) throws Exception {
		TestApp.start(dir);
		TestApp.users();
	}

	@Test
	void noLoginWithoutAValidLicence() throws Exception {
		Login login = new Login();
		// init runs here without a Config. isLic is false for the copied configuration, and it
		// stays false once a 1500-byte blank licence file is written, which LicReader rejects with
		// LIC_FILE_ERR.
		login.init();
		assertFalse(login.isLic());

		Path lic = TestApp.root.resolve("config/StInt.lic");
		Files.write(lic, new byte[1500]);
		assertFalse(login.isLic());
		assertEquals(LicReader.LIC_FILE_ERR, assertThrows(Exception.class, () -> new LicReader().getPrograms(lic.toString())).getMessage());
	}

	@Test
	void operatorLogsInWithHisPassword() throws Exception {
		assertNull(TestApp.logIn("admin", "zle"));
		assertEquals(List.of("Niepoprawne dane logowania"), TestApp.messages);

		assertEquals(START_PAGE, TestApp.logIn("admin", "tajne"));
		// SessionFilter reads these two attributes; employee false marks an operator.
		assertEquals(true, TestApp.session.getAttribute("isLoggedIn"));
		assertEquals(false, TestApp.session.getAttribute("employee"));
		assertEquals(LoginType.OPERATOR, TestApp.config.getSysUser().getType());
		assertEquals("Firma", TestApp.config.getFirma().getNazwa());
	}

	@Test
	void employeeWithOperatorRightsLogsIn() throws Exception {
		assertEquals(START_PAGE, TestApp.logIn("JKowalski", "haslo"));
		assertEquals(true, TestApp.session.getAttribute("employee"));
		assertEquals(LoginType.PRACOWNIK, TestApp.config.getSysUser().getType());
	}

	@Test
	void employeeIsRefusedWithoutRightsPasswordOrOneActiveEngagement() throws Exception {
		assertNull(TestApp.logIn("JKowalski", "zle"));
		assertEquals(List.of("Niepoprawne dane logowania"), TestApp.messages);

		// Each refusal is checked on a new request, so messages holds only that refusal. PRAWO 4
		// fails the rights check. PRAWO 5 passes it, but the only engagement then has an end date
		// in the past. Reopening that engagement next to a second open one gives two active
		// engagements.
		TestApp.sql("SYSTEM", "UPDATE LOGOWANIE_ZEW SET PRAWO = 4");
		TestApp.request("/index.jsf");
		assertNull(TestApp.logIn("JKowalski", "haslo"));
		assertEquals(List.of("Brak uprawnień"), TestApp.messages);

		TestApp.sql("SYSTEM", "UPDATE LOGOWANIE_ZEW SET PRAWO = 5");
		TestApp.sql("FIRMA", "UPDATE ANGAZ SET DATA_DO = '2001-01-01'");
		TestApp.request("/index.jsf");
		assertNull(TestApp.logIn("JKowalski", "haslo"));
		assertEquals(List.of("Brak aktywnego angażu. Skontaktuj się z administratorem."), TestApp.messages);

		TestApp.sql("FIRMA", "UPDATE ANGAZ SET DATA_DO = NULL", "INSERT INTO ANGAZ (ID, ID_PRACOWNIK, DATA_OD) VALUES (101, 10, '2010-01-01')");
		TestApp.request("/index.jsf");
		assertNull(TestApp.logIn("JKowalski", "haslo"));
		assertEquals(List.of("Użytkownik posiada dwa aktywne angaże. Skontaktuj się z administratorem. "), TestApp.messages);
		// None of the refused attempts marks the session as logged in.
		assertNull(TestApp.session.getAttribute("isLoggedIn"));
	}

	@Test
	void logOutEndsTheSession() throws Exception {
		TestApp.logIn("admin", "tajne");
		Login login = new Login();
		login.setConfig(TestApp.config);
		// A fresh bean that shares the Config logs out: it returns the redirect to the login page,
		// sets isLoggedIn to false and clears the user.
		assertEquals("/index.jsf?faces-redirect=true", login.logOut());
		assertEquals(false, TestApp.session.getAttribute("isLoggedIn"));
		assertNull(TestApp.config.getSysUser());
	}
}
