/*
 * Sends HTML mail over SMTP with Apache Commons Email and renders mail bodies from FreeMarker
 * templates. Each public send method builds a subject and body and hands them to the private
 * sendEmail. sendEmail reads the server, sender and security settings from the configuration
 * properties on every call, embeds any images from a map of content IDs to URLs, and sends to one
 * recipient. generateRegisterEmployeeEmailContent is static and can be called on its own: it fills
 * a model map and picks one of two templates from the web application root. Failures while sending
 * are logged with the full stack trace and rethrown unchecked.
 */
package pl.talnevik.business;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.activation.DataSource;
import javax.activation.URLDataSource;

import org.apache.commons.mail.DefaultAuthenticator;
import org.apache.commons.mail.HtmlEmail;
import org.apache.log4j.Logger;

import pl.com.stream.lib.code.SimpleCoder;
import pl.talnevik.db.domain.Pracownik;

public class MailSender {


	private static final Logger logger = Logger.getLogger("loger");
	
	 public void sendTestMail(String email){
	        sendEmail(email, null, "Wiadomość testowa", "Wiadomość testowa", null);
	   }
	 
	 	/**
	 	 * Builds one HTML line per Pracownik whose password could not be generated, each ended by
	 	 * a break tag. An empty list still sends the header line alone. For the pairs "A B" and "C
	 	 * D", the body ends with "A B</br>C D</br>".
	 	 */
	 	public void sendChangePasswordRaportMail(String emailAdres, List<Pracownik> unsucces) {
	 		String template = "Pojawiły się problemy przy generowaniu hasła dla: </br>";
	 		for (Pracownik pracownik : unsucces) {
	 			template += pracownik.getImie()+" "+pracownik.getNazwisko()+ "</br>";
			}
	        sendEmail(emailAdres, null, "Raport", template, null);
		}
	 
