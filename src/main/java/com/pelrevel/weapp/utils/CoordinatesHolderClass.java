/*
 * Holds a user's coordinates and profile values, every one of them as a String.
 */
package com.pelrevel.weapp.utils;

public class CoordinatesHolderClass {
    public String latitude;
    public String longitude;
    String userName;
    String cell;
    String gender;
    String country;
    String imageUrl;
    String locationHidden;
    String androidId;
    String accessToken;
}
