/*
 * Reads a build-type-specific plugin list from a classpath resource once, during construction.
 * Each line holds "fully.qualified.ClassName=flag", and file order is kept. getAll returns every
 * listed class, including those flagged false, and isAllowed returns the flag.
 */
package norvivex.service.plugin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.GeneratedConfig;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.Plugin;

public class PluginConfig {

    private final static Logger logger = LoggerFactory.getLogger(PluginConfig.class.getName());

    private final Map<Class<? extends Plugin>, Boolean> data = new LinkedHashMap<>();

    public PluginConfig(){
        load();
    }

    public Set<Class<? extends Plugin>> getAll(){
        return data.keySet();
    }

    public boolean isAllowed(Class<? extends Plugin> clazz){
        // Unlisted classes count as not allowed.
        return data.containsKey(clazz) ? data.get(clazz) : false;
    }

    private void load(){
        BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(getConfigPath())));
        try {
            String line;
            while ((line = in.readLine()) != null) {
               parseAndPutToConfig(line);
            }
        }
        catch (Exception e) {
            // Any read error aborts construction.
            logger.error(String.format("Can't read plugins config: '%s'.", ExceptionUtils.buildStackTrace(e)));
            throw new RuntimeException(String.format("Can't read plugins config: %s.", getConfigPath()));
        }
    }

    private void parseAndPutToConfig(String value){
        try {
            // Lines with an unknown class or no "=" are logged as warnings and skipped.
            // parseBoolean treats anything other than "true" (in any case) as false. A repeated
            // class keeps its first position but takes the later flag.
            String[] parts = value.split("=");
            logger.info(String.format("Loading plugin %s", parts[0]));
            Class<? extends Plugin> clazz = (Class<? extends Plugin>) Class.forName(parts[0]);
            boolean enabled = Boolean.parseBoolean(parts[1]);
            data.put(clazz, enabled);
        }
        catch(Exception exc){
            logger.warn(exc.getMessage());
        }
    }

    private String getConfigPath(){
        // For example, a TYPE of "Pro" reads "/config/plugins/plugins-pro.config".
        return String.format("/config/plugins/plugins-%s.config",  GeneratedConfig.TYPE.toLowerCase(Locale.ROOT));
    }
}
