/*
 * Sets up MyBatis for the main database: a pooled data source, JDBC transactions, the
 * PracownikMapper and ConfigMapper interfaces, and named constants from the main database
 * properties, which the pooled provider reads for its connection settings.
 */
package pl.talnevik.business;

import com.google.inject.name.Names;

import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.mybatis.guice.MyBatisModule;
import org.mybatis.guice.datasource.builtin.PooledDataSourceProvider;

import pl.talnevik.db.persistence.ConfigMapper;
import pl.talnevik.db.persistence.PracownikMapper;

public class StartMainModel extends MyBatisModule {
	
	@Override
	protected void initialize() {
		bindDataSourceProviderType(PooledDataSourceProvider.class);
		bindTransactionFactoryType(JdbcTransactionFactory.class);
		addMapperClass(PracownikMapper.class);
		addMapperClass(ConfigMapper.class);
		Names.bindProperties(binder(), LoadProperties.loadDbProperties());
	}

}
