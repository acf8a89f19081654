/*
 * Plain holder for one AdMob unit: the server config fills it through the setters, and
 * AdRequestFactory.createRequest reads it when building a request. Each targeting switch
 * (keywords, gender, birthday, location) gates its value fields, so a value is ignored unless its
 * switch is true.
 */
package unnamed;

/**
 * One AdMob unit from the server's config, with the targeting its request carries.
 */
public class AdConfig {
    /**
     * Read back through getId and written through setUnitId.
     */
    private String unitId;
    /**
     * Starts true, and no method here changes it, so isEnabled reports true for every instance.
     */
    private boolean enabled = true;
    private boolean mediated;
    private boolean keywordsEnabled;
    /**
     * Used only when keywordsEnabled is true; createRequest skips a null array and adds each entry
     * as its own keyword.
     */
    private String[] keywords;
    private boolean genderEnabled;
    /**
     * Read only with genderEnabled: true requests male, false requests female.
     */
    private boolean male;
    private boolean birthdayEnabled;
    /**
     * Text in the yyyy-MM-dd pattern; when it does not parse, createRequest logs it and builds the
     * request without a birthday.
     */
    private String birthday;
    private boolean locationEnabled;
    /**
     * Decimal text for Double.parseDouble, such as "12.5"; if either coordinate fails to parse,
     * the request carries no location.
     */
    private String longitude;
    private String latitude;
    /**
     * When true, the request is tagged for child-directed treatment.
     */
    private boolean childDirected;

    public String getId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setMediated(boolean mediated) {
        this.mediated = mediated;
    }

    public boolean isKeywordsEnabled() {
        return keywordsEnabled;
    }

    public void setKeywordsEnabled(boolean keywordsEnabled) {
        this.keywordsEnabled = keywordsEnabled;
    }

    public String[] getKeywords() {
        return keywords;
    }

    public void setKeywords(String[] keywords) {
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

    public boolean isBirthdayEnabled() {
        return birthdayEnabled;
    }

    public void setBirthdayEnabled(boolean birthdayEnabled) {
        this.birthdayEnabled = birthdayEnabled;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public boolean isChildDirected() {
        return childDirected;
    }

    public void setChildDirected(boolean childDirected) {
        this.childDirected = childDirected;
    }
}
