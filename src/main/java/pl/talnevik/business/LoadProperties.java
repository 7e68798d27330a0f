/*
 * Loads configuration into static fields that the rest of the application reads: the database
 * settings file, the system database settings file, the license file and the Properties supplied
 * by IConfigService. Every file lookup goes through getRealPath, which needs dataServletContext to
 * be set first. loadConfigProperties also needs GlobalContext.injector to be set. A load failure
 * is logged and leaves an empty Properties rather than throwing, except in loadLicense.
 */
package pl.talnevik.business;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletContext;

import pl.talnevik.lic.business.LicReader;
import pl.talnevik.lic.domain.License;

public class LoadProperties {
	private static final org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(LoadProperties.class);
	/**
	 * Must be assigned before any loader or either getRealPath runs, because those calls
	 * dereference it.
	 */
	public static ServletContext dataServletContext = null;

    public static Properties globalDBProperties;

    public static Integer b2eLicSize;

    public static Properties configProperties;

    public static License loadLicense() throws Exception {
        LicReader licReader = new LicReader();
        // The license path comes from the servlet context, so it points inside the deployed config
        // folder.
        File fileLic = new File(getRealPath(DataServiceConst.PATH_TO_LIC_FILE));
        License license = licReader.getPrograms(fileLic.getPath());
        return license;
    }

    /**
     * Each call rereads the file; Login.getCompanyName calls this on every login attempt.
     */
    public static Properties loadDbProperties() {
        Properties dbProperties = new Properties();
        try {
            try (FileInputStream in = new FileInputStream(new File(getRealPath(DataServiceConst.DB_CONFIG)))) {
                dbProperties.load(in);
            }
        } catch (IOException e) {
            logger.error("Nie mozna zaladowac ustawien bazy");
            logger.error(e);
        }
        // The result is cached even when loading failed, so globalDBProperties can hold an empty
        // Properties after an IOException.
        globalDBProperties = dbProperties;
        return dbProperties;
    }

    public static Properties loadDbSystemProperties() {
        Properties dbProperties = new Properties();
        try {
            try (FileInputStream in = new FileInputStream(new File(getRealPath(DataServiceConst.DB_SYSTEM_CONFIG)))) {
                dbProperties.load(in);
            }
        } catch (IOException e) {
            logger.error("Nie mozna zaladowac ustawien bazy systemowej");
            logger.error(e);
        }
        // Unlike loadDbProperties, this result is returned but not stored in a static field.
        return dbProperties;
    }

    public static Properties loadConfigProperties() {
        // Throws a NullPointerException if GlobalContext.injector has not been assigned yet.
        IConfigService configService = GlobalContext.injector.getInstance(IConfigService.class);
        Properties properties = new Properties();
        try {
            properties = configService.getProperties();
        } catch (Exception e1) {
            logger.error("Nie mozna zaladowac ustawien ustawień");
            logger.error(e1);
        }
        // If the service throws, the empty Properties created above is cached in its place.
        configProperties = properties;
        return properties;
    }

    public static String getRealPath(String path) {
        String realPath = dataServletContext.getRealPath(DataServiceConst.CONFIG_PATH + File.separator + path);
        return realPath;
    }

}
