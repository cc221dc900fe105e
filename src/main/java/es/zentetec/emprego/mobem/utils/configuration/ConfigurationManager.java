package es.zentetec.emprego.mobem.utils.configuration;

import java.util.HashMap;

/** Clase encargada de gestionar la información de Configuración para la App. */
public class ConfigurationManager
{
    /**
     * One shared instance for the whole process. Values are available only after init has been
     * called.
     */
    private static ConfigurationManager mInstance = null;

    private HashMap<String, String> mConfig;

    /** Obtenemos la instancia de Construcción */
    public static ConfigurationManager getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new ConfigurationManager();
        }
        return mInstance;
    }

    /** Asignamos el mapa de configuración */
    public void init(HashMap<String, String> config)
    {
        // Keeps the given map as it is. A null or empty map makes hasConfig() return false.
        mConfig = config;
    }

    /** Comprueba si tenemos mapa de configuración o no*/
    public boolean hasConfig()
    {
        return mConfig != null && !mConfig.isEmpty();
    }

    /** Comprueba si tenemos mapa de configuración o no y que dicha configuración no esté vacia */
    public boolean hasConfig(String url)
    {
        // A missing key and a key mapped to "" both count as not configured.
        return hasConfig() && !getConfig(url).isEmpty();
    }

    /** Obtiene el valor de configuración asociado a la ruta/clave especificada si este se encuentra*/
    public String getConfig(String url)
    {
        try {
            if (hasConfig() && mConfig.containsKey(url)) {
                return mConfig.get(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns "" when there is no config, when the key is unknown, or when the lookup throws.
        return "";
    }
}
