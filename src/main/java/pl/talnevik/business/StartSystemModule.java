/*
 * Uses the same MyBatis setup as StartMainModel, but registers SystemMapper and binds the system
 * database properties. ServiceListener installs it in its own private module, so the two data
 * sources stay apart.
 */
package pl.talnevik.business;

import com.google.inject.name.Names;

import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.mybatis.guice.MyBatisModule;
import org.mybatis.guice.datasource.builtin.PooledDataSourceProvider;

import pl.talnevik.db.persistence.SystemMapper;

public class StartSystemModule extends MyBatisModule {
	
	@Override
	protected void initialize() {
		bindDataSourceProviderType(PooledDataSourceProvider.class);
		bindTransactionFactoryType(JdbcTransactionFactory.class);
		addMapperClass(SystemMapper.class);
		Names.bindProperties(binder(), LoadProperties.loadDbSystemProperties());
	}

}
