package com.braverio.animal.items;

/**
 * One catalogue entry. image is the preview picture's URL, resourceLink the skin PNG's URL.
 */
public class SkinData {

    private final String title;
    private final String image;
    private final String resourceLink;

    public SkinData(String title, String image, String resourceLink) {
        this.title = title;
        this.image = image;
        this.resourceLink = resourceLink;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getResourceLink() {
        return resourceLink;
    }
}
