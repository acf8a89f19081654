/*
 * Plain holder of one network's settings: an id plus optional targeting, where each enabled flag
 * sits beside the value it pairs with (keywords, gender, age, location, minimum CPM). No accessor
 * validates or converts anything, and unset fields stay null, false, 0 or 0.0. Gson, as JsonParser
 * uses it, reads and writes the private fields by name rather than through these accessors, so
 * renaming a field changes the JSON key it maps to.
 */
package unnamed;

/**
 * The StartApp entry from the server's config: its app id and the targeting of its ads.
 */
public class StartAppConfig {
    /**
     * Read by getAppId but written by setUnitId; under Gson its key is unitId.
     */
    private String unitId;
    private boolean keywordsEnabled;
    private String keywords;
    private boolean genderEnabled;
    private boolean male;
    private boolean ageEnabled;
    private int age;
    private boolean locationEnabled;
    /**
     * Coordinates are kept as strings, and nothing here parses or range-checks them.
     */
    private String longitude;
    private String latitude;
    private boolean cpmEnabled;
    /**
     * Stored as a double with no bounds check.
     */
    private double minCpm;

    public String getAppId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public boolean isKeywordsEnabled() {
        return keywordsEnabled;
    }

    public void setKeywordsEnabled(boolean keywordsEnabled) {
        this.keywordsEnabled = keywordsEnabled;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public boolean isGenderEnabled() {
        return genderEnabled;
    }

    public void setGenderEnabled(boolean genderEnabled) {
        this.genderEnabled = genderEnabled;
    }

    public boolean isMale() {
        return male;
    }

    public void setMale(boolean male) {
        this.male = male;
    }

    public boolean isAgeEnabled() {
        return ageEnabled;
    }

    public void setAgeEnabled(boolean ageEnabled) {
        this.ageEnabled = ageEnabled;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public boolean isCpmEnabled() {
        return cpmEnabled;
    }

    public void setCpmEnabled(boolean cpmEnabled) {
        this.cpmEnabled = cpmEnabled;
    }

    public double getMinCpm() {
        return minCpm;
    }

    public void setMinCpm(double minCpm) {
        this.minCpm = minCpm;
    }
}
