/*
 * Defines reading and saving configuration Properties and listing SymEwidCP and SymDniaWzorca
 * records, either in full or filtered by a list of integers. LoadProperties.loadConfigProperties
 * uses getProperties.
 */
package pl.talnevik.business;

import java.util.List;
import java.util.Properties;

import pl.talnevik.db.domain.ConfigObject;
import pl.talnevik.db.domain.SymDniaWzorca;
import pl.talnevik.db.domain.SymEwidCP;

public interface IConfigService {
    public Properties getProperties() throws Exception;
    public void saveProperties(List<ConfigObject> listOfProperties) throws Exception;
    public List<SymEwidCP> getSymEwidCP(List<Integer> symNiesymetryczne);
    public List<SymEwidCP> getSymEwidCP();
    public List<SymDniaWzorca> getSymDniaWzorca();
    public List<SymDniaWzorca> getSymDniaWzorca(List<Integer> listaId);

}
