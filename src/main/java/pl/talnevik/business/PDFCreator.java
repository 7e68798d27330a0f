/*
 * Builds a PDF list of Pracownik rows from the compiled JasperReports file generator.jasper in the
 * web application root. It streams the PDF to the current HTTP response as a download named
 * Generator.pdf. createPDF loads the report and fills it from the beans, passing the date, the
 * address and the extra-data flag as parameters. It then writes the result into the stream that
 * getPreperedStreamForPDF prepares after resetting the response.
 */
package pl.talnevik.business;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;

import pl.talnevik.db.domain.Pracownik;

public class PDFCreator {

	public void createPDF(List<Pracownik> pracownicy, String url, Boolean dodatkoweDane) throws FileNotFoundException,
			JRException {

		final String reportDir = LoadProperties.getRealPath("");
		final String reportPath = reportDir + File.separator + "generator.jasper";

		final Map<String, Object> parameters = new HashMap<String, Object>();

		final JasperReport jasperReport = (JasperReport) JRLoader.loadObjectFromFile(reportPath);

		// The beans are copied into a new list, and the report data source reads that copy rather
		// than the caller's list.
		final List<Pracownik> list = new ArrayList<Pracownik>();

		list.addAll(pracownicy);

		final JRBeanCollectionDataSource beanColDataSource = new JRBeanCollectionDataSource(list);

		if (url == null) {
			url = "http://";
		}

		if (dodatkoweDane == null) {
			dodatkoweDane = false;
		}

		parameters.put("data", new Date());
		parameters.put("url", url);
		parameters.put("dodatkoweDane", dodatkoweDane);

		final JasperPrint print = JasperFillManager.fillReport(jasperReport, parameters, beanColDataSource);

		String name = "Generator";

		name += ".pdf";

		final OutputStream outputStream = getPreperedStreamForPDF(name);
		JasperExportManager.exportReportToPdfStream(print, outputStream);
		
		try {
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}


	public static OutputStream getPreperedStreamForPDF(String aFileName) {
		final HttpServletResponse response = (HttpServletResponse) JSF
				.getExternalContext().getResponse();

		// reset clears any buffered body and headers, so the PDF bytes and the headers set below
		// are the only content. It throws IllegalStateException if the response is already
		// committed.
		response.reset();

		response.setContentType("application/pdf");

		response.setHeader("Content-Disposition", "attachment; filename=\"" + aFileName + "\"");
		try {
			return response.getOutputStream();
		} catch (IOException e) {
			// An I/O failure while getting the stream returns null instead of throwing.
			return null;
		}

	}
	


}
