/*
 * Plain data holder for one listed app, with a getter and setter pair for each field.
 */
package com.zenratra.zenratra.ActivityMore;

public class More_Model {
    private int Id;
    private String AppName;
    /**
     * Package name the adapter uses to look up a launch intent for the installed app.
     */
    private String PkgName;
    /**
     * Passed straight to Picasso's load as a string, so it is a URL or path to the image.
     */
    private String AppLogo;
    private String Description;
    /**
     * Parsed into a Uri and opened with ACTION_VIEW when launching by package fails.
     */
    private String AppURL;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getPkgName() {
        return PkgName;
    }

    public void setPkgName(String pkgName) {
        PkgName = pkgName;
    }

    public String getAppLogo() {
        return AppLogo;
    }

    public void setAppLogo(String appLogo) {
        AppLogo = appLogo;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getAppURL() {
        return AppURL;
    }

    public void setAppURL(String appURL) {
        AppURL = appURL;
    }
}
