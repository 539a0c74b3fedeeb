// Stand-in for Google Maps' marker: the title and snippet that an info window shows.
package com.google.android.gms.maps.model;

public class Marker {

    private final String title;
    private final String snippet;

    public Marker(String title, String snippet) {
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
