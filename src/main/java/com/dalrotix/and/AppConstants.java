/*
 * Holds shared string constants: the two preference keys that App uses for the saved version name
 * and the user JSON, and two base URLs.
 */
package com.dalrotix.and;

public class AppConstants {

    public static String versionNameKey = "sp_versionname";

    public static String userTokenKey = "user_token";

    public static String apiBaseUrl = "https://app.example";

    public static String actBaseUrl = "https://act.example";
}
