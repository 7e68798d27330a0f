/*
 * Logs in as the operator and drives the settings bean. The password length and three symbol
 * pick-lists are saved to KONFIGURACJA and loaded again, the SMTP password is stored encoded, and
 * a test mail is sent once an SMTP server is listening. Each newBean starts a new request, so
 * messages reflect only what follows it.
 */
package pl.talnevik.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import pl.talnevik.TestApp;
import pl.talnevik.bussiness.converter.SymDniaWzrorcaConverter;
import pl.talnevik.bussiness.converter.SymEwidCPConverter;
import pl.talnevik.db.domain.SymDniaWzorca;
import pl.talnevik.db.domain.SymEwidCP;

class UstawieniaBeanTest {

	@BeforeEach
	void start(@TempDir Path dir) throws Exception {
		TestApp.start(dir);
		TestApp.users();
		// Time-record symbols get ids 1 to 3 and day-pattern symbols get ids 1 and 2; the saved
		// settings hold these ids.
		TestApp.sql("FIRMA", "INSERT INTO SYM_EWID_CP VALUES (1, 'UW'), (2, 'L4'), (3, 'NN')",
				"INSERT INTO SYM_DNIA_WZORCA VALUES (1, 'P'), (2, 'W')");
		TestApp.logIn("admin", "tajne");
	}

	UstawieniaBean newBean() throws Exception {
		TestApp.request("/app/ustawienia.jsf");
		UstawieniaBean bean = new UstawieniaBean();
		bean.init();
		return bean;
	}

	static String setting(String parameter) throws Exception {
		// Returns the first stored value of the parameter; get(0) throws when the parameter was
		// never saved.
		return TestApp.column("FIRMA", "SELECT WARTOSC FROM KONFIGURACJA WHERE PARAMETR = '" + parameter + "'").get(0);
	}

	@Test
	void settingsAndPickListsAreSavedAndShownAgain() throws Exception {
		UstawieniaBean bean = newBean();
		SymEwidCPConverter symEwidCPConverter = new SymEwidCPConverter();
		SymDniaWzrorcaConverter symDniaWzrorcaConverter = new SymDniaWzrorcaConverter();
		bean.setMinSizePassword(12);
		// The converters turn symbol text into objects without needing a FacesContext or a
		// component.
		bean.getSymEwidCPPickList().getTarget().add((SymEwidCP) symEwidCPConverter.getAsObject(null, null, "L4"));
		bean.getSymNieobecnosciPickList().getTarget().add((SymEwidCP) symEwidCPConverter.getAsObject(null, null, "UW"));
		bean.getSymNieobecnosciPickList().getTarget().add((SymEwidCP) symEwidCPConverter.getAsObject(null, null, "NN"));
		bean.getSymObecnosciPickList().getTarget().add((SymDniaWzorca) symDniaWzrorcaConverter.getAsObject(null, null, "W"));
		bean.save();
		assertEquals(List.of("Operacja zakończona sukcesem"), TestApp.messages);
		assertEquals("12", setting("kiosk.dlugoscHasla"));
		// Settings store ids, not symbols: L4 is saved as 2, UW and NN together as 1,3, and W as
		// 2.
		assertEquals("2", setting("kiosk.wykluczoneSymAbsencji"));
		assertEquals("1,3", setting("ecp.symNieobecnosciDostDlaKierownika"));
		assertEquals("2", setting("ecp.symObecnosciDostDlaKierownika"));

		bean = newBean();
		assertEquals(12, bean.getMinSizePassword());
		// After reloading, each source list holds only the symbols that were not picked into its
		// target, in the order shown, and the converter turns each object back into its symbol
		// text.
		assertEquals(List.of("NN", "UW"), bean.getSymEwidCPPickList().getSource().stream()
				.map(symbol -> symEwidCPConverter.getAsString(null, null, symbol)).collect(Collectors.toList()));
		assertEquals(List.of("L4"), bean.getSymEwidCPPickList().getTarget().stream().map(SymEwidCP::getSymbol).collect(Collectors.toList()));
		assertEquals(List.of("P"), bean.getSymObecnosciPickList().getSource().stream()
				.map(symbol -> symDniaWzrorcaConverter.getAsString(null, null, symbol)).collect(Collectors.toList()));
		// A null object converts to an empty string.
		assertEquals("", symEwidCPConverter.getAsString(null, null, null));
		assertEquals("", symDniaWzrorcaConverter.getAsString(null, null, null));
	}

	@Test
	void smtpPasswordIsStoredEncodedAndTheTestMailSent() throws Exception {
		UstawieniaBean bean = newBean();
		bean.setSmtpPassword("sekret");
		bean.save();
		String stored = setting("mail.smtp.password");
		// The password is stored with a leading @ and not as plain text, yet a new bean reads the
		// plain password back.
		assertEquals('@', stored.charAt(0));
		assertNotEquals("@sekret", stored);
		bean = newBean();
		assertEquals("sekret", bean.getSmtpPassword());

		bean.setTestEmailAdres("test@localhost");
		// No SMTP server is listening yet, so sending fails with an error message.
		bean.sendTestEmail();
		assertEquals(List.of("Błąd wysyłania wiadomości"), TestApp.messages);

		GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP);
		greenMail.start();
		try {
			// A new request empties messages, and the same bean then sends to the running test
			// server.
			TestApp.request("/app/mail.jsf");
			bean.sendTestEmail();
			assertEquals(List.of("Wiadomość została wysłana"), TestApp.messages);
			assertEquals("Wiadomość testowa", greenMail.getReceivedMessages()[0].getSubject());
		} finally {
			greenMail.stop();
		}
	}
}
