// Stand-in for the UAP host platform's OSGi kernel (com.evtevia.uap.kernel.util.ModuleUtils): an embedded
// Apache Felix framework, started on first use, in which the platform's data sources are registered.
package com.evtevia.uap.kernel.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Stream;

import javax.sql.DataSource;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

import com.evtevia.uap.config.util.PlatformConfigUtil;

public class ModuleUtils {

	/** Service property naming a platform service. */
	private static final String SERVICE_IDNAME = "platform_service_idname";

	private static final String DS_PREFIX = "datasource.";

	private static final String DS_URL_SUFFIX = ".url";

	private static Framework framework;

	/**
	 * Every caller runs outside the framework here, so all share the context of the framework itself.
	 * @param clazz 调用方的类
	 * @return 平台OSGi框架的BundleContext
	 */
	public static synchronized BundleContext getBundleContext(Class<?> clazz) {
		if (framework == null) {
			framework = startFramework();
		}
		return framework.getBundleContext();
	}

	/**
	 * Starts Felix and registers one DataSource for each datasource.&lt;id&gt;.url of the platform settings
	 * (with datasource.&lt;id&gt;.user and .password), under service property platform_service_idname=&lt;id&gt;.
	 */
	private static Framework startFramework() {
		Map<String, String> config = new HashMap<String, String>();
		final Path storage;
		try {
			storage = Files.createTempDirectory("uap-felix");
		} catch (IOException e) {
			throw new IllegalStateException("cannot create the OSGi storage directory", e);
		}
		config.put(Constants.FRAMEWORK_STORAGE, storage.toString());
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "javax.sql");
		final Framework felix = new Felix(config);
		// Felix's event thread takes the daemon state of the thread that starts the framework: started
		// from a daemon thread, the platform does not keep a plain program alive.
		final Exception[] failure = new Exception[1];
		Thread starter = new Thread(() -> {
			try {
				felix.start();
			} catch (Exception e) {
				failure[0] = e;
			}
		}, "uap-platform-start");
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			failure[0] = e;
		}
		if (failure[0] != null) {
			throw new IllegalStateException("cannot start the OSGi framework", failure[0]);
		}
		Runtime.getRuntime().addShutdownHook(new Thread(() -> deleteTree(storage)));
		BundleContext context = felix.getBundleContext();
		Properties props = PlatformConfigUtil.getProperties();
		for (String key : props.stringPropertyNames()) {
			if (key.startsWith(DS_PREFIX) && key.endsWith(DS_URL_SUFFIX)
					&& key.length() > DS_PREFIX.length() + DS_URL_SUFFIX.length()) {
				String id = key.substring(DS_PREFIX.length(), key.length() - DS_URL_SUFFIX.length());
				DataSource ds = new DriverManagerDataSource(props.getProperty(key),
						props.getProperty(DS_PREFIX + id + ".user"), props.getProperty(DS_PREFIX + id + ".password"));
				Hashtable<String, Object> serviceProps = new Hashtable<String, Object>();
				serviceProps.put(SERVICE_IDNAME, id);
				context.registerService(DataSource.class.getName(), ds, serviceProps);
			}
		}
		return felix;
	}

	private static void deleteTree(Path dir) {
		try (Stream<Path> paths = Files.walk(dir)) {
			paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		} catch (IOException e) {
			// only a left-over temporary directory
		}
	}
}
