/*
 * Read-only holder of an image, a title, a subtitle and a link; with no setters, its fields are
 * filled by reflection, as Gson does by field name.
 */
package com.zenvavik.ivy.entity;

import java.io.Serializable;

public class Autotrophic implements Serializable {

    private String image;

    private String title;

    private String subTitle;

    private String href;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getHref() {
        return href;
    }
}
