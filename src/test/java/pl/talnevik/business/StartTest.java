/*
 * Starts the application and checks that its injector is published in GlobalContext and, under the
 * Injector class name, in the servlet context. It also checks that services from that injector
 * reach both databases. A saved setting is read back through LoadProperties, the company name is
 * read from the company database, and a login written to the system database is found again.
 */
package pl.talnevik.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.inject.Injector;

import pl.talnevik.TestApp;
import pl.talnevik.db.domain.ConfigObject;
import pl.talnevik.db.domain.DaneLogowania;

class StartTest {

	@Test
	void startPublishesAnInjectorWhoseServicesUseBothDatabases(@TempDir Path dir) throws Exception {
		TestApp.start(dir);
		assertSame(GlobalContext.injector, TestApp.servletContext.getAttribute(Injector.class.getName()));

		IConfigService configService = GlobalContext.injector.getInstance(IConfigService.class);
		ConfigObject parameter = new ConfigObject();
		parameter.setParameter("kiosk.kadrowa.mail");
		parameter.setValue("kadry@localhost");
		configService.saveProperties(Arrays.asList(parameter));
		assertEquals("kadry@localhost", LoadProperties.loadConfigProperties().getProperty("kiosk.kadrowa.mail"));
		assertEquals("Firma", GlobalContext.injector.getInstance(IPracownikSerwis.class).pobierzDaneFirmy().getNazwa());

		ISystemService systemService = GlobalContext.injector.getInstance(ISystemService.class);
		DaneLogowania login = new DaneLogowania();
		login.setLogin("JKowalski");
		login.setPass("X");
		login.setIdFirma(systemService.getFirmy("FIRMA"));
		login.setIdPracownik(7);
		// dodajLogin runs before dodajPracownika; the lookup for employee 7 must then return that
		// same login together with the company's identifier.
		systemService.dodajLogin(login);
		systemService.dodajPracownika(login);
		assertEquals(login.getIdLogin(), systemService.getDaneLogowania(7, 1).getIdLogin());
		assertEquals("FIRMA", systemService.getDaneLogowania(7, 1).getIdentyfikatorFirma());
	}
}
