/*
 * Plain mutable bean of a user's profile and position, with a getter and setter for each field and
 * no checks in any of them. It is Serializable, so a whole User can ride in an Intent extra, which
 * is how ChatScreen receives its user.
 */
package com.pelrevel.weapp.data_model;

import java.io.Serializable;

/**
 * A user of the app: the signed-in one in PreferenceManager, a chat sender in a push message, or a
 * user shown on the map. Serializable, since it travels in an Intent extra.
 */
public class User implements Serializable {
    private String username;
    private String gender;
    private String country;
    /**
     * Acts as the user's identity: ChatScreen stores it as userId, and the tests key users by it.
     */
    private String cell;
    private String imageUrl;
    private String accessToken;
    /**
     * A primitive, so it reads false until set. PreferenceManagerTest expects the saved user's
     * flag and the hide-location setting to be one stored value.
     */
    private boolean locationHidden;
    private String androidId;
    /**
     * Boxed so null can stand for a user with no known position. The tests expect such a user to
     * get no location text and to be skipped in the nearest-user search.
     */
    private Double latitude;
    private Double longitude;
    /**
     * The place text that MyClusterItem gives as a marker snippet, as MapTest checks.
     */
    private String location;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean getLocationHidden() {
        return locationHidden;
    }

    public void setLocationHidden(boolean locationHidden) {
        this.locationHidden = locationHidden;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