	 /**
	  * The body is rendered before any SMTP work, so a template error stops the send with an
	  * unchecked exception. uploadMap supplies the inline images the template may refer to.
	  */
	 public void sendMailToEmployee(String emailAdres, String name, String lastname, String login, String pass, String url, boolean onlyPassword, Map<String, URL> uploadMap, Boolean czyDodatkoweDane, String nrAkt,String jednKadr) {
	        String mailContent = generateRegisterEmployeeEmailContent(name, lastname, login, pass, url, onlyPassword, czyDodatkoweDane, nrAkt, jednKadr);
	        sendEmail(emailAdres, null, "Generator hasła", mailContent, uploadMap);
	    }
	 
	 
	    /**
	     * Configures an HtmlEmail from the mail properties and sends it to address; fromAddress is
	     * used only as a reply-to. A null address is logged and skipped without an exception,
	     * while any send failure is rethrown as RuntimeException.
	     */
	    private void sendEmail(String address, String fromAddress, String mailTitle, String mailContent, Map<String, URL> uploadMap) {
	        
	    	Properties mailProperties = LoadProperties.loadConfigProperties();
	    	
	    	String username = mailProperties.getProperty("mail.smtp.user");
	        String fromMail= mailProperties.getProperty("mail.admin_address");
	        String fromNameMail= mailProperties.getProperty("mail.from.name");
	        String password = mailProperties.getProperty("mail.smtp.password");

	        //dekodowanie hasła w razie potrzeby (kodowanie za pomocą simpleCoder)
	    	password = SimpleCoder.decodeIfStartsWith("@", password);
	        
	        String host = mailProperties.getProperty("mail.smtp.host");
	        // STARTTLS stays off unless the property is present. Boolean.valueOf yields true only
	        // for "true" in any letter case, so any other text also means off.
	        boolean isTls =false;
	        String tls = mailProperties.getProperty("mail.smtp.starttls.enable");
	        
	        if(tls!=null){
	        	
	        	try {
		        	 isTls = Boolean.valueOf(tls);
	        	} catch (Exception e) {
	        		isTls = false;
	        	} 
	        }
	        

	        
	        // A missing or non-numeric port throws NumberFormatException here, before the try
	        // block, so the handler below does not log it.
	        int portSMTP = Integer.parseInt(mailProperties.getProperty("mail.smtp.port"));
	        String ssl = mailProperties.getProperty("mail.isSSL");
	        // SSL defaults to on when the property is absent or empty; a present value other than
	        // "true" (any case) turns it off.
	        Boolean isSSL;
	        if(ssl != null && !ssl.equals("")){
		        try { 
		        	isSSL = Boolean.valueOf(ssl);
	        	} catch (Exception e) {
	        		 isSSL =  true;
	        	}        
	        } else {
	        	 isSSL =  true;
	        }
	        
	        

	        
	        String isSSLCheckStr = mailProperties.getProperty("mail.check.ssl");
	        // Server identity checking follows the same rule as SSL: it is on when unset or empty,
	        // and otherwise true only for "true".
	        Boolean isSSLCheck;
	        if(isSSLCheckStr != null && !isSSLCheckStr.equals("")){
	        	try {
	        		isSSLCheck = Boolean.valueOf(isSSLCheckStr);
				} catch (Exception e) {
					isSSLCheck = true;
				}
	        } else{
	        	isSSLCheck = true;
	        }
	        
	        HtmlEmail email = new HtmlEmail();
	        email.setCharset("UTF-8");
	        email.setHostName(host);
	        
	        // With SSL, the one configured port serves as both the plain and the SSL port, so a
	        // value of 465 also sets sslSmtpPort to "465".
	        if(isSSL){
	        	email.setSmtpPort(portSMTP);
		        email.setSSLOnConnect(true);
		        email.setSSLCheckServerIdentity(isSSLCheck);
		        email.setStartTLSEnabled(isTls);
		        email.setSslSmtpPort(String.valueOf(portSMTP));	
	        }else{
	            email.setSmtpPort(portSMTP);
	            email.setStartTLSEnabled(isTls);
	        }
	        
	        // Whether to log in comes from Config, not from the mail properties read above. The
	        // decoded user name and password are used only when it is true.
	        Boolean isAuth= Config.getMailSmtpAuth();

	        if(isAuth){
	        	 email.setAuthenticator(new DefaultAuthenticator(username, password));
	        }
	        
	        


	        try {
	        
	        	//osadzanie obrazów w treści emaila
				if(uploadMap!=null){
					 // Each key is the content ID. The second embed call uses it as the cid, so
					 // the HTML body can refer to an image as cid:key.
					 for (Map.Entry<String, URL> entry : uploadMap.entrySet()) {
							    
							    email.embed(entry.getValue(), entry.getKey());
							    
							    DataSource ds = new URLDataSource(entry.getValue());
							    
								email.embed( ds, entry.getKey(),entry.getKey());
								
					 }
				}

	        	
	        	if(address==null){
	        		if(fromAddress!=null && !"".equals(fromAddress)){
	        			email.addReplyTo(fromAddress);
	        		}
	        	}
	        	
	        
	        	
	        	// A missing recipient ends the send quietly with only a log entry, so callers get
	        	// no exception for it.
	        	if(address==null){
	        		logger.error("Wysylanie maila nie powiodlo sie. Brak adresu email dla pracownika.");
	        		return;
	        	}
	        	
	            
	            // The display name is optional; without it the sender is the bare admin address.
	            if (fromNameMail != null){
	                email.setFrom(fromMail, fromNameMail);
	            } else email.setFrom(fromMail);
	                        
	            email.setSubject(mailTitle);
	            email.setHtmlMsg(mailContent);
	            
	            email.addTo(address);	
	            
	            email.send();
	            
	        }
	        catch (Exception e1) {
	        

	        	// The stack trace is written into a string so the log holds it in full, next to
	        	// the failing address.
	        	StringWriter errors = new StringWriter();
	        	e1.printStackTrace(new PrintWriter(errors));
	        	String errorStr = errors.toString();
	        	
	        	logger.error("Wysylanie maila na adres: "+ address + " nie powiodlo sie " + e1.getMessage());
	        	logger.error(errorStr);
	        	
	        	throw new RuntimeException(e1);
	        }
	    }
	    
	    
	    /**
	     * Generuje treść wiadomości dla pracownika z szablonu FreeMarker
	     * ("employee_register.ftl" lub "password_generator.ftl" przy samym haśle).
	     */
	    public static String generateRegisterEmployeeEmailContent(String name, String lastname, String login, String pass, String urlAdres, boolean onlyPassword, Boolean czyDodatkoweInformacje, String nrAkt,String jednKadr) {
	        // A new FreeMarker configuration is built for every message, with templates loaded
	        // from the web application root.
	        Configuration cfg = new Configuration();
	        Map<String, Object> input = new HashMap<String, Object>();
	        input.put("pass", pass);
	        input.put("login", login);
	        input.put("name", name);
	        input.put("lastname", lastname);
	        input.put("url", urlAdres);
	        input.put("dodatkoweInformacje", czyDodatkoweInformacje);
	        
	        
	        // The flag is unboxed here, so a null value throws NullPointerException. nrAkt and
	        // jednostkaKadrowa are put only when it is true, so a template must test
	        // dodatkoweInformacje before reading them.
	        if (czyDodatkoweInformacje){
	        	input.put("nrAkt", nrAkt);
				input.put("jednostkaKadrowa", jednKadr);
				
	        }

	        StringWriter outputTemplate = new StringWriter();
	        try {
	        	cfg.setDirectoryForTemplateLoading(new File(LoadProperties.getRealPath("")));
	        	Template template;
	        	if(!onlyPassword){
	        		 template = cfg.getTemplate("employee_register.ftl", "UTF-8");
	        	}else{
	        		 template = cfg.getTemplate("password_generator.ftl", "UTF-8");
	        	}
	        	
	           
	            template.process(input, outputTemplate);
	            outputTemplate.close();
	        } catch (TemplateException e) {
	          throw new RuntimeException(e);
	        } catch (IOException e1) {
				throw new RuntimeException(e1);
			}

	        // A template or I/O error is rethrown unchecked, so that no partial mail goes out.
	        return outputTemplate.toString();
	    }




}
