/*
 * Loads configuration parameters from the database through ConfigMapper into a Properties object,
 * saves edited parameters back inside one transaction, and returns symbol lists, where each
 * no-argument overload passes null to the mapper in place of a selection list.
 */
package pl.talnevik.business;

import java.util.List;
import java.util.Properties;

import javax.inject.Inject;

import org.mybatis.guice.transactional.Transactional;

import pl.talnevik.db.domain.ConfigObject;
import pl.talnevik.db.domain.SymDniaWzorca;
import pl.talnevik.db.domain.SymEwidCP;
import pl.talnevik.db.persistence.ConfigMapper;

public class ConfigServiceImpl implements IConfigService {

	@Inject
	private ConfigMapper configMapper;

	@Override
	public Properties getProperties() throws Exception {

		final List<ConfigObject> propertiesFromDB = configMapper
				.getAllConfigParameters();
		if (propertiesFromDB != null && !propertiesFromDB.isEmpty()) {
			final Properties properties = new Properties();

			for (final ConfigObject configObject : propertiesFromDB) {
				// Parameters with a null value are skipped because Properties.setProperty throws
				// NullPointerException on null.
				if (configObject.getValue() != null) {
					properties.setProperty(configObject.getParameter(),
							configObject.getValue());
				}
			}

			return properties;
		}

		// Reached when the mapper returns null or an empty list, so an empty table is an error
		// rather than empty Properties.
		throw new Exception("Brak konfiguracji dla wskazanej grupy");
	}

	/**
	 * Every saveParameter call for the list runs inside one transaction.
	 */
	@Override
	@Transactional
	public void saveProperties(List<ConfigObject> configObjects)
			throws Exception {

		for (ConfigObject configObject : configObjects) {
			configMapper.saveParameter(configObject);
		}

	}

	@Override
	public List<SymEwidCP> getSymEwidCP(List<Integer> selectedSymEwidCP) {
		return configMapper.getSymEwidCP(selectedSymEwidCP);
	}

	@Override
	public List<SymEwidCP> getSymEwidCP() {
		return configMapper.getSymEwidCP(null);
	}

	@Override
	public List<SymDniaWzorca> getSymDniaWzorca() {
		return configMapper.getSymDniaWzorca(null);
	}

	@Override
	public List<SymDniaWzorca> getSymDniaWzorca(
			List<Integer> selectedSymDniaWzorca) {
		return configMapper.getSymDniaWzorca(selectedSymDniaWzorca);
	}

}
