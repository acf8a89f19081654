package unnamed;

/**
 * Holds the app data that the config server sent last; empty until it arrives.
 */
public class AppDataProvider {
    /**
     * Starts empty rather than null. The setter is package-private and is called by
     * AppInitializer.apply once the config is stored.
     */
    private static String appData = "";

    public static String getAppData() {
        return appData;
    }

    static void setAppData(String data) {
        appData = data;
    }
}
